package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.wf.directory.server.Role;

/**
 * Controller for the item-type list of values. It picks the view usage by the user's admin status.
 */
public class WorkflowsLovRGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WorkflowsLovRGCO.java 120.0 2006/01/02 02:35 mbrown noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction oadbTransaction=am.getOADBTransaction();
    String username = oadbTransaction.getUserName();   // Get user name
    // Populate item type LOV field.
    String workflowAdminRole = Role.isWorkflowAdminRole(username, oadbTransaction);
    // The cast requires this controller to be attached directly to a list-of-values bean.
    OAListOfValuesBean lovBean = (OAListOfValuesBean)webBean; 

    // if the user is a workflow administrator, don't apply security
    // in this invocation and populate then from AdminItemTypesVO
    if ("Y".equalsIgnoreCase(workflowAdminRole))
    {
      lovBean.setViewUsageName("AdminItemTypesVO");
    }
    // else apply security and populate from ItemTypesVO
    else
    {
      Vector OrigSysInfo = Role.getOrigSysInfo(username, oadbTransaction);
      String orig_system=(String)OrigSysInfo.get(0);
      String orig_system_id=(String)OrigSysInfo.get(1);

      /* apply security on the VO - use the execution params for this purpose */    
      Serializable[] params = 
      {
        "N", username, orig_system, orig_system_id
      };
      // The security parameters are set before the restricted view usage is bound. "N" leads, as
      // in the update-grant shuttle.
      am.invokeMethod("initDetails",params);
      lovBean.setViewUsageName("ItemTypesVO");
    }
  }



  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);
  }
  
}
