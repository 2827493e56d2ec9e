/*
 * Drives the read-only permission definition page. Each render discards pending changes, loads the
 * permission for the resolved FunctionId together with the permission sets that contain it, and
 * sets the title and the delete button. A submit runs a two-step delete: DeleteMe only posts a
 * warning, and a later DeleteYesButton removes the first PermissionsEditVO row, commits, queues a
 * confirmation naming the code and forwards to the permission search function.
 */
package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.security.menufunction.server.PermissionsEditVORowImpl;
import oracle.jbo.ViewObject;

/********************************************************************************************
 *
 * The controller for the Permission Definition page
 *
 ********************************************************************************************/

public class PermissionDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionDetailsCO.java 120.0 2005/05/07 10:59:26 devuser noship $";
  /**
   * Evaluated once when the class loads, so the version string is recorded with the package name
   * as a side effect of loading this controller.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  
  /*******************************************************************************************
   * Loads the permission and its parent permission sets.
   *******************************************************************************************
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    OAApplicationModule am = pageContext.getApplicationModule(webBean);

  	// Rolling back first drops any uncommitted changes held by the application module, so the
  	// queries below start from committed data.
  	am.invokeMethod("rollback");
  	Utils.setTitle(pageContext, webBean, pageContext.getParameter("Code") );

    String FunctionId = Utils.getAttrValue( pageContext, webBean, "FunctionId", "PermissionsEditVO");
    // One id array feeds both calls, so the permission row and its parent list are queried for the
    // same FunctionId.
    Serializable params3[] = { FunctionId };
    am.invokeMethod("initPermissionsEditVO", params3);

    am.invokeMethod("getParentsByFunctionId", params3);

    // Runs after both queries, so it is handed an application module that already holds the loaded
    // permission.
    Utils.deleteButtonInPermission(webBean, am);

  }

  /*******************************************************************************************
   * Handles the delete request and its confirmation.
   *******************************************************************************************
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    ViewObject vo = am.findViewObject("PermissionsEditVO");
    // The code is captured here, before any removal, because the confirmation message still needs
    // it after the row is gone.
    PermissionsEditVORowImpl row = (PermissionsEditVORowImpl) vo.first();
    String Code = row.getCode();

    // DeleteMe only shows the warning; nothing is removed until a later request carries
    // DeleteYesButton.
    if (pageContext.getParameter("DeleteMe") != null)
    {
      Utils.addDeleteWarning( pageContext, Code );
    }
        else if (pageContext.getParameter("DeleteYesButton") != null)
        {

      // The removal becomes permanent only with the commit on the next line.
      vo.first().remove();

      am.invokeMethod( "commit" );

          // Display the confirmation message and forward to the search page.

          MessageToken[] tokens = { new MessageToken("OBJECT", Code ) };

          // The message is queued before the forward so the search page can show it.
          pageContext.putDialogMessage(new OAException("FND", "FND_CONFIRM_DELETE", tokens, OAException.CONFIRMATION, null));


          // Unlike the other pages in this package, this forward uses GUESS_MENU_CONTEXT rather
          // than keeping the menu context.
          pageContext.forwardImmediately("FND_PERMISSION_SEARCH",
                                                            OAWebBeanConstants.GUESS_MENU_CONTEXT,
                                                            null,
                                                            null,
                                                            true,
        		                                            "N");

        }

  }

}
