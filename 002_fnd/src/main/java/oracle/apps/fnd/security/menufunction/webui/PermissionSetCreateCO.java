/*
 * Runs the create page for permission sets, including duplication of an existing set. Each render
 * rolls back pending changes, retitles the page when Duplicate is set, asks the application module
 * to create the new set row and blanks the PermissionSet LOV. On Apply it maps the new set under
 * the parent in MenuIdParent when one is given and commits set and mapping together. A unique key
 * violation becomes DUPLICATE_ROW; on success it forwards to the permission set search function
 * with a confirmation naming the new code.
 */
package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.security.menufunction.server.PermissionSetsEditVORowImpl;

/********************************************************************************************
 *
 * The controller for the permission set create page.
 *
 ********************************************************************************************/

public class PermissionSetCreateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionSetCreateCO.java 120.0 2005/05/07 10:59:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /*******************************************************************************************
   * Discards pending changes, creates the new (or duplicated) permission set row and
   * clears the LOV field.
   *******************************************************************************************
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

	// Rollback precedes createPermissionSet so the new row is the only pending change; otherwise
	// earlier uncommitted rows would be committed along with it on Apply.
	am.invokeMethod("rollback");
    String Duplicate = pageContext.getParameter("Duplicate");

	Utils.replaceCreateTitleToDuplicate(pageContext, webBean, Duplicate);

	// The Duplicate value, possibly null, is passed on unchanged; createPermissionSet decides what
	// a null or blank value means.
	am.invokeMethod("createPermissionSet", new Serializable[]{ Duplicate });

    // Blanking the LOV on every render means a parent set is attached only when the user picks one
    // on this visit.
    OAMessageLovInputBean PermissionSetBean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("PermissionSet");

    if (PermissionSetBean != null)
      PermissionSetBean.setValue(pageContext, "");


  }

  /***********************************************************************************
   * Saves the new permission set, optionally attaching it to a parent permission
   * set, and returns to the search page.
   ***********************************************************************************
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The user clicked on the "Apply" button.

    if (pageContext.getParameter("Apply") != null)
    {
        OAViewObjectImpl vo = (OAViewObjectImpl) am.findViewObject("PermissionSetsEditVO");
        // The current row is expected to be the one createPermissionSet made in processRequest.
        PermissionSetsEditVORowImpl row = (PermissionSetsEditVORowImpl) vo.getCurrentRow();

	String ParentID = pageContext.getParameter("MenuIdParent");
	// Unlike the permission pages, only MenuIdParent is checked here, not the PermissionSet
	// display value; a blank or whitespace id means no parent mapping.
	if(ParentID!=null && !"".equals(ParentID.trim()))
	{
	  if(row != null)
	  {
            // Both ids are passed as strings, the parent first and the new set's MenuId second.
            Serializable params3[] = { ParentID, row.getMenuId().toString() };

            am.invokeMethod("createMenuToMenuMap", params3);
	  }

	}


      try
      {
          // The set and any parent mapping are committed together. A unique key violation
          // (ORA-00001) is reported as a duplicate row; any other failure keeps its own message.
          am.invokeMethod( "commit" );
      }
      catch ( OAException e )
      {
       // String.valueOf turns a null message into "null", which holds no ORA-00001, so the
       // original exception is rethrown.
       if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1) throw e;
       throw new OAException("FND", "DUPLICATE_ROW");
      }
	  // The code is read after a successful commit, so it names the saved row.
	  String PermSetCode = row.getCode();	  

      MessageToken[] tokens = { new MessageToken("OBJECT", PermSetCode) };

      // The confirmation is queued before forwardImmediately, which ends processing of this
      // request.
      pageContext.putDialogMessage( new OAException("FND", "FND_CONFIRM_CREATE", tokens, OAException.CONFIRMATION, null) );

          pageContext.forwardImmediately("FND_PERMISSION_SET_SEARCH",
                                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                      null,
                                                      null,
                                                      true,
      				                              "N");

     }
  }
}
