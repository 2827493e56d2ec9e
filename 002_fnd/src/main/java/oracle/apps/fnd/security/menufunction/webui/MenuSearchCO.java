package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the menu search page: sets the search header and starts menu creation.
 */
public class MenuSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuSearchCO.java 120.1 2011/11/22 11:44:14 rdeveloper ship $";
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
    Utils.setSearchHeader(pageContext, webBean);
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

    if (pageContext.getParameter("Create") != null)
    {
      HashMap urlParameters = new HashMap(1);
      // createStep "1" enters the create flow at its first step.
      urlParameters.put("createStep", "1");

      // The AM is retained; MenuCreateCO rolls back whatever it holds before creating the menu.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/MenuCreatePG",
                              null,
                              OAWebBeanConstants.KEEP_MENU_CONTEXT,   // menuContextAction
                              null,
                              urlParameters,
                              true, // retainAM
                              "N",
                              OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
