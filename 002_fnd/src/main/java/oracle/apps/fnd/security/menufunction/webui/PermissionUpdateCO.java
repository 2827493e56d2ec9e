/*
 * Edits which permission sets contain an existing permission. Each render loads the permission and
 * its parent sets for the resolved FunctionId, sets the title, clears the PermissionSet LOV and
 * puts an empty MenuIdParent parameter. On submit, DeleteMap removes the selected
 * MenuDirectParentsVO rows without a commit of its own. Apply adds a mapping to the chosen parent
 * set when both parent values are present, commits, queues a confirmation naming the code and
 * forwards to the permission search function.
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;

/********************************************************************************************
 *
 * The controller for the permission update page.
 *
 ********************************************************************************************/

public class PermissionUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionUpdateCO.java 120.0 2005/05/07 10:59:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String FunctionId = Utils.getAttrValue( pageContext, webBean, "FunctionId", "PermissionsEditVO");
    Serializable params3[] = { FunctionId };
    // One id array feeds both calls, so the permission row and its parent list match.
    am.invokeMethod("initPermissionsEditVO", params3);

    am.invokeMethod("getParentsByFunctionId", params3);

	Utils.setTitle(pageContext, webBean,
  	Utils.getAttrValue( pageContext, webBean, "Code", "PermissionsEditVO"));

    OAMessageLovInputBean PermissionSetBean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive( "PermissionSet" );

    if (PermissionSetBean != null)
      PermissionSetBean.setValue(pageContext, "");

    // An empty MenuIdParent is put alongside the cleared LOV, so both parent values start blank on
    // render.
    pageContext.putParameter( "MenuIdParent", "" );


  }

 

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule( webBean );

    boolean DeleteMap = pageContext.getParameter("DeleteMap") != null;

    // Checked before Apply, so a request carrying both deletes first and then commits the deletion
    // with the new mapping.
    if (DeleteMap)
    {
    	Serializable params3[] = { "MenuDirectParentsVO" };
        am.invokeMethod("deleteSelectedRecords", params3);
    }

    if (pageContext.getParameter("Apply") != null)
    {
	String ParentID = pageContext.getParameter("MenuIdParent");
	String Permission = pageContext.getParameter("PermissionSet");
	// Both values must be non-blank; for example, a PermissionSet value with an empty MenuIdParent
	// makes no mapping.
	if(Permission != null && !"".equals(Permission.trim()))
	{
		if(ParentID != null && !"".equals(ParentID.trim()))
		{
			// FunctionId is resolved the same way as when the page was loaded.
			String FunctionId = Utils.getAttrValue( pageContext, webBean, "FunctionId", "PermissionsEditVO");
			Serializable params3[] = { ParentID, FunctionId };
			am.invokeMethod("createMenuToFunctionMap", params3);
		}
	}

      // Any commit failure propagates with its own message; this page has no ORA-00001
      // translation.
      am.invokeMethod("commit");

      // The confirmation names the Code request parameter rather than a value read from the row.
      String Code = pageContext.getParameter("Code");

      MessageToken[] tokens = { new MessageToken("OBJECT", Code) };

      pageContext.putDialogMessage( new OAException("FND", "FND_CONFIRM_UPDATE", tokens, OAException.CONFIRMATION, null) );

      pageContext.forwardImmediately("FND_PERMISSION_SEARCH",
                                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                  null,
                                                  null,
                                                  true,
    		                                      "N");
    }

  }


}
