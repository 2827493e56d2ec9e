package oracle.apps.fnd.common;

import java.io.IOException;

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
        up = es.getEnv(Const.GUEST_USER_PWD);
      }
      catch (IOException e)
      {
        // unreadable settings: fall back to the system property
      }
    }
    if (up == null)
      up = System.getProperty(Const.GUEST_USER_PWD);
    if (up == null || up.length() == 0)
      return GUEST;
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
    return userName != null && userName.equalsIgnoreCase(getInstance().getUser());
  }
}
