package oracle.apps.fnd.security.menufunction.webui;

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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.security.menufunction.server.PermissionsEditVORowImpl;
import oracle.jbo.domain.Number;

/********************************************************************************************
 *
 * The controller for the permission definition page. You can either create
 * a new permission from this page or duplicate an existing permission.
 *
 ********************************************************************************************/

public class PermissionCreateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionCreateCO.java 120.1 2011/11/01 12:11:23 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /*******************************************************************************************
   * Discards pending changes, creates the new (or duplicated) permission row and clears
   * the LOV fields.
   *******************************************************************************************
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

	// Pending changes are rolled back first, so a row left unsaved by an earlier visit to this
	// page is not committed along with the new one.
	am.invokeMethod("rollback");
    String Duplicate = pageContext.getParameter("Duplicate");

	// A null or empty Duplicate means a new permission. Any other value is treated as a duplicate,
	// both here and in the Object check below.
	Utils.replaceCreateTitleToDuplicate(pageContext, webBean, Duplicate);

	// The row must be created after the rollback. In the reverse order the rollback would throw
	// the new row away.
	am.invokeMethod("createPermission", new Serializable[]{ Duplicate });



    // The LOV may be absent from the region, so it is cleared only when found. This leaves no
    // earlier permission set showing on the new row.
    OAMessageLovInputBean PermissionSetBean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("PermissionSet");

    if (PermissionSetBean != null)
      PermissionSetBean.setValue(pageContext, "");

    // The object is only cleared for a new permission, not for a duplicate.
    if (Duplicate == null || "".equals(Duplicate)) {
      OAMessageLovInputBean ObjectBean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("Object");
	    if (ObjectBean != null)
	      ObjectBean.setValue(pageContext, "");
	  }


  }

  /***********************************************************************************
   * Saves the new permission, optionally attaching it to a permission set, and
   * returns to the search page.
   ***********************************************************************************
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The user clicked on the "Apply" button.

    if (pageContext.getParameter("Apply") != null)

    {
	//Check for the length of the Permission Code user has input.
	String PermissionCode = pageContext.getParameter("Code");
	// Codes longer than 30 characters are rejected before any mapping or commit. A code of 30
	// characters passes and one of 31 fails.
	if ( PermissionCode.length() > 30) {
		throw new OAException("FND", "FND_PERMISSIONCODE_MAXLENGHT");
	}

        OAViewObject vo = (OAViewObject ) am.findViewObject("PermissionsEditVO");
        PermissionsEditVORowImpl row = (PermissionsEditVORowImpl) vo.getCurrentRow();

	String ParentID = pageContext.getParameter("MenuIdParent");
	String Permission = pageContext.getParameter("PermissionSet");

	// A parent mapping is added only when both the permission set LOV text and its id are
	// non-blank. If either is blank, only the permission itself is saved.
	if(Permission != null && !"".equals(Permission.trim())){
	  if(ParentID != null && !"".equals(ParentID.trim()))
	  {
		    Number FunctionId = row.getFunctionId();
		    am.invokeMethod("createMenuToFunctionMap", new Serializable[]{ParentID, FunctionId.toString() });
	  }
	}


      try
      {

        // The permission and any mapping are committed together. A unique key violation
        // (ORA-00001) is reported as a duplicate row; any other failure keeps its own message.
        am.invokeMethod( "commit" );

      }
      catch ( OAException e )
      {
                if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1) throw e;
                throw new OAException( "FND", "DUPLICATE_ROW" );

      }

	  // The code is read from the same current row after the commit, for the confirmation message.
	  String PermCode = row.getCode();

      // Display the confirmation message and forward to the search page.

      MessageToken[] tokens = { new MessageToken("OBJECT", PermCode ) };

      // The message is queued before the forward so that it shows on the search page.
      pageContext.putDialogMessage( new OAException("FND", "FND_CONFIRM_CREATE", tokens, OAException.CONFIRMATION, null) );


      pageContext.forwardImmediately("FND_PERMISSION_SEARCH",
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      null,
                                      true,
      				                        "N");

    }
  }
}
