package oracle.apps.fnd.framework.navigate.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Home page notifications region. Each render sets the worklist page path and the worklist flag.
 */
public class OAHomeNotificationsCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: OAHomeNotificationsCO.java 120.1.12020000.2 2016/07/13 08:51:07 rsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.navigate.webui");

  public OAHomeNotificationsCO()
  {
  }

  /**
   * Sets up the region for rendering.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    //call super for correct behavior
    super.processRequest(pageContext, webBean);

   String pageSessionKey = "WFFullListPage";
   // Stored in the session, so the full list page path outlives this request.
   pageContext.putSessionValue(pageSessionKey,
                                 "/oracle/apps/fnd/wf/worklist/webui/AdvancWorklistPG");
    
    String parameterKey = "WFEBizWorklist";
    // Set on the page context as a request parameter with the value "Y".
    pageContext.putParameter(parameterKey, "Y");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    //call super first
    super.processFormRequest(pageContext, webBean);
  }


}
