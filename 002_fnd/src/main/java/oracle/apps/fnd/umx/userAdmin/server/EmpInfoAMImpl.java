package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/****************************************************************************
 * Application module for EmpInfo page
 *
 */ 
public class EmpInfoAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: EmpInfoAMImpl.java 120.0.12020000.2 2013/06/11 10:32:43 jsmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
  public EmpInfoAMImpl()
  {
  }
   

   /**
    *
    * This is the main method for the application module. It is supplied
    * so that the batch tester can be used to run this application module.
    *
    */

   public static void main(String[] args) {
     launchTester("oracle.apps.fnd.umx.userAdmin.server", /* package */
                  "EmpInfoAMLocal" /* Configuration Name */);
   }

  /**
   *  Container's getter for EmployeeContactInfoVO
   */
  public EmployeeContactInfoVOImpl getEmployeeContactInfoVO() {
    // Resolved by instance name, so the name must match the application module definition.
    return (EmployeeContactInfoVOImpl)findViewObject("EmployeeContactInfoVO");
  }

 /**
   * Method initializes the employee contact info and business group view objects with bind variables.
   * @param personId param to initiate the employee contact info query.
   * @param businessGroupId param to initiate the business group query.
   */
  public void initQuery(String personId, String businessGroupId)
  {
    // The contact info query runs again only when personId differs from its current bind value.
    getEmployeeContactInfoVO().initQuery(personId);
    getBusinessGroupVO().initQuery(businessGroupId);
  }

   /**
    *  Container's getter for BusinessGroupVO
    */
   public BusinessGroupVOImpl getBusinessGroupVO() {
     return (BusinessGroupVOImpl)findViewObject("BusinessGroupVO");
   }


  /**
   * Re-queries the employee contact info; the business group id is not used.
   */
  public void handleBusGroupChange(String personId, String businessGroupId)
  {
    // Only the contact info view object is refreshed here, and only if personId changed; the
    // business group view object keeps its current rows.
    getEmployeeContactInfoVO().initQuery(personId);
  }

}
