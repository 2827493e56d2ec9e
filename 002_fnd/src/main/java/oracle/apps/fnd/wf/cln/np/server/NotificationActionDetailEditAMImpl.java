/*
 * Exposes a single action detail view object, found by its instance name, and a main method that
 * starts the framework tester for this module.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class NotificationActionDetailEditAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: NotificationActionDetailEditAMImpl.java 120.0 2005/10/06 20:46:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
/**This is the default constructor*/
  public NotificationActionDetailEditAMImpl()
  {
  }

  /**
   * The tester uses the NotificationActionDetailEditAMLocal configuration of this package.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.wf.cln.np.server", "NotificationActionDetailEditAMLocal");
  }

  /**Container's getter for NotActDetailVO*/
  public NotActDetailVOImpl getNotActDetailVO()
  {
    return (NotActDetailVOImpl)findViewObject("NotActDetailVO");
  }
}
