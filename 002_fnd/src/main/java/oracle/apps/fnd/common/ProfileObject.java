/*
 * Fixed description of one profile option: its name and four flags telling at which levels (user,
 * responsibility, application, site) it may have a value. All are set in the constructor and only
 * read afterwards.
 */
package oracle.apps.fnd.common;

/**
 * The definition of a profile option: its name and the levels (user, responsibility,
 * application, site) at which it may have a value.
 */
public class ProfileObject
{
  public static final String RCS_ID = "$Header: ProfileObject.java 120.0 2005/05/07 09:29:12 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private String mName;
  private boolean mUser;
  private boolean mResp;
  private boolean mApp;
  private boolean mSite;

  public ProfileObject(String name, boolean userEnabled, boolean respEnabled,
                       boolean appEnabled, boolean siteEnabled)
  {
    mName = name;
    mUser = userEnabled;
    mResp = respEnabled;
    mApp = appEnabled;
    mSite = siteEnabled;
  }

  public String getName()        { return mName; }
  public boolean isUserEnabled() { return mUser; }
  public boolean isRespEnabled() { return mResp; }
  public boolean isAppEnabled()  { return mApp; }
  public boolean isSiteEnabled() { return mSite; }

  public String toString()
  {
    // Appends one letter per enabled level in U, R, A, S order; e.g. name X with user and site
    // enabled prints X[US], and with no level enabled X[].
    return mName + "[" + (mUser ? "U" : "") + (mResp ? "R" : "") + (mApp ? "A" : "")
      + (mSite ? "S" : "") + "]";
  }
}
