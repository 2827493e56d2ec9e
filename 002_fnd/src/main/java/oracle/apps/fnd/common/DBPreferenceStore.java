/*
 * Keeps one user's preferences for one module in memory. load fills the table from the database.
 * The set, remove and clear calls change the table and note each touched name in mChanged. save
 * then writes back only those names: fnd_preference.put for names that still have a value,
 * fnd_preference.remove for the rest. setUser and setModule mark the store unloaded but do not
 * reload it, so callers call load again. SQL failures go to the context's sqlFailed and leave the
 * tables as they were.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Preferences of a user for a module, kept in the database (fnd_user_preferences, written
 * through the fnd_preference package).
 */
public class DBPreferenceStore implements PreferenceStore, AOLCloneable
{
  public static final String RCS_ID = "$Header: DBPreferenceStore.java 120.0 2005/05/07 09:28:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String SQL_LOAD =
    "select preference_name, preference_value from fnd_user_preferences"
    + " where user_name = ? and module_name = ?";
  private static final String SQL_PUT =
    "begin fnd_preference.put(:1, :2, :3, :4); end;";
  private static final String SQL_REMOVE =
    "begin fnd_preference.remove(:1, :2, :3); end;";

  private AppsContext mCtx;
  private String mUser;
  private String mModule;
  /**
   * Never holds null values: load skips rows with a null name or value, and setPreference removes
   * the name instead of storing null.
   */
  private Hashtable mPrefs = new Hashtable();
  /** Names set or removed since the last load or save. */
  private Hashtable mChanged = new Hashtable();
  /**
   * Set true only by a load whose query ran to the end. A missing connection or an SQL failure
   * leaves it false.
   */
  private boolean mLoaded;

  public DBPreferenceStore(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public Object clone(Context ctx)
  {
    // A copy is only made for a different, non-null context. The tables are cloned, so later
    // changes to either store do not reach the other's tables.
    if (ctx == null || ctx == mCtx)
      return null;
    DBPreferenceStore s = new DBPreferenceStore((AppsContext) ctx);
    s.mUser = mUser;
    s.mModule = mModule;
    s.mPrefs = (Hashtable) mPrefs.clone();
    s.mChanged = (Hashtable) mChanged.clone();
    s.mLoaded = mLoaded;
    return s;
  }

  /** The user the preferences belong to; the context's user when none is set. */
  public void setUser(String user)
  {
    mUser = user;
    mLoaded = false;
  }

  public void setModule(String module)
  {
    mModule = module;
    mLoaded = false;
  }

  private String user()
  {
    // The context's user is asked at every load and save, so a store without setUser follows
    // whatever user the context has at that moment.
    return mUser != null ? mUser : mCtx.getUserName();
  }

  public void load()
  {
    // Both tables are emptied before the connection is checked. A load with no connection
    // therefore leaves the store empty and drops unsaved changes.
    mPrefs.clear();
    mChanged.clear();
    mLoaded = false;
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_LOAD);
      ps.setString(1, user());
      ps.setString(2, mModule);
      rs = ps.executeQuery();
      while (rs.next())
      {
        String n = rs.getString(1);
        String v = rs.getString(2);
        if (n != null && v != null)
          mPrefs.put(n, v);
      }
      mLoaded = true;
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "DBPreferenceStore.load");
    }
    finally
    {
      AppsContext.close(rs);
      AppsContext.close(ps);
    }
  }

  public void save()
  {
    // With no changes, save returns without taking a connection.
    if (mChanged.isEmpty())
      return;
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return;
    CallableStatement put = null;
    CallableStatement rem = null;
    try
    {
      put = conn.prepareCall(SQL_PUT);
      rem = conn.prepareCall(SQL_REMOVE);
      for (Enumeration e = mChanged.keys(); e.hasMoreElements();)
      {
        String n = (String) e.nextElement();
        String v = (String) mPrefs.get(n);
        // A changed name that is no longer in mPrefs was removed or cleared. For example,
        // setPreference("A", null) followed by save calls fnd_preference.remove(user, module,
        // "A").
        if (v == null)
        {
          rem.setString(1, user());
          rem.setString(2, mModule);
          rem.setString(3, n);
          rem.execute();
        }
        else
        {
          put.setString(1, user());
          put.setString(2, mModule);
          put.setString(3, n);
          put.setString(4, v);
          put.execute();
        }
      }
      // Reached only when every statement ran. If one fails, all names stay marked, including
      // those already written, so the next save writes them again.
      mChanged.clear();
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "DBPreferenceStore.save");
    }
    finally
    {
      AppsContext.close(put);
      AppsContext.close(rem);
    }
  }

  public void clear()
  {
    // Every current name is marked before the table is emptied, so the next save removes each one
    // from the database. Rows that were never loaded are not touched.
    for (Enumeration e = mPrefs.keys(); e.hasMoreElements();)
      mChanged.put(e.nextElement(), Boolean.TRUE);
    mPrefs.clear();
  }

  public int size()
  {
    return mPrefs.size();
  }

  public void setPreference(String name, String value)
  {
    if (name == null)
      return;
    if (value == null)
      mPrefs.remove(name);
    else
      mPrefs.put(name, value);
    // The name is marked even when the value did not change or the name was unknown. Saving after
    // removePreference on an absent name still calls remove.
    mChanged.put(name, Boolean.TRUE);
  }

  public String getPreference(String name)
  {
    return name == null ? null : (String) mPrefs.get(name);
  }

  public String getPreference(String name, String defaultValue)
  {
    String v = getPreference(name);
    return v == null ? defaultValue : v;
  }

  public void removePreference(String name)
  {
    setPreference(name, null);
  }

  public Enumeration getPreferenceNames()
  {
    // Enumerates a snapshot, so changes made while iterating do not disturb it.
    return new Vector(mPrefs.keySet()).elements();
  }

  public boolean isLoaded()
  {
    return mLoaded;
  }

  public boolean isSaved()
  {
    return mChanged.isEmpty();
  }
}
