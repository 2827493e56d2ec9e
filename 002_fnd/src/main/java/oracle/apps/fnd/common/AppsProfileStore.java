/*
 * Answers profile lookups for a context. A name is first resolved to its definition (which levels
 * are enabled), read once from FND_PROFILE_OPTIONS and kept in mOptions under its upper-case name.
 * The value is then taken from the ProfileValueCache for the user, application and responsibility
 * in the environment. Saves and deletes go through PL/SQL blocks that call fnd_profile on the
 * context's connection; a successful save also updates the value cache, while any delete attempt
 * empties it. clear drops both caches, and a clone made for another context starts with copies of
 * both.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
 * A profile store that reads the definitions and values of profile options from the database
 * and keeps the values read in a cache, per level.
 */
public class AppsProfileStore implements ProfileStore, AOLCloneable
{
  public static final String RCS_ID = "$Header: AppsProfileStore.java 120.0 2005/05/07 09:27:35 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String SQL_PROFILE_OPTION =
    "select user_enabled_flag, resp_enabled_flag, app_enabled_flag, site_enabled_flag"
    + " from fnd_profile_options where profile_option_name = ?";

  /**
   * The boolean result of fnd_profile.save comes back as 'Y' or 'N' through out parameter 6, which
   * is read as a VARCHAR.
   */
  private static final String SQL_SAVE =
    "begin if fnd_profile.save(:1, :2, :3, :4, :5) then :6 := 'Y'; else :6 := 'N'; end if; end;";

  private static final String SQL_DELETE =
    "begin if fnd_profile.delete(:1, :2, :3, :4) then :5 := 'Y'; else :5 := 'N'; end if; end;";

  protected AppsContext mCtx;
  protected ProfileValueCache mValues;
  /** Profile definitions read so far, by name. */
  private Hashtable mOptions;

  public AppsProfileStore(AppsContext ctx)
  {
    mCtx = ctx;
    mValues = new ProfileValueCache(ctx);
    mOptions = new Hashtable();
  }

  protected AppsProfileStore(AppsContext ctx, AppsProfileStore copy)
  {
    mCtx = ctx;
    mValues = copy == null ? new ProfileValueCache(ctx) : new ProfileValueCache(ctx, copy.mValues);
    mOptions = copy == null ? new Hashtable() : (Hashtable) copy.mOptions.clone();
  }

  public Object clone(Context ctx)
  {
    // No copy is made for a missing context or for the context this store already serves; the
    // caller gets null in those cases.
    if (ctx == null || ctx == mCtx)
      return null;
    return new AppsProfileStore((AppsContext) ctx, this);
  }

  public void clear()
  {
    mValues.clear();
    mOptions.clear();
  }

  public String getProfile(String name)
  {
    GenericEnvironmentStore es = mCtx.getEnvStore();
    // The user, responsibility application and responsibility are read from the environment store
    // on every call, so a change there takes effect on the next lookup.
    return getSpecificProfile(name, es.getEnv(Const.USER_ID), es.getEnv(Const.RESP_APPL_ID),
                              es.getEnv(Const.RESP_ID));
  }

  public String getSpecificProfile(String name, String userId, String appId, String respId)
  {
    ProfileObject po = getProfileObject(name);
    // An unknown profile name yields null without touching the value cache.
    if (po == null)
      return null;
    return mValues.getProfileValue(po, userId, appId, respId, null, mCtx);
  }

  /** The definition of the profile, read from the database once; null when there is none. */
  protected ProfileObject getProfileObject(String name)
  {
    if (name == null)
      return null;
    // Definitions are cached under the upper-case name, so "fnd_x" and "FND_X" share one entry and
    // one query.
    String key = name.toUpperCase();
    ProfileObject po = (ProfileObject) mOptions.get(key);
    if (po != null)
      return po;
    Connection conn = mCtx.getLocalJDBCConnection(this);
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_PROFILE_OPTION);
      ps.setString(1, key);
      rs = ps.executeQuery();
      // A name with no row is not cached, so every later lookup of that name queries the database
      // again.
      if (!rs.next())
        return null;
      // Each enabled flag is true only for the exact value "Y"; null or any other value counts as
      // disabled.
      po = new ProfileObject(key, "Y".equals(rs.getString(1)), "Y".equals(rs.getString(2)),
                             "Y".equals(rs.getString(3)), "Y".equals(rs.getString(4)));
      mOptions.put(key, po);
      return po;
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "AppsProfileStore.getProfileObject");
      return null;
    }
    finally
    {
      // The finally block closes the result set and the statement on every path, including the
      // early return when no row is found.
      AppsContext.close(rs);
      AppsContext.close(ps);
    }
  }

  /** Sets the value for this session's user, in memory only. */
  public boolean setProfile(String name, String value)
  {
    if (name == null)
      return false;
    // Only the in-memory cache changes, at USER level for the session's USER_ID with no secondary
    // id; nothing is written to the database.
    mValues.setProfileValue(name.toUpperCase(), value, "USER",
                            mCtx.getEnvStore().getEnv(Const.USER_ID), null, mCtx);
    return true;
  }

  public boolean saveSpecificProfile(String name, String value, String level, String levelId,
                                     String secondaryId)
  {
    if (name == null || level == null)
      return false;
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return false;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_SAVE);
      // The name is sent to the database as given, while the cache below is keyed by its
      // upper-case form.
      cs.setString(1, name);
      cs.setString(2, value);
      cs.setString(3, level);
      cs.setString(4, levelId);
      cs.setString(5, secondaryId);
      cs.registerOutParameter(6, Types.VARCHAR);
      cs.execute();
      boolean ok = "Y".equals(cs.getString(6));
      // The cache is updated only when the database reports success, so a failed save leaves the
      // earlier values in place.
      if (ok)
        mValues.setProfileValue(name.toUpperCase(), value, level, levelId, secondaryId, mCtx);
      return ok;
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "AppsProfileStore.saveSpecificProfile");
      return false;
    }
    finally
    {
      AppsContext.close(cs);
    }
  }

  public void clearSpecificProfile(String name, ProfileOptionLevel level, String levelId,
                                   String appId, String respId)
  {
    if (name == null || level == null)
      return;
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_DELETE);
      cs.setString(1, name);
      String lvl = level.toString();
      // Only the part of the level text before the first colon is sent. A level that prints as
      // "USER:5" goes as "USER", while a text with no colon, or one that starts with a colon, goes
      // unchanged.
      cs.setString(2, lvl.indexOf(':') > 0 ? lvl.substring(0, lvl.indexOf(':')) : lvl);
      cs.setString(3, levelId);
      cs.setString(4, appId);
      cs.registerOutParameter(5, Types.VARCHAR);
      cs.execute();
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "AppsProfileStore.clearSpecificProfile");
    }
    finally
    {
      // Clearing sits in finally, so it follows failed deletes as well; the early returns above
      // skip it.
      AppsContext.close(cs);
      // values read before are no longer sure
      mValues.clear();
    }
  }
}
