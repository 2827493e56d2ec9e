/*
 * Groups the header, header search and notification code view objects under one application
 * module. Each getter finds its instance by name and casts it to the matching class.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class NotificationActionDefinitionAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: NotificationActionDefinitionAMImpl.java 120.0 2005/10/06 20:46:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
/**This is the default constructor*/
  public NotificationActionDefinitionAMImpl()
  {
  }

  /**
   * Starts the framework tester on this package with the NotificationActionDefinitionAMLocal
   * configuration.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.wf.cln.np.server", "NotificationActionDefinitionAMLocal");
  }

  /**Container's getter for NotActHdrVO*/
  public NotActHdrVOImpl getNotActHdrVO()
  {
    // The string must match the name of the view object instance that this module declares.
    return (NotActHdrVOImpl)findViewObject("NotActHdrVO");
  }

  /**Container's getter for NotCodesVO*/
  public NotCodesVOImpl getNotCodesVO()
  {
    return (NotCodesVOImpl)findViewObject("NotCodesVO");
  }

  /**Container's getter for NotActHeaderVO*/
  public NotActHeaderVOImpl getNotActHeaderVO()
  {
    return (NotActHeaderVOImpl)findViewObject("NotActHeaderVO");
  }
}
