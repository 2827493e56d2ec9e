package oracle.apps.fnd.wf.uihome.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.monitor.server.MonitorWorkflowsVOImpl;

/*******************************************************************************
 * AM for the administrator version of the Workflow Home Page.
 ******************************************************************************/
public class WorkflowHomeAdminAMImpl extends OAApplicationModuleImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: WorkflowHomeAdminAMImpl.java 120.0 2005/05/07 11:47:00 appldev ship $";
  /**
   * This initializer runs once when the class loads, so the header string is handed to VersionInfo
   * before any AM instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.server");

  public WorkflowHomeAdminAMImpl()
  {
  }

  public String getRoleDisplayName(String roleName)
  {
    // Passes this AM's transaction to Role, so the lookup uses the same database connection as the
    // page's view objects.
    return Role.getRoleDisplayName(roleName, getOADBTransaction());
  }

  public String isMonitorAdminRole(String roleName)
  {
    return Role.isMonitorAdminRole(roleName, getOADBTransaction());
  }

  public Vector getOrigSysInfo(String systemId)
  {
    // The Vector comes back from Role as is; this AM adds nothing to it.
    return Role.getOrigSysInfo(systemId, getOADBTransaction());
  }

  public MonitorWorkflowsVOImpl getMonitorWorkflowsVO()
  {
    // The cast requires the view object named "MonitorWorkflowsVO" to be a MonitorWorkflowsVOImpl.
    // If findViewObject returns null, null is returned.
    return (MonitorWorkflowsVOImpl)findViewObject("MonitorWorkflowsVO");
  }

  /**
   * This is the main method for testing this application module.
   *
   * @param args command line parameters to run the java file
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.uihome.server", "WorkflowHomeAdminAMLocal");
  }
}
