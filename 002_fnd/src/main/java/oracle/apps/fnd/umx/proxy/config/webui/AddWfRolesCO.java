/*
 * Serves the page for adding workflow roles. On render it has the application module load the
 * roles and lookups, and it records the page mode ADDRESPSANDROLES on the shared database
 * transaction. On post it switches the read-only state when the access option changes, removes a
 * role row, or commits or rolls back. Each action is a named application module method, so this
 * controller only reads request parameters and routes them to those methods.
 */
package oracle.apps.fnd.umx.proxy.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class AddWfRolesCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: AddWfRolesCO.java 120.0.12020000.4 2014/05/12 13:45:12 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public AddWfRolesCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am_Page= pageContext.getApplicationModule(webBean);
                   am_Page.invokeMethod("getWFRoleWithManageProxy");
                   // The mode is a transient value on the database transaction, so ListRespLovCO
                   // can read it back through the same transaction when it filters its roles.
                   am_Page.getOADBTransaction().putTransientValue("cPageMode","ADDRESPSANDROLES");
                   am_Page.invokeMethod("initFNDLookupSingleQuery");
                   am_Page.invokeMethod("initPublicAccessGrantVO");
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am_Page= pageContext.getApplicationModule(webBean);
        // The access option change event comes with the chosen option: RESTRICTED calls
        // DisableReadOnly, and any other value calls EnableReadOnly.
        if("accessOptionChange".equals(pageContext.getParameter("event"))&& (pageContext.getParameter("AccessOptions").equals("RESTRICTED")))
         {
            am_Page.invokeMethod("DisableReadOnly");                     
         }
         else  if("accessOptionChange".equals(pageContext.getParameter("event"))&& (!pageContext.getParameter("AccessOptions").equals("RESTRICTED")))
         {
            am_Page.invokeMethod("EnableReadOnly");                     
         }
        if("RemoveWfRoleEvent".equals(pageContext.getParameter("event")))
         {
           String relationShipId=pageContext.getParameter("RelationShipId");
           String wfRoleName=pageContext.getParameter("WFCode");
           // The relationship id and workflow code from the clicked row are passed, in that order,
           // as the two arguments of RemoveSelectedWfRoles.
           am_Page.invokeMethod("RemoveSelectedWfRoles",new Serializable[]{relationShipId,wfRoleName});
         }       
        
        if(pageContext.getParameter("Apply")!=null)
               {
               am_Page.invokeMethod("Commit");
               OAException msg  = new OAException("FND","AM_PARAMREGSTRY_MODIFY_CONFIRM", null,OAException.INFORMATION, null);
               pageContext.putDialogMessage(msg); 
               // The confirmation is queued before the forward so that it shows on the re-rendered
               // page. The retain-AM argument is true, so the application module state is kept.
               pageContext.forwardImmediatelyToCurrentPage(null, true,"N");
               
              }
        
        if(pageContext.getParameter("Cancel")!=null)
             {
               // Cancel discards pending changes in the module before re-rendering the current
               // page.
               am_Page.invokeMethod("rollback"); 
               pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
              }
    }

}
