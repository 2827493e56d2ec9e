/*
 * Controller that adds nothing to OAControllerImpl beyond registering its version header when the
 * class loads.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

public class OAClearMDSCacheCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: OAClearMDSCacheCO.java 120.2 2008/04/01 09:44:32 sanapart ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
