package oracle.apps.fnd.wf.uihome.webui;

import oracle.apps.fnd.common.VersionInfo;

/*******************************************************************************
 * Controller for the admin version of the status region on the WF Home Page.
 ******************************************************************************/
public class HomeStatusAdminCO
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: HomeStatusAdminCO.java 120.0 2005/05/07 11:47:14 appldev ship $";
  /**
   * This class only records its version. It holds no request logic and does not extend
   * OAControllerImpl.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.webui");
}
