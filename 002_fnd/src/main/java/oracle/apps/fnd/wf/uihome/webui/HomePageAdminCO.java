package oracle.apps.fnd.wf.uihome.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for Workflow Admin Home Page
 */
public class HomePageAdminCO extends OAControllerImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: HomePageAdminCO.java 120.0 2005/05/07 11:47:12 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Uses the same session keys as HomePageSSCO, so the stored values come from whichever home
    // page rendered last.
    pageContext.putSessionValue("WFWorklistPageRegionId", "WF_ADMIN_NOTIF_PAGE");
    // The application id is stored as the string "0", which matches akRegionApplicationId=0 in the
    // URLs these pages build.
    pageContext.putSessionValue("WFWorklistPageApplId", "0");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
