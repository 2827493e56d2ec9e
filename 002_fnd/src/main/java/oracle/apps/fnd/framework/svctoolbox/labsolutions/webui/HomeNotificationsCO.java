/*
 * Holds only version constants.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.webui;

import oracle.apps.fnd.common.VersionInfo;

public class HomeNotificationsCO
{
  public static final String RCS_ID =
    "$Header: HomeNotificationsCO.java 120.3 2010/10/20 09:53:03 devuser ship $";
  /**
   * The two package-name literals are joined at compile time into one string matching this file's
   * package declaration.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.svctoolbox." +
                                   "labsolutions.webui");
}
