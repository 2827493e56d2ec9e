package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the read-only function details region.
 */
public class FunctionDetailsROCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionDetailsROCO.java 120.0 2005/05/07 10:58:54 appldev noship $";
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

    // Type comes from the current FunctionEditVO row.
    String type = Utils.getAttrValue(pageContext, webBean, 
      "Type", "FunctionEditVO");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    Serializable[] p = {type};

    // Same call as in the create details step, so this region shows the fields that belong to the
    // stored type.
    am.invokeMethod("handleFunctionTypeChangeEvent", p);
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
