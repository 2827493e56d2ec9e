package oracle.apps.fnd.framework.poolmonitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller that only sets up the JVM process view object, after the diagnostic-mode check.
 */
public class OAAppModJVMProcessCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModJVMProcessCO.java 120.1 2005/06/05 20:18:33 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);  

    OAApplicationModule amsAM = pageContext.getApplicationModule(webBean);

    // This runs with no arguments. Form submissions leave the view object alone here.
    amsAM.invokeMethod("initJVMProcessVO"); 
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
