package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module with no state or logic of its own.
 */
public class EndecaDemoAMImpl 
      extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = 
    "$Header: EndecaDemoAMImpl.java 120.0.12020000.1 2013/08/02 14:23:17 rroe noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public EndecaDemoAMImpl() {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.endeca.server", "EndecaDemoAMLocal");
  }

  /**
   * This exported method and the next have empty bodies and do nothing when called.
   */
  public void sampleEndecaDemoAMImplExportable() {
  }

  public void sampleEndecaDemoAMImplExportable2(String value) {
  }
}
