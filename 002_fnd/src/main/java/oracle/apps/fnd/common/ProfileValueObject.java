/*
 * Holds one cached profile value, which may be null to record that a level has none; it is set at
 * construction and read through getValue.
 */
package oracle.apps.fnd.common;

public class ProfileValueObject
{
  public static final String RCS_ID="$Header: ProfileValueObject.java 120.0 2005/05/07 09:29:14 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  private String m_value;

  ProfileValueObject(String str)
  {
    m_value = str;
  }

  String getValue()
  {
    return m_value;
  }
}
