package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module exposing only the notification action header view object.
 */
public class NotificationActionHeaderViewAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: NotificationActionHeaderViewAMImpl.java 120.0 2005/10/06 20:47:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationActionHeaderViewAMImpl.java 120.0 2005/10/06 20:47:09 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NotificationActionHeaderViewAMImpl()
  {
  }

  /**
   * Sample main to test this class
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.np.server", /* package name */
                "NotificationActionHeaderViewAMLocal");
                /* Configuration Name */
  }

  /**Container's getter for NotActHdrVO
   */
  public NotActHdrVOImpl getNotActHdrVO()
  {
    // Resolves the header view object among this module's own instances, separate from the detail
    // module's instance.
    return (NotActHdrVOImpl)findViewObject("NotActHdrVO");
  }
}
