/*
 * Holds a responsibility's application id, responsibility id, key and name, optionally with a
 * security group id and key, plus a version string set after construction. The four-argument
 * constructor leaves the security group id at 0 and its key null.
 */
package oracle.apps.fnd.common;

public class RespInfo
{
  public static final String RCS_ID="$Header: RespInfo.java 120.0 2005/05/07 09:29:19 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  int mAppId;
  int mRespId;
  int mSecgpId;
  String mRespKey;
  String mRespName;
  String mSecgpKey;
  /**
   * Set by neither constructor; it stays null until setVersion is called, and getVersion returns
   * it unchanged.
   */
  String m_version;

  public RespInfo(int appID, int respID, String respKey, String respName)
  {
    mAppId = appID;
    mRespId = respID;
    mRespKey = respKey;
    mRespName = respName;
  }

  public RespInfo(int appID, int respID, String respKey, String respName,
                  int secgpId,   String secgpKey)
  {
    mAppId = appID;
    mRespId = respID;
    mRespKey = respKey;
    mRespName = respName;
    mSecgpId = secgpId;
    mSecgpKey = secgpKey;
  }

  public int getAppId()
  {
      return mAppId;
  }
  public int getRespId()
  {
      return mRespId;
  }
  public int getSecgpId()
  {
      return mSecgpId;
  }
  public String getSecgpKey()
  {
      return mSecgpKey;
  }

  public String getRespKey()
  {
      return mRespKey;
  }

  public String getResponsibilityName()
  {
      return mRespName;
  }

  public String dump()
  {
      return mAppId + mRespId + mRespKey + mRespName;
  }

  public String getVersion()
  {
    return m_version;
  }

  public void setVersion(String version)
  {
    m_version = version;
  }

}
