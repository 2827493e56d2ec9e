package oracle.apps.fnd.wf.uihome.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.monitor.server.SSMonitorStatusVOImpl;

/*******************************************************************************
 * AM for the self service version of the Workflow Home Page.
 ******************************************************************************/
public class WorkflowHomeSSAMImpl extends OAApplicationModuleImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: WorkflowHomeSSAMImpl.java 120.0 2005/05/07 11:47:03 appldev ship $";
  /**
   * Runs once at class load and records the header string for this AM.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.server");

  public WorkflowHomeSSAMImpl()
  {
  }

  public String getRoleDisplayName(String roleName)
  {
    return Role.getRoleDisplayName(roleName, getOADBTransaction());
  }

  public String isMonitorAdminRole(String roleName)
  {
    // The result is a String, not a boolean. It is passed through from Role unchanged, with this
    // AM's transaction.
    return Role.isMonitorAdminRole(roleName, getOADBTransaction());
  }

  /**
   * This is the main method for testing this application module.
   *
   * @param args command line parameters to run the java file
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.uihome.server", "WorkflowHomeSSAMLocal");
  }

  /**
   * Container's getter for SSMonitorStatusVO
   */
  public SSMonitorStatusVOImpl getSSMonitorStatusVO()
  {
    // HomeStatusSSCO looks this view object up by the name "SSMonitorStatusVO", so renaming it
    // here breaks that region.
    return (SSMonitorStatusVOImpl)findViewObject("SSMonitorStatusVO");
  }
}
