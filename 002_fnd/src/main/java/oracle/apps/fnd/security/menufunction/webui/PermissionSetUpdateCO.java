/*
 * Edits an existing permission set by attaching it to a further parent set. Each render loads the
 * set and its parent sets for the resolved MenuId, sets the title from the set's code and blanks
 * both the PermissionSet and Permission LOVs. On Apply it maps the set under the chosen parent
 * when both parent values are present, commits, reports a unique key violation as
 * FND_DUPLICATE_OBJECT and queues a confirmation. Apply and Cancel both forward to the set search
 * function; other submits stay on the page.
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
 * The controller for the permission set update page.
 *
 ********************************************************************************************/

public class PermissionSetUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionSetUpdateCO.java 120.1 2005/12/12 02:53:06 rlee noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Unlike the details and create pages, no rollback runs on render, so changes still pending in
    // the application module remain in place.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String MenuId = Utils.getAttrValue( pageContext, webBean, "MenuId", "PermissionSetsEditVO");
    Serializable params3[] = { MenuId };
    // One id array feeds both calls, so the row and its parent list are for the same set.
    am.invokeMethod("initPermissionSetsEditVO", params3);

    am.invokeMethod("getParentsByMenuId", params3);

	Utils.setTitle(pageContext, webBean,
  	Utils.getAttrValue( pageContext, webBean, "Code", "PermissionSetsEditVO"));

    // Both LOVs are cleared on every render, so a parent is attached only when picked on this
    // visit.
    OAMessageLovInputBean PermissionSetBean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive( "PermissionSet" );

    if (PermissionSetBean != null)
      PermissionSetBean.setValue(pageContext, "");

    OAMessageLovInputBean PermissionBean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive( "Permission" );

    if (PermissionBean != null)
      PermissionBean.setValue(pageContext, "");
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule( webBean );
    boolean Apply = pageContext.getParameter("Apply") != null;

    if (Apply)
    {
	String ParentID = pageContext.getParameter("MenuIdParent");
	String Permission = pageContext.getParameter("PermissionSet");
	// A parent is mapped only when both the display value and the id are non-blank; for example,
	// PermissionSet "X" with MenuIdParent " " makes no mapping.
	if(Permission != null && !"".equals(Permission.trim()))
	{
		if(ParentID != null && !"".equals(ParentID.trim()))
		{
			// MenuId comes from the request, or from the row when no parameter was passed.
			String MenuId = Utils.getAttrValue( pageContext, webBean, "MenuId", "PermissionSetsEditVO");
			Serializable params3[] = { ParentID, MenuId };
			am.invokeMethod("createMenuToMenuMap", params3);
		}
	}
      try
      {
          // The commit runs even without a new mapping, so any other pending changes in the
          // application module are saved as well.
          am.invokeMethod( "commit" );
      }
      catch ( OAException e )
      {
          // A unique key violation (ORA-00001) is shown as a duplicate object, with the fixed token
          // "Name"; any other commit failure keeps its own message.
          if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1) throw e;
          MessageToken[] tokens = { new MessageToken("OBJECT", "Name") };
          throw new OAException("FND", "FND_DUPLICATE_OBJECT", tokens, OAException.ERROR, null);
      }

      // The confirmation names the Code request parameter, not a value read from the row.
      String Code = pageContext.getParameter("Code");

      MessageToken[] tokens = { new MessageToken("OBJECT", Code) };

      pageContext.putDialogMessage( new OAException("FND", "FND_CONFIRM_UPDATE", tokens, OAException.CONFIRMATION, null) );
    }

    // Apply reaches this forward only after a successful commit, because a failed commit throws
    // above; Cancel forwards without a commit.
    if (Apply || (pageContext.getParameter("Cancel") != null))
    {
  	  pageContext.forwardImmediately("FND_PERMISSION_SET_SEARCH",
                                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                  null,
                                                  null,
                                                  true,
    		                                      "N");
    }


  }


}
