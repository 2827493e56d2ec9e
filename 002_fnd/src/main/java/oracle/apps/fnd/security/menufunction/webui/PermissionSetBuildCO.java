/*
 * Backs the page that adds menus to a permission set. On render it loads the set's menu entries
 * into MenuBuildVO unless the request carries a Duplicate parameter. On submit, DeleteMenuEntry
 * deletes the selected MenuBuildVO rows. An addRows event stores the target menu id as the
 * transaction transient value MENU_ID_FOR_BUILD_MENU, taken from the MenuId request parameter or
 * else from the current PermissionSetsEditVO row.
 */
package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.security.menufunction.server.PermissionSetsEditVORowImpl;
import oracle.jbo.domain.Number;

/****************************************************************************************
 *
 * The controller for the page used to add menus to a permission set.
 *
 ****************************************************************************************/

public class PermissionSetBuildCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionSetBuildCO.java 120.0 2005/05/07 10:59:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call the superclass method first.
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String MenuId = Utils.getAttrValue( pageContext, webBean, "MenuId", "PermissionSetsEditVO");


    // A Duplicate parameter of any value, even empty, skips the load and leaves MenuBuildVO as it
    // already is in the application module.
    if (pageContext.getParameter("Duplicate") == null) {
      Serializable params[] = { MenuId };
      am.invokeMethod( "initMenuBuildVO", params );
    }



  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
	

    // Always call the superclass method first.
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String event = pageContext.getParameter("event");
    // The user clicked on the "Delete" button.
    boolean DeleteMe = pageContext.getParameter("DeleteMenuEntry") != null;

    // The delete and the addRows checks are independent, so one request can trigger both.
    if (DeleteMe)
          {
    	Serializable params[] = { "MenuBuildVO" };
    	am.invokeMethod( "deleteSelectedRecords", params );
          }
	if("addRows".equals(event))
	{
		Number menuIdval=null;
		String MenuId  = pageContext.getParameter("MenuId");
		// A blank or whitespace-only parameter counts as absent; for example "  " falls through to
		// the current row's MenuId.
		if(MenuId!=null && !"".equals(MenuId.trim()))		
		{				
			try{
			    menuIdval = (new Number(MenuId)) ;				
			   }
			catch(Exception ex)
			{
			 // an invalid menu id leaves the value unset
			}
		 
		 }
		else
		 {
			// A missing current row leaves menuIdval null, so nothing is stored.
			PermissionSetsEditVORowImpl vo = (PermissionSetsEditVORowImpl)( (OAViewObjectImpl) am.findViewObject("PermissionSetsEditVO")).getCurrentRow();
			if(vo!=null)
			menuIdval=vo.getMenuId();
		 }
	// Only a resolved id is stored; when both sources fail, this code does not touch whatever
	// transient value an earlier request left.
	if (menuIdval !=null)
		pageContext.putTransactionTransientValue("MENU_ID_FOR_BUILD_MENU",menuIdval);

	}

  }
}
