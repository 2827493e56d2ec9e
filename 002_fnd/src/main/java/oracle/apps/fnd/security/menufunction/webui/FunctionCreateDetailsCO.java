package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the details step of the function create flow.
 */
public class FunctionCreateDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionCreateDetailsCO.java 120.0 2005/05/07 10:58:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Reads Type from the current FunctionEditVO row. That row is shared with the first step
    // because the AM is retained between steps.
    String type = Utils.getAttrValue(pageContext, webBean, 
      "Type", "FunctionEditVO");
      
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    Serializable[] params = {type};
    
    // Runs on every render, so the type-dependent parts always follow the type chosen on the first
    // step.
    am.invokeMethod("handleFunctionTypeChangeEvent", params);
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
