package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.server.FndApplicationVOImpl;

/**
 * Application Module Implementation for the application LOV.
 */
//  ---------------------------------------------------------------------
//  ---    Object Relationships
//  ---
//  ---     FndApplicationVO
//  ---------------------------------------------------------------------


public class ApplicationLOVAMImpl extends OAApplicationModuleImpl
{
  public static final String  RCS_ID = "$Header: ApplicationLOVAMImpl.java 120.0 2005/05/07 12:11:39 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
   * This is the default constructor.
   */
  public ApplicationLOVAMImpl()
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) 
  {
	  // Starts the Business Components tester with the ApplicationLOVLocal configuration of this
	  // package.
	  launchTester("oracle.apps.fnd.umx.lov.server", "ApplicationLOVLocal");
  }

  /**Container's getter for FndApplicationVO
   */
  public FndApplicationVOImpl getFndApplicationVO() 
  {
    // The name must match the view object instance declared for this module.
    return (FndApplicationVOImpl)findViewObject("FndApplicationVO");
  }
}
