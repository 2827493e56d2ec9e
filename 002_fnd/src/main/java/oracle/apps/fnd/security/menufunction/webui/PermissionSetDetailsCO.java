/*
 * Shows one permission set with its menu entries, parent sets and grants, and routes the page's
 * buttons. Each render rolls back pending changes, resolves MenuId and uses that one id to load
 * the set, its entries (skipped when Duplicate is present), its parents and its grants, then sets
 * the title and the delete button. A submit either posts a delete warning, or on confirmation
 * removes the first PermissionSetsEditVO row, commits and sets a forward to the set search
 * function, or on Update forwards to the update page with MenuId and Code.
 */
package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/******************************************************************************************
 *
 * The controller for the Permission Set Definition page
 *
 ******************************************************************************************/

public class PermissionSetDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionSetDetailsCO.java 120.0 2005/05/07 10:59:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /*******************************************************************************************
   * Loads the permission set with its entries, parents and grants.
   *******************************************************************************************
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)

  {

    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
	// Rolling back first clears uncommitted changes so the set is shown as stored.
	am.invokeMethod("rollback");
    String MenuId = Utils.getAttrValue( pageContext, webBean, "MenuId", "PermissionSetsEditVO");

    // Sharing one id array keeps the set, its entries, parents and grants tied to the same MenuId.
    Serializable params3[] = { MenuId };
    am.invokeMethod("initPermissionSetsEditVO", params3);
    if (pageContext.getParameter("Duplicate") == null) {
      am.invokeMethod( "initMenuBuildVO", params3 );
    }


    am.invokeMethod("getParentsByMenuId", params3);
    am.invokeMethod("getGrantsByMenuId", params3);

	Utils.setTitle(pageContext, webBean,
  	Utils.getAttrValueOnly( pageContext, webBean, "Code", "PermissionSetsEditVO"));



    // Called last, after every query, so it is handed an application module that already holds the
    // loaded set.
    Utils.deleteButtonInMenu(webBean, am);



  }

  /*******************************************************************************************
   * Handles the form submission from the page.
   *******************************************************************************************
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);


    OAApplicationModule am = pageContext.getApplicationModule( webBean );
    OAViewObject vo = (OAViewObject) am.findViewObject("PermissionSetsEditVO");
    // Code is read before any removal so the confirmation can still name the deleted set.
    String Code = Utils.getAttrValue( pageContext, webBean, "Code", "PermissionSetsEditVO");

    // Captured once because it drives both the removal and the choice of forward below.
    boolean DeleteYes = pageContext.getParameter("DeleteYesButton") != null;

    if (pageContext.getParameter("DeleteMe") != null) {

      Utils.addDeleteWarning( pageContext, Code);

	    }
       else if (DeleteYes) {
	       // Removes the first row the MenuId query loaded, and the commit makes it permanent.
	       vo.first().remove();
	       am.invokeMethod( "commit" );

           MessageToken[] tokens = { new MessageToken("OBJECT", Code ) };

           pageContext.putDialogMessage( new OAException("FND", "FND_CONFIRM_DELETE", tokens, OAException.CONFIRMATION, null) );
     }

    // The forward is set rather than immediate, and IGNORE_MESSAGES lets it go ahead even with
    // messages queued, such as the confirmation added above.
    if (DeleteYes)

    {
          pageContext.setForwardURL("FND_PERMISSION_SET_SEARCH",
                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                    null,
                                                    null,
                                                    true,
    		                                        "Y",
    		                                        OAWebBeanConstants.IGNORE_MESSAGES
                                                    );

        }
        else if (pageContext.getParameter("Update") != null)

        {
	// The map carries the current MenuId and Code so the update page can resolve its set from
	// request parameters.
	HashMap nameValues   = new HashMap(2);
	nameValues.put("MenuId", Utils.getAttrValue( pageContext, webBean, "MenuId", "PermissionSetsEditVO"));
	nameValues.put("Code", Code);

        // The update page is addressed by its page path instead of a function name, with the same
        // IGNORE_MESSAGES setting as the delete forward.
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/PermissionSetUpdatePG",
                                                    null,
                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                    null,
                                                    nameValues,
                                                    true,
    		                                        "Y",
    		                                        OAWebBeanConstants.IGNORE_MESSAGES);


      }
   }
}
