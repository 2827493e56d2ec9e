package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the grants region of a menu: hides the "Set" item, starts the grants wizard and
 * deletes selected grants.
 */
public class MenuGrantsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuGrantsCO.java 120.0 2005/05/07 10:59:13 devuser noship $";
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

    OAWebBean mtBean = webBean.findIndexedChildRecursive("Set");
    // The region must contain a "Set" child; the result is used without a null check.
    mtBean.setRendered(false);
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

    if (pageContext.getParameter("CreateGrant") != null)
    {
      // Parameters for FND_GRANT_DEFINE: the wizard starts at step 1, already set to this menu.
      HashMap urlParameters = new HashMap(4);

      //For define grants page, enter the grants wizard at step 1
      urlParameters.put("grantsStep", "1");

      String menuID = pageContext.getParameter("MenuId");

      urlParameters.put("SEARCH_SOURCE","MENUS");
      urlParameters.put("MENU_ID", menuID);

      //Return target URL after define grants
      StringBuffer toAppend = new StringBuffer(64);
      toAppend.append("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/");
      String menuType = pageContext.getParameter("MenuType");

      // Permission sets (MenuType "SECURITY") return to their own details page and search; all
      // other menus return to menu details.
      if ("SECURITY".equals(menuType))
         toAppend.append("PermissionSetDetailsPG&OASF=FND_PERMISSION_SET_SEARCH");
      else
         toAppend.append("MenuDetailsPG&OASF=FND_MENU_SEARCH");

      toAppend.append("&addBreadCrumb=Y");
      // e.g. menu id 1234 ends the URL with
      // "MenuDetailsPG&OASF=FND_MENU_SEARCH&addBreadCrumb=Y&MenuId=1234"; a null id appends
      // "null".
      toAppend.append("&MenuId=").append(menuID);
      urlParameters.put("TARGET_URL", toAppend.toString());

      // The AM is not retained for the grants flow.
      pageContext.setForwardURL("FND_GRANT_DEFINE",
                                OAWebBeanConstants.GUESS_MENU_CONTEXT,
                                null,
                                urlParameters,
                                false, // retainAM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }

    // Independent of CreateGrant, so both can act on the same submit.
    if ((pageContext.getParameter("DeleteGrants") != null))
    {
      Serializable[] parameters = {"GrantsMapVO"};
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("deleteSelectedRecords", parameters);
    }
  }
}
