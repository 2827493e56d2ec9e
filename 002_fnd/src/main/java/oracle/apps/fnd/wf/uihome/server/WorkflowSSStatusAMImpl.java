package oracle.apps.fnd.wf.uihome.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.monitor.server.SSMonitorStatusVOImpl;

/*******************************************************************************
 * AM for the SS Status Region which is used in two applications
 ******************************************************************************/
public class WorkflowSSStatusAMImpl extends OAApplicationModuleImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: WorkflowSSStatusAMImpl.java 120.0 2005/05/07 11:47:07 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.server");


  public WorkflowSSStatusAMImpl()
  {
  }

  /**
   * Container's getter for SSMonitorStatusVO
   */
  public SSMonitorStatusVOImpl getSSMonitorStatusVO()
  {
    // The name is the same as in WorkflowHomeSSAMImpl, so HomeStatusSSCO finds the view object
    // under either AM. The cast fails if the instance is another type.
    return (SSMonitorStatusVOImpl)findViewObject("SSMonitorStatusVO");
  }

  /**
   * This is the main method for testing this application module.
   *
   * @param args command line parameters to run the java file
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.uihome.server", "WorkflowSSStatusAMLocal");
  }
}
