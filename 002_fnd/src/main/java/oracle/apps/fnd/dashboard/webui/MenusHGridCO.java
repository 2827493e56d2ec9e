/*
 * Controller for a hierarchical menu grid. On render it starts the grid's view object query for
 * one fixed root menu, and on submit it forwards to whatever URL the page posted. The two handlers
 * share no state; the URL request parameter is the only link from the grid back to this
 * controller.
 */
package oracle.apps.fnd.dashboard.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MenusHGridCO extends OAControllerImpl
{
  public static final String RCS_ID=
                "$Header: MenusHGridCO.java 120.0 2005/05/07 08:34:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The array is handed unchanged to the view object's initQuery method, so FND_FUNC_ADMIN_MENU
    // arrives as its single argument.
    Serializable[] initparams = {"FND_FUNC_ADMIN_MENU"};
    // The view object is looked up by instance name in the application module bound to this
    // region, and invokeMethod calls initQuery by name through the OAViewObject interface.
    OAViewObject mnVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("MenusHGridVO");
    mnVO.invokeMethod("initQuery",initparams);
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
    String url = (String)pageContext.getParameter("URL");
    // Without a URL parameter, the request gets only the base form handling.
    if(url != null){
      // The root application module is released before forwarding, in line with the false retain
      // flag passed below, so its state is not carried to the target page.
      pageContext.releaseRootApplicationModule();
      // Forwards with the menu context reset, no breadcrumb added and pending messages ignored.
      pageContext.setForwardURL(url ,
            null, 
            OAWebBeanConstants.RESET_MENU_CONTEXT, 
            null,
            null, 
            false, 
            "N", 
            OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

}
