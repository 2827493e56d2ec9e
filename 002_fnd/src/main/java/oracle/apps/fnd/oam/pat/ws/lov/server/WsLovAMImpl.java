package oracle.apps.fnd.oam.pat.ws.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 *    This is AppsModuleImpl class that contains methods that are
 *     used for performing LOV queries
 */
public class WsLovAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID = "$Header: WsLovAMImpl.java 120.0 2005/07/26 19:48:49 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.lov.server");
  public WsLovAMImpl() {
  }
  /**
   * Container's getter for WsUserNamesVO1
   */

  public WsUserNamesVOImpl getWsUserNamesVO1() {
    // The name must match the view instance declared for this module; the cast assumes that
    // instance is built from WsUserNamesVOImpl.
    return (WsUserNamesVOImpl) findViewObject("WsUserNamesVO1");
  }

  /**
   * Container's getter for WsWebServiceNamesVO1
   */
  public WsWebServiceNamesVOImpl getWsWebServiceNamesVO1() {
    return (WsWebServiceNamesVOImpl) findViewObject("WsWebServiceNamesVO1");
  }

  /**
   * Method to launch local tester
   */
  public static void main(String[] args) {
    // Runs this module outside the application through the WsLovAMLocal configuration.
    launchTester("oracle.apps.fnd.oam.pat.ws.lov.server", "WsLovAMLocal");
  }
}
