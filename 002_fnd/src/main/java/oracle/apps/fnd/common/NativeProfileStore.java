/*
 * Extends AppsProfileStore with a lookup that calls fnd_profile.value_specific in PL/SQL over the
 * context's local JDBC connection, binding the profile name and numeric ids and reading back a
 * VARCHAR. clone builds a store for a different context whose value cache is a new
 * ProfileValueCache made from this store's cache.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.profiles.ExtendedProfileStore;

/**
 * A profile store that asks the database's own profile code for values it has not cached:
 * the value for given ids is worked out by fnd_profile.value_specific.
 */
public class NativeProfileStore extends AppsProfileStore
{
  public static final String RCS_ID = "$Header: NativeProfileStore.java 120.0 2005/05/07 09:28:45 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String SQL_VALUE_SPECIFIC =
    "begin :1 := fnd_profile.value_specific(:2, :3, :4, :5); end;";

  public NativeProfileStore(AppsContext ctx)
  {
    super(ctx);
  }

  protected NativeProfileStore(AppsContext ctx, ExtendedProfileStore copy)
  {
    super(ctx, copy);
  }

  public Object clone(Context ctx)
  {
    // Cloning to no context, or to the context this store already has, returns null, so callers
    // must check the result.
    if (ctx == null || ctx == mCtx)
      return null;
    // The null ExtendedProfileStore goes to the superclass constructor; copyFrom then replaces
    // mValues with the copied cache.
    return new NativeProfileStore((AppsContext) ctx, (ExtendedProfileStore) null)
           .copyFrom(this);
  }

  private NativeProfileStore copyFrom(NativeProfileStore other)
  {
    mValues = new ProfileValueCache(mCtx, other.mValues);
    return this;
  }

  /**
   * The value for the given user, application and responsibility ids (null ones are left to the
   * database to default), or null.
   */
  public String getSpecificProfile(String name, String userId, String appId, String respId)
  {
    if (name == null)
      return null;
    Connection conn = mCtx.getLocalJDBCConnection(this);
    if (conn == null)
      return null;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_VALUE_SPECIFIC);
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.setString(2, name);
      // Bind order follows the PL/SQL call: user at 3, responsibility at 4, application at 5,
      // which differs from this method's argument order.
      setId(cs, 3, userId);
      setId(cs, 4, respId);
      setId(cs, 5, appId);
      cs.execute();
      return cs.getString(1);
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "NativeProfileStore.getSpecificProfile");
      return null;
    }
    finally
    {
      AppsContext.close(cs);
    }
  }

  /**
   * A null or empty id binds SQL NULL; otherwise the trimmed text must parse as an int, so " 42 "
   * binds 42, while "abc" throws NumberFormatException, which the SQLException handler does not
   * catch.
   */
  private static void setId(CallableStatement cs, int i, String id) throws SQLException
  {
    if (id == null || id.length() == 0)
      cs.setNull(i, Types.NUMERIC);
    else
      cs.setInt(i, Integer.parseInt(id.trim()));
  }
}
