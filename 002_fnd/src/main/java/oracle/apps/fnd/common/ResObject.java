/*
 * Carries a resource's text and id, plus an optional type, log severity, alert category and alert
 * severity. The two-argument constructor leaves the type and alert fields null and the severity at
 * 0. The longer constructor sets all six fields, and the getters return them unchanged.
 */
package oracle.apps.fnd.common;

public class ResObject
{
  public static final String RCS_ID="$Header: ResObject.java 120.0 2005/05/07 09:29:15 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  String mResText;
  String mResID;
  String mResType = null;
  int mLogSeverity = 0;
  String mAlertCategory = null;
  String mAlertSeverity = null;

  public ResObject(String buf, String resID)
  {
    mResText = buf;
    mResID = resID;
  }

  public ResObject(String buf, String resID, String resType, int logSeverity,
                   String alertCategory, String alertSeverity)
  {
    mResText = buf;
    mResID = resID;
    mResType = resType;
    mLogSeverity = logSeverity;
    mAlertCategory = alertCategory;
    mAlertSeverity = alertSeverity;
  }

  public String getResText()
  {
    return mResText;
  }

  public String getResID()
  {
    return mResID;
  }

  public String getResType()
  {
    return mResType;
  }

  public int getLogSeverity()
  {
    return mLogSeverity;
  }

  public String getAlertCategory()
  {
    return mAlertCategory;
  }

  public String getAlertSeverity()
  {
    return mAlertSeverity;
  }

  /**
   * Lists every field as name=value, separated by semicolons; null fields appear as the text null,
   * e.g. mResType=null.
   */
  public String toString()
  {
    return "mResText=" + mResText + "; mResID=" + mResID + "; " +
           "mResType=" + mResType + "; mLogSeverity=" + mLogSeverity + "; " +
           "mAlertCategory=" + mAlertCategory + "; " +
           "mAlertSeverity=" + mAlertSeverity;
  }
}
