package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAppModJVMCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModJVMCO.java 120.1 2005/06/05 20:14:11 builder1 noship $";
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

    // On first render, initClasspathVO runs with no arguments.
    pageContext.getApplicationModule(webBean).invokeMethod("initClasspathVO");      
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

    // The form's name1 value is passed as the single argument, and it is null when the field is
    // absent.
    String fileName = pageContext.getParameter("name1");
    Serializable[] param = {fileName};

    pageContext.getApplicationModule(webBean).invokeMethod("initClasspathVO", param);      
  }

}
