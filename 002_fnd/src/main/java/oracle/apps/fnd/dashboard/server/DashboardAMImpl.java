package oracle.apps.fnd.dashboard.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class DashboardAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: DashboardAMImpl.java 120.0 2005/05/07 08:34:34 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.dashboard.server");

  /**
   * This is the default constructor (do not remove)
   */
  public DashboardAMImpl()
  {
  }

  /**
   * Launches the tester for this application module.
   * @param args not used.
   */
  public static void main(String[] args)
  {
    // Starts the module tester for this package with the DashboardAMLocal configuration.
    launchTester("oracle.apps.fnd.dashboard.server",
                 "DashboardAMLocal"); 
  }

  /**
   * Container's getter for MenusHGridVO
   */
  public MenusHGridVOImpl getMenusHGridVO()
  {
    // Looks up the view object instance by its name; the cast requires that instance to be a
    // MenusHGridVOImpl.
    return (MenusHGridVOImpl)findViewObject("MenusHGridVO");
  }

  /**
   * Container's getter for FunctionsHGridVO
   */
  public FunctionsHGridVOImpl getFunctionsHGridVO()
  {
    return (FunctionsHGridVOImpl)findViewObject("FunctionsHGridVO");
  }

}
