package oracle.apps.fnd.wf.test.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.utilities.server.FndLookupsVOImpl;

public class MonitorAccessPageAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID =
    "$Header: MonitorAccessPageAMImpl.java 120.0 2005/05/07 11:46:43 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.server");

  /**
   * This method is used to enable running the file as a Java application
   * For testing purpose only
   */
  public static void main(String[] args) {
    // Starts the BC4J tester for the MonitorAccessPageAMLocal configuration in this package.
    launchTester("oracle.apps.fnd.wf.test.server",
        "MonitorAccessPageAMLocal");
  }

  /**
   * Returns the LoV for the item status selection.
   */
  public FndLookupsVOImpl getFndLookupsVO() {
    // The cast requires the FndLookupsVO instance in the module definition to be an
    // FndLookupsVOImpl.
    return (FndLookupsVOImpl)findViewObject("FndLookupsVO");
  }

  /**
   * Returns the LoV for the workflow status selection.
   */
  public FndLookupsVOImpl getFndLookupsVO1() {
    return (FndLookupsVOImpl)findViewObject("FndLookupsVO1");
  }

  /**
   * Third instance of the same lookup view, under the same cast rule.
   */
  public FndLookupsVOImpl getFndLookupsVO2() {
    return (FndLookupsVOImpl)findViewObject("FndLookupsVO2");
  }

}
