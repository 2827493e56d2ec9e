/*
 * Declares an application module with no methods of its own beyond its constructor. All runtime
 * behavior comes from OAApplicationModuleImpl. Its main method starts the Business Components
 * tester on the FlowLaunchContainerAMLocal configuration for interactive debugging.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class FlowLaunchContainerAMImpl extends OAApplicationModuleImpl
{
    /** The RCS Id */
    public static final String RCS_ID = "$Header: FlowLaunchContainerAMImpl.java 120.0 2005/05/07 12:20:28 builduser noship $";
    /** A flag to indicate if the RCS Id is already recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.userAdmin.server", "FlowLaunchContainerAMLocal");
  }

  /**
   *
   * This is the default constructor (do not remove)
   */
  public FlowLaunchContainerAMImpl()
  {
  }
}
