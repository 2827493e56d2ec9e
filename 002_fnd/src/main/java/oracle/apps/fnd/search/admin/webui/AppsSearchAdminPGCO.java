package oracle.apps.fnd.search.admin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Page-level controller that only delegates to the framework. The configuration and schedule
 * regions have their own controllers.
 */
public class AppsSearchAdminPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AppsSearchAdminPGCO.java 120.5 2011/03/02 09:40:31 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public AppsSearchAdminPGCO()
  {
 
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Layout and page setup logic for a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }
}
