package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.directory.server.Role;

/**
 *  Application Module for Developer Studio.
 *
 */
public class DeveloperStudioAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: DeveloperStudioAMImpl.java 120.0 2005/05/07 11:38:44 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public DeveloperStudioAMImpl()
  {
  }
  
  
  /*
  * Is the supplied role a workflow administrator?
  *
  * @param role internal name of role
  * @return 'Y' if role is a worklfow administrator else 'N'
  */
  public String isWorkflowAdminRole(String role)
  {
    // Checked against this module's database transaction. The result is the 'Y'/'N' string, not a
    // boolean.
    return Role.isWorkflowAdminRole(role, getOADBTransaction());
  }

  /**
   * Container's getter for DeveloperStudioVO
   */
  public DeveloperStudioVOImpl getDeveloperStudioVO()
  {
    // The name must match the view object instance name declared for this application module.
    return (DeveloperStudioVOImpl)findViewObject("DeveloperStudioVO");
  }

  /**
   * Container's getter for WorkflowItemTypesLOVVO
   */
  public OAViewObjectImpl getWorkflowItemTypesLOVVO()
  {
    // The name must match the view object instance name declared for this application module.
    return (OAViewObjectImpl)findViewObject("WorkflowItemTypesLOVVO");
  }

  /**
   * Use the main method to instantiate the AM, open the default
   * connection and start the debugging and testing session.
   * @param args not used
   */
  public static void main(String[] args)
  {
    // The package and configuration name select which local configuration the tester opens.
    launchTester("oracle.apps.fnd.wf.builder.server",
                 "DeveloperStudioAMLocal");
  }


}
