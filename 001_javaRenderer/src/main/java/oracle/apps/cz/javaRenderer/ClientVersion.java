/*
 * Builds the version string by joining the major and minor parts with no separator, so "33" and
 * "7" give "337". main logs that string.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

public class ClientVersion
{
  public static final String RCS_ID = "$Header: ClientVersion.java 120.290.12020000.16 2017/03/10 18:08:45 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ClientVersion.java 120.290.12020000.16 2017/03/10 18:08:45 asmith ship $", "oracle.apps.cz.javaRenderer");
  /**
   * The parts are concatenated as text, not added, so changing either one changes the string that
   * getVersion returns.
   */
  private static String majorVersion = "33";

  private static String minorVersion = "7";

  public static void main(String[] argv)
  {
    CfgClientApplet.logOutput(new ClientVersion(), getVersion());
  }

  public static String getVersion()
  {
    String version = "";

    version = majorVersion + minorVersion;
    return version;
  }
}
