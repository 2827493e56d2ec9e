/*
 * Narrows the workflow item type LOV for users who are not workflow admins. processRequest asks
 * Role for the admin flag of the transaction's user. When the flag is not "Y", it fetches the
 * ITEM_PREDICATE predicate and installs it as the where clause of WorkflowItemTypesLOVVO.
 * processFormRequest adds nothing to the superclass.
 */
package oracle.apps.fnd.wf.builder.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.monitor.webui.MonitorUtils;

public class WorkflowsLovRGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WorkflowsLovRGCO.java 120.1.12020000.3 2014/04/16 10:31:29 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    StringBuffer predicateBuffer = new StringBuffer(500);
    
    OADBTransaction dBTxn = pageContext.getApplicationModule(webBean)
                             .getOADBTransaction();
    String canAdmin = Role.isWorkflowAdminRole(dBTxn.getUserName(),dBTxn);
    // Non-admin users only see the item types their predicate allows
    if(!"Y".equals(canAdmin)){
      String itemPredicate = MonitorUtils.getPredicate(pageContext, 
                      "ITEM_PREDICATE");

      // A null predicate or the always-false SQL "(1=2)" is not applied. In that case the view
      // keeps whatever where clause it already has.
      if( itemPredicate != null && !"(1=2)".equals(itemPredicate))
      {            
        // Get the viewobject
        OAViewObject vo = (OAViewObject)pageContext.
          getApplicationModule(webBean).findViewObject("WorkflowItemTypesLOVVO");
          predicateBuffer.append(itemPredicate);
          vo.setWhereClause(predicateBuffer.toString());
      
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
