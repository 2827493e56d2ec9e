/*
 * Runs JDBC statements against FND_LOOKUP_VALUES over the connection of the AppsContext given at
 * construction. The read methods share query, which binds the type and the context's current
 * language code (plus an application id when one is given) and turns each row into a LookupObject;
 * the Hashtable forms only key that array by code. The write methods share call, which binds
 * string arguments in order and reports success as a boolean. Every SQL failure goes to the
 * context's sqlFailed and yields an empty, null or false result instead of an exception.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads the enabled values of lookup types (FND_LOOKUP_VALUES) in the context's language, and
 * adds or removes lookup codes.
 */
public class Lookups
{
  public static final String RCS_ID = "$Header: Lookups.java 120.0 2005/05/07 09:28:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Only enabled rows whose active dates include today pass; a null start or end date counts as
   * today, so open-ended rows always pass.
   */
  private static final String SQL_VALUES =
    "select lookup_code, meaning, description from fnd_lookup_values"
    + " where lookup_type = ? and language = ? and enabled_flag = 'Y'"
    + " and sysdate between nvl(start_date_active, sysdate) and nvl(end_date_active, sysdate)"
    + " order by lookup_code";

  private static final String SQL_VALUES_APP =
    "select lookup_code, meaning, description from fnd_lookup_values"
    + " where lookup_type = ? and language = ? and view_application_id = ? and enabled_flag = 'Y'"
    + " and sysdate between nvl(start_date_active, sysdate) and nvl(end_date_active, sysdate)"
    + " order by lookup_code";

  /**
   * Unlike the list queries, this one checks neither the enabled flag nor the active dates, so a
   * disabled or expired code is still found.
   */
  private static final String SQL_VALUE =
    "select lookup_code, meaning, description from fnd_lookup_values"
    + " where lookup_type = ? and lookup_code = ? and language = ?";

  /** One row per installed language, as the translated tables keep them. */
  private static final String SQL_REGISTER =
    "insert into fnd_lookup_values (lookup_type, lookup_code, meaning, description, language,"
    + " source_lang, enabled_flag, security_group_id, view_application_id, created_by,"
    + " creation_date, last_updated_by, last_update_date)"
    + " select ?, ?, ?, ?, l.language_code, userenv('LANG'), 'Y', 0, 0, fnd_global.user_id,"
    + " sysdate, fnd_global.user_id, sysdate from fnd_languages l"
    + " where l.installed_flag in ('I', 'B')";

  /**
   * Only rows with security group 0 and view application 0 are removed, the same values
   * SQL_REGISTER writes, and the rows of every language go together.
   */
  private static final String SQL_DELETE =
    "delete from fnd_lookup_values where lookup_type = ? and lookup_code = ?"
    + " and security_group_id = 0 and view_application_id = 0";

  private final AppsContext mCtx;

  public Lookups(AppsContext ctx)
  {
    mCtx = ctx;
  }

  /** The values of the lookup type, by code. */
  public Hashtable getLookupObjects(String lookupType)
  {
    return toTable(getLookupObjectArray(lookupType));
  }

  /** The values of the lookup type of the given application, by code. */
  public Hashtable getLookupObjects(String lookupType, int appId)
  {
    return toTable(getLookupObjectArray(lookupType, appId));
  }

  /**
   * Keyed by lookup code; when two elements share a code, the later one in the array replaces the
   * earlier.
   */
  private static Hashtable toTable(LookupObject[] all)
  {
    Hashtable h = new Hashtable();
    for (int i = 0; i < all.length; i++)
      h.put(all[i].getLookupCode(), all[i]);
    return h;
  }

  /** The values of the lookup type, ordered by code (empty when none can be read). */
  public LookupObject[] getLookupObjectArray(String lookupType)
  {
    return query(lookupType, SQL_VALUES, -1);
  }

  public LookupObject[] getLookupObjectArray(String lookupType, int appId)
  {
    return query(lookupType, SQL_VALUES_APP, appId);
  }

  private LookupObject[] query(String type, String sql, int appId)
  {
    Vector v = new Vector();
    // A null type skips the database entirely and yields an empty array, as does a missing
    // connection.
    Connection conn = type == null ? null : mCtx.getJDBCConnection();
    if (conn != null)
    {
      PreparedStatement ps = null;
      ResultSet rs = null;
      try
      {
        ps = conn.prepareStatement(sql);
        ps.setString(1, type);
        ps.setString(2, mCtx.getCurrLangCode());
        // query gets -1 for the statement without an application filter, which has only two
        // placeholders; binding a third there would fail.
        if (appId >= 0)
          ps.setInt(3, appId);
        rs = ps.executeQuery();
        while (rs.next())
          v.addElement(new LookupObject(type, rs.getString(1), rs.getString(2), rs.getString(3)));
      }
      catch (SQLException e)
      {
        // Rows read before the failure stay in the vector, so the caller may get a partial array
        // rather than none.
        mCtx.sqlFailed(e, "Lookups.getLookupObjectArray");
      }
      finally
      {
        // Closing in finally releases the result set and statement even on failure; the connection
        // belongs to the context and is never closed here.
        AppsContext.close(rs);
        AppsContext.close(ps);
      }
    }
    LookupObject[] a = new LookupObject[v.size()];
    v.copyInto(a);
    return a;
  }

  /** The value of the lookup type with the given code, or null. */
  public LookupObject getLookupObject(String lookupType, String lookupCode)
  {
    if (lookupType == null || lookupCode == null)
      return null;
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_VALUE);
      ps.setString(1, lookupType);
      ps.setString(2, lookupCode);
      ps.setString(3, mCtx.getCurrLangCode());
      rs = ps.executeQuery();
      // Only the first matching row is read; any others are ignored.
      return rs.next() ? new LookupObject(lookupType, rs.getString(1), rs.getString(2), rs.getString(3))
                       : null;
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "Lookups.getLookupObject");
      return null;
    }
    finally
    {
      AppsContext.close(rs);
      AppsContext.close(ps);
    }
  }

  /** Adds (or updates) a code of the lookup type with the given meaning and description. */
  public boolean registerLookupCode(String lookupType, String lookupCode, String meaning,
                                    String description)
  {
    // The insert writes the same meaning and description into a row for every installed language,
    // with the session language as source language.
    return call(SQL_REGISTER, new String[] { lookupType, lookupCode, meaning, description },
                "Lookups.registerLookupCode");
  }

  /** Removes a code of the lookup type. */
  public boolean deleteLookupTypeCode(String lookupType, String lookupCode)
  {
    return call(SQL_DELETE, new String[] { lookupType, lookupCode }, "Lookups.deleteLookupTypeCode");
  }

  private boolean call(String sql, String[] args, String routine)
  {
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return false;
    PreparedStatement cs = null;
    try
    {
      cs = conn.prepareStatement(sql);
      // Arguments bind as strings to placeholders 1..n in array order, so the array must follow
      // the statement's placeholder order.
      for (int i = 0; i < args.length; i++)
        cs.setString(i + 1, args[i]);
      cs.execute();
      return true;
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, routine);
      return false;
    }
    finally
    {
      AppsContext.close(cs);
    }
  }
}
