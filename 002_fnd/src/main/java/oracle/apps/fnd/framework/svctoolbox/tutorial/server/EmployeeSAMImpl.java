/*
 * Application module that hands out its "Employee" view object through a typed getter and can
 * start the framework tester from main.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class EmployeeSAMImpl extends OAApplicationModuleImpl  
{
  public static final String RCS_ID = "$Header: EmployeeSAMImpl.java 120.1 2009/06/24 11:53:39 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

  /**
   * This is the default constructor
   */
  public EmployeeSAMImpl()
  {
  }

  /**
   * Container's getter for Employee
   */
  public EmployeeSVOImpl getEmployee()
  {
    // Finds the view-object instance named "Employee" in this module and casts it to
    // EmployeeSVOImpl.
    return (EmployeeSVOImpl)findViewObject("Employee");
  }

  /**
   * sample main for debug
   */
  public static void main(String[] args)
  {
    // Starts the tester with this package and the EmployeeSAMLocal configuration name.
    launchTester("oracle.apps.fnd.framework.svctoolbox.tutorial.server", "EmployeeSAMLocal");
  }
}
