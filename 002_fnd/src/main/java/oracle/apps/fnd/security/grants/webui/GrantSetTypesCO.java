/*
 * Sets up the set-type part of the region from the search source. That source is read from the
 * transaction first and from the request if the transaction has none. For "MENUS", the application
 * module is seeded with the MENU_ID parameter and the set-type choosers and hint are hidden, so
 * only the single set items show. For any other source, those single items are hidden instead, so
 * every set type can be picked. Form submissions get only the framework's default handling.
 */
package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * ======================================================= +o Title - GrantSetTypesCO
 * ======================================================
 */

// ======================================================================
// Controller for the grant set types region
// ======================================================================

public class GrantSetTypesCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantSetTypesCO.java 120.0 2005/05/07 11:03:07 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public GrantSetTypesCO()
  {
  }

  public void processRequest(
    OAPageContext pageContext,
    OAWebBean     webBean)
  {
    super.processRequest(pageContext, webBean);

    String menuId = pageContext.getParameter("MENU_ID");  // Menu ID passed for the menu
    // Retrieve the "SEARCH_SOURCE" parm from the transaction first.
    // Accept it from request also.
	String searchSource =  (String)pageContext.getTransactionValue("SEARCH_SOURCE");

    // The transaction value wins, and the request parameter is read only when the transaction
    // holds no value.
    if (searchSource == null)
      searchSource =  pageContext.getParameter("SEARCH_SOURCE");

    if ("MENUS".equals(searchSource))
    {
		   OAApplicationModule am = pageContext.getApplicationModule(webBean);
       // menuId is passed as given, null included, to the application module's initSet method.
       Serializable[] initParams = {menuId};
       am.invokeMethod("initSet", initParams);
    	 webBean.findIndexedChildRecursive("HintText").setRendered(false);
    	 webBean.findIndexedChildRecursive("SetTypes").setRendered(false); // Render only Menu Set
    	 webBean.findIndexedChildRecursive("PermissionSet").setRendered(false);
    	 webBean.findIndexedChildRecursive("NavMenu").setRendered(false);
       webBean.findIndexedChildRecursive("SetName").setRendered(false);
    }
    else
    {
       // Render all the Set Types.

	  	   webBean.findIndexedChildRecursive("SetType").setRendered(false);
		 // These two items are the counterparts of the chooser items hidden in the MENUS branch,
		 // so each request shows one of the two groups.
		 webBean.findIndexedChildRecursive("Set").setRendered(false);
	}

  }

  public void processFormRequest(
    OAPageContext pageContext,
    OAWebBean     webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }
}
