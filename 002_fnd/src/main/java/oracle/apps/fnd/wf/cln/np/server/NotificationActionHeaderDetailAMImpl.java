package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module holding the action header and detail view objects, plus the procedure call
 * type and mode lists.
 */
public class NotificationActionHeaderDetailAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: NotificationActionHeaderDetailAMImpl.java 120.0 2005/10/06 20:46:56 devuser noship $";
  /**
   * Initialising this constant makes VersionInfo record the header string once, when the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationActionHeaderDetailAMImpl.java 120.0 2005/10/06 20:46:56 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NotificationActionHeaderDetailAMImpl()
  {
  }

  /**Container's getter for NotActHdrVO
   */
  public NotActHdrVOImpl getNotActHdrVO()
  {
    // Lookup is by instance name, so renaming the view object instance means changing this string.
    return (NotActHdrVOImpl)findViewObject("NotActHdrVO");
  }

  /**Container's getter for NotActDtlVO
   */
  public NotActDtlVOImpl getNotActDtlVO()
  {
    return (NotActDtlVOImpl)findViewObject("NotActDtlVO");
  }

  /**
   * Sample main to test this class
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.np.server", /* package name */
                "NotificationActionHeaderDetailAMLocal");
                /* Configuration Name */
  }

  /**Container's getter for ProcedureCallTypeVO
   */
  public ProcedureCallTypeVOImpl getProcedureCallTypeVO()
  {
    return (ProcedureCallTypeVOImpl)findViewObject("ProcedureCallTypeVO");
  }

  /**Container's getter for ProcedureCallModeVO
   */
  public ProcedureCallModeVOImpl getProcedureCallModeVO()
  {
    return (ProcedureCallModeVOImpl)findViewObject("ProcedureCallModeVO");
  }
}
