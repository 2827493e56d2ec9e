/*
 * Gives access to the action detail view object and to the action, procedure call type and
 * procedure call mode view objects. Each one is found by instance name and cast to its class.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class NotificationActionDetailAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: NotificationActionDetailAMImpl.java 120.0 2005/10/06 20:46:32 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
/**This is the default constructor*/
  public NotificationActionDetailAMImpl()
  {
  }

  /**
   * Launches the framework tester for this module with the NotificationActionDetailAMLocal
   * configuration.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.wf.cln.np.server", "NotificationActionDetailAMLocal");
  }

  /**Container's getter for NotActDtlViewVO*/
  public NotActDtlViewVOImpl getNotActDtlViewVO()
  {
    // Each getter looks up a fixed instance name, so renaming an instance means changing the
    // string here as well.
    return (NotActDtlViewVOImpl)findViewObject("NotActDtlViewVO");
  }

  /**Container's getter for ActionsVO*/
  public ActionsVOImpl getActionsVO()
  {
    return (ActionsVOImpl)findViewObject("ActionsVO");
  }

  /**Container's getter for ProcedureCallTypeVO*/
  public ProcedureCallTypeVOImpl getProcedureCallTypeVO()
  {
    return (ProcedureCallTypeVOImpl)findViewObject("ProcedureCallTypeVO");
  }

  /**Container's getter for ProcedureCallModeVO*/
  public ProcedureCallModeVOImpl getProcedureCallModeVO()
  {
    return (ProcedureCallModeVOImpl)findViewObject("ProcedureCallModeVO");
  }
}
