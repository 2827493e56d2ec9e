package oracle.apps.fnd.framework.navigate.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Title region of the customize page. It is shown only when the page is opened from a portlet.
 */
public class CustomizeNavigateTitleCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: CustomizeNavigateTitleCO.java 120.3 2008/03/31 19:31:51 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CustomizeNavigateTitleCO()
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String referencePath = (String)pageContext.getReferencePath();

    // Portlet settings apply only to a non-empty reference path that does not contain "HOMEPAGE:".
    // The home page path hides this region instead.
    if (referencePath != null && !"".equals(referencePath) &&
        referencePath.indexOf("HOMEPAGE:") == -1)
    {
      // Copy portlet information from request parameters into the application module

      String portletID= pageContext.getParameter("_portletid");

      if (portletID == null || "".equals(portletID))
      {
        // A missing or empty portlet id is passed on as "0".
        portletID= "0";
      }
      String title = pageContext.getParameter("_title");

      Serializable params[] = {referencePath, portletID, title};
      am.invokeMethod("initPortletSettingsVO", params);
    }
    else
    {
      //not rendered for the home page reference path
      webBean.setRendered(false);
      String refPathKey = "HOMEPAGE:" + pageContext.getUserId() + ":HIDERESP";

    }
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
