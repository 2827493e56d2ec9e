/*
 * Backs a form for creating a system account. init adds one blank row to FNDUserVO, and the two
 * password setters then write to that view's current row, so init must run before them. A separate
 * lookup reads a user's email from FNDAdminUserSummaryVO1. The registration methods create and
 * fetch a registration bean through the database transaction.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.jbo.Row;

public class CreateSystemAccountAMImpl extends OAApplicationModuleImpl 
{

  public static final String RCS_ID=
    "$Header: CreateSystemAccountAMImpl.java 120.0.12020000.3 2020/04/01 07:08:33 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.userAdmin.server");
  
  public void init() 
  {
    OAViewObject vo = (OAViewObject) getFNDUserVO();
    // The query runs first only if it has not run yet, so the new row goes into a prepared row
    // set.
    if(!vo.isPreparedForExecution())
      vo.executeQuery();    

    Row newRow = vo.createRow();
    vo.insertRow(newRow);

    // STATUS_INITIALIZED keeps the blank row from counting as a pending insert until one of its
    // attributes is set, so an untouched form posts nothing.
    newRow.setNewRowState(Row.STATUS_INITIALIZED);
  }
    
  public void setPwdOptionValue(String value)
  {
    Row currentRow = ((OAViewObject) getFNDUserVO()).getCurrentRow();
    

    // Maps the option to two flags. 'days' sets DaysValue false and AccessValue true, 'access'
    // does the reverse, and 'none' sets both true. Any other value changes neither flag, and a
    // null value throws on equals.
    if (value.equals("days"))
    {
      currentRow.setAttribute("DaysValue", Boolean.valueOf(false));
      currentRow.setAttribute("AccessValue", Boolean.valueOf(true));
    }  
    else if (value.equals("access"))
    {
      currentRow.setAttribute("AccessValue", Boolean.valueOf(false));
      currentRow.setAttribute("DaysValue", Boolean.valueOf(true));
    }
    else if (value.equals("none"))
    {
      currentRow.setAttribute("DaysValue", Boolean.valueOf(true));
      currentRow.setAttribute("AccessValue", Boolean.valueOf(true));
    }
   
  }


  public void setPasswordOption(String value)
  {
    Row currentRow = ((OAViewObject) getFNDUserVO()).getCurrentRow();
    
    currentRow.setAttribute("GeneratePasswordMethod", value);
  }  

  /**
   * Instantiates the bean for registrationType on the current transaction, then fetches it back.
   * Its log entries use the B2BRegistrationAMImpl names.
   */
  public RegistrationBean initializeRegistrationParams(String registrationType) throws Exception 
  {
    final String apiName = "initializeRegistrationParams";

    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".begin", "Entering Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);

    RegistrationAdmin.instantiateRegBean(registrationType, getOADBTransaction());

    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".end", "Exiting Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);
      
    return RegistrationAdmin.getRegistrationBean(getOADBTransaction());
  }

  /**
   * Only fetches the transaction's bean and never creates one.
   */
  public RegistrationBean getRegistrationBean() throws Exception
  {
    final String apiName = "getRegistrationBean";

    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".begin", "Entering Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);
      
    if (this.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics("fnd.umx.B2BRegistrationAMImpl" + "."+ apiName + ".end", "Exiting Method " + apiName +" of B2BRegistrationAMImpl",
                              OAFwkConstants.PROCEDURE);
      
    return RegistrationAdmin.getRegistrationBean(getOADBTransaction());
  }	
   
 /**
  * Starts the framework's test harness on the CreateSystemAccountAMLocal configuration.
  */
 public static void main(String[] args)
 {   launchTester("oracle.apps.fnd.umx.userAdmin.server", "CreateSystemAccountAMLocal"); }
 
  /**Container's getter for FNDUserVO
   */
  public FNDUserVOImpl getFNDUserVO()
  {
    return (FNDUserVOImpl)findViewObject("FNDUserVO");
  }

  /**Container's getter for FNDAdminUserSummaryVO1
   */
  public FNDAdminUserSummaryVOImpl getFNDAdminUserSummaryVO1()
  {
    return (FNDAdminUserSummaryVOImpl)findViewObject("FNDAdminUserSummaryVO1");
  }

  /**
   * 
   * Sample exported method
   */
  public void sampleCreateSystemAccountAMImplExportable()
  {
  }

  /**
   * 
   * Sample exported method
   */
  public void sampleCreateSystemAccountAMImplExportable2(String value)
  {
  }

  public String getEmailIdValue(String username) {
      OAViewObject emailVO = (OAViewObject) getFNDAdminUserSummaryVO1();      
      // Replaces any where clause on this view with a username match, and that clause stays set
      // after the call returns.
      emailVO.setWhereClause("USER_NAME=:1");      
      emailVO.setWhereClauseParam( 0, username);
      emailVO.executeQuery();

      String emailStr = null;
      // Only the first matching row is read; with no match the result stays null.
      if (emailVO != null && emailVO.hasNext()) {
            FNDAdminUserSummaryVORowImpl emailRow = (FNDAdminUserSummaryVORowImpl) emailVO.next();
            emailStr = (String) emailRow.getAttribute("PersonEmail");
      
      }
      // Rewinds the row iterator so that later next calls start from the first row again.
      emailVO.reset();
      return emailStr;
  }
  
}
