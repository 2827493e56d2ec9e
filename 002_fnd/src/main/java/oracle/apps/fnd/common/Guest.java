/*
 * Finds the guest user once and caches it in s_instance: first from the DBC file's settings, then
 * from the system property. The GUEST fallback is not cached, so each getInstance call tries the
 * settings again until it finds a guest. isGuest(int) reads the guest's user id on demand through
 * a temporary AppsContext on the DBC file and keeps it once found.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.security.UserPwd;

/**
 * The guest user of the applications: its "user/password" comes from the setting
 * GUEST_USER_PWD of this server's DBC file (see DBC), or from the system property of that name.
 */
public class Guest
{
  public static final String RCS_ID = "$Header: Guest.java 120.0 2005/05/07 09:28:25 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** The guest when no settings name one: user GUEST, with no password known. */
  public static final Guest GUEST = new Guest("GUEST", null);

  private static Guest s_instance;

  private final String mUser;
  private final String mUserPwd;
  /**
   * -1 means the id is not known yet.
   */
  private int mUserId = -1;

  private Guest(String user, String userPwd)
  {
    mUser = user;
    mUserPwd = userPwd;
  }

  /** The guest of this server's settings; GUEST when they name none. */
  public static synchronized Guest getInstance()
  {
    if (s_instance != null)
      return s_instance;
    String up = null;
    String dbc = DBC.getFileName();
    if (dbc != null)
    {
      try
      {
        GenericEnvironmentStore es = new GenericEnvironmentStore();
        es.load(dbc);
        // getEnv also falls back to system properties, so a DBC file without the setting can still
        // yield the system property's value here.
        up = es.getEnv(Const.GUEST_USER_PWD);
      }
      catch (IOException e)
      {
        // unreadable settings: fall back to the system property
      }
    }
    // Reached as well when there is no DBC file or it could not be read.
    if (up == null)
      up = System.getProperty(Const.GUEST_USER_PWD);
    if (up == null || up.length() == 0)
      return GUEST;
    // The user name is what UserPwd returns as username. The whole setting is kept as the user and
    // password string.
    s_instance = new Guest(new UserPwd(up).getUsername(), up);
    return s_instance;
  }

  /** The guest user name. */
  public String getUser()
  {
    return mUser;
  }

  /** The guest "user/password", or null when it is not known. */
  public String getUserPwd()
  {
    return mUserPwd;
  }

  /** Whether the user name is the guest's. */
  public static boolean isGuest(String userName)
  {
    // Case is ignored. The call runs getInstance, which may read the DBC file when no guest is
    // cached.
    return userName != null && userName.equalsIgnoreCase(getInstance().getUser());
  }

  /**
   * Whether the user id is the guest's. The guest's id is read once from FND_USER through the
   * database of this server's settings; while it can't be read, no id is the guest's.
   */
  public static boolean isGuest(int userId)
  {
    int id = getInstance().getUserId();
    return id != -1 && id == userId;
  }

  private synchronized int getUserId()
  {
    // A known id is returned without a query. With no DBC file the result is always -1.
    if (mUserId != -1 || DBC.getFileName() == null)
      return mUserId;
    // Each attempt opens a fresh context until the id is found. The connection is released in the
    // finally block, whether the query succeeds or fails.
    AppsContext ctx = new AppsContext(DBC.getFileName());
    Connection conn = ctx.getJDBCConnection(this, "Guest");
    if (conn == null)
      return -1;
    try
    {
      PreparedStatement ps = conn.prepareStatement("select user_id from fnd_user where user_name = ?");
      try
      {
        // The name is upper-cased for matching in FND_USER.
        ps.setString(1, mUser.toUpperCase());
        ResultSet rs = ps.executeQuery();
        // With no matching row, mUserId stays -1, so the query runs again on the next call.
        if (rs.next())
          mUserId = rs.getInt(1);
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      // not known yet: asked again next time
    }
    finally
    {
      ctx.releaseJDBCConnection(conn, "Guest");
    }
    return mUserId;
  }
}
