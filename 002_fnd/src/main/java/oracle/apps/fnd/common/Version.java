/*
 * Holds the release as three static Integer constants, 12, 2 and 0, read as major.minor.point
 * (12.2.0). No instance is needed to read them.
 */
package oracle.apps.fnd.common;

/**
 * Release of the applications this code belongs to, as major.minor.point.
 */
public class Version
{
  public static final String RCS_ID = "$Header: Version.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static final Integer major = Integer.valueOf(12);
  public static final Integer minor = Integer.valueOf(2);
  public static final Integer point = Integer.valueOf(0);

  public Version()
  {
  }
}
