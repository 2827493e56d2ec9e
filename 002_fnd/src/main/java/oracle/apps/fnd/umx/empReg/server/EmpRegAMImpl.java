/*
 * Drives employee self-registration inside an application module. startRegProcess hands the
 * request parameters to RegistrationAdmin, which sets up a registration bean held for the current
 * transaction, and createUser later fills that bean. createUser looks up one employee through the
 * EmployeeDetailVO view object and settles the requested user name, either the caller's or one
 * suggested by the UMX_PUB PL/SQL package. It then has the view object validate the name and
 * copies the employee's name, party id and email into the bean. getSuggestedUserName and
 * getUserNamePolicyCode each run one PL/SQL block and also leave their results in the transaction
 * as named values for other code to read.
 */
package oracle.apps.fnd.umx.empReg.server;

import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.jdbc.OracleCallableStatement;

/*
 * This class provides Registration services to employees and contingent workers
 */
public class EmpRegAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: EmpRegAMImpl.java 120.8 2008/01/11 15:57:14 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Used as the prefix of the diagnostic names written by getSuggestedUserName and
   * getUserNamePolicyCode.
   */
  private final String gClassName = "fnd.umx.empReg.server.EmpRegAMImpl";
  private static final int USER_OK_CREATE = 0;
  private static final int USER_INVALID_NAME = 1;
  private static final int USER_EXISTS_IN_FND = 2;
  private static final int USER_SYNCHED = 3;
  private static final int USER_EXISTS_NO_LINK_ALLOWED = 4;


/**
 * Runs the framework's standalone tester for this module, using the EmpRegAMLocal configuration.
 */
public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.empReg.server", "EmpRegAMLocal");
  }

  /**
     * 
 * Fills the registration bean with the employee's details and the requested user name.
 * If no user name is given, the suggested user name for the employee is used.
     * @param emailAddress 
     * @param employeeNumber 
     * @param userName 
   */
  public void createUser(String emailAddress, String employeeNumber, String userName) throws Exception 
  {
      final String gMethodName = "fnd.umx.EmpRegAMImpl.createUser";
      if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
        writeDiagnostics(gMethodName+".begin", "Entering method createUser", OAFwkConstants.PROCEDURE);
        writeDiagnostics(gMethodName, "Parameters: emailAddress "+emailAddress+
                                      "employeeNumber "+employeeNumber+
                                      "userName "+(userName==null?"null":userName), OAFwkConstants.PROCEDURE);
      }

      // Both branches below either assign this or throw, so it is never null when validate is
      // reached.
      String requestedUserName = null;
    // A null email is passed on unchanged; otherwise the upper-cased form is what gets bound to
    // the employee query.
    if (emailAddress != null)
      emailAddress = emailAddress.toUpperCase(); 
    EmployeeInfoVOImpl employeeVO = initEmployeesQuery(emailAddress, employeeNumber);   
    // Only the first row of the current range is used. Any further matching employees are ignored,
    // and this is null when the query found none.
    EmployeeInfoVORowImpl row = 
        (EmployeeInfoVORowImpl) employeeVO.getRowSet().getRowAtRangeIndex(0);
    
    // A caller-supplied name wins over the suggestion and is upper-cased, so jsmith becomes
    // JSMITH; this branch does not need the employee row.
    if (userName != null)
    {  
      requestedUserName = userName.toUpperCase();
    }
    else
    {
      // Without a matching employee there is no party id to base a suggestion on, so the input is
      // rejected here.
      if (row == null)
      {
         throw new OAException("FND",
                               "UMX_EMP_REG_INVALID_INPUT");
      }
      if( row.getEmployeePartyId() == null)
        throw new OAException("FND","UMX_EMP_NULL_PARTY_ID");
      // The suggestion is fetched from the database by party id, and as a side effect it is also
      // stored in the transaction under SuggestedUserName.
      requestedUserName = getSuggestedUserName(row.getEmployeePartyId().longValue());
    }
    
    //throws an exception if the requestedUserName is invalid
    employeeVO.validate(requestedUserName);
  
    // Reaching here means validate passed, and it only passes when a first row exists, so row is
    // non-null below. The bean is looked up from the transaction again for each setter rather than
    // kept in a local.
    try 
    {
      RegistrationAdmin.getRegistrationBean(getOADBTransaction()).setFirstName(
          row.getFirstName());
      RegistrationAdmin.getRegistrationBean(getOADBTransaction()).setLastName(row.getLastName());
      // The party id Number is stored in the bean in its string form.
      RegistrationAdmin.getRegistrationBean(getOADBTransaction()).setPersonPartyId(
          (row.getEmployeePartyId()).toString());  
      RegistrationAdmin.getRegistrationBean(getOADBTransaction()).setPrimaryEmailAddress(row.getEmailAddress());
      RegistrationAdmin.getRegistrationBean(getOADBTransaction()).setRequestedUsername(requestedUserName);
    } 
    catch (Exception e) 
    {
      // Any failure while reading the row or filling the bean is rethrown as an OAException
      // wrapping the cause.
      throw OAException.wrapperException(e);
    }
    finally
    {
        // Once the try block is entered, the exit trace is written whether the bean was filled or
        // an exception escaped.
        if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
            writeDiagnostics(gMethodName+".end", "Exiting the finally of method createUser", OAFwkConstants.PROCEDURE);
    }    
  }

  /*
   * This method returns the suggested username for the input party id
   */
  private String getSuggestedUserName(long partyId)     
  {
    // Stays null when procedure logging is off, since it is only used in diagnostics.
    String    methodName =  null;
    String    retVal = null;
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName + ".get_suggested_username";
      writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
    }

    // Named binds: :1 is the party id going in, and :2 is the suggested name coming out.
    String _procName = 
      "BEGIN   UMX_PUB.get_suggested_username      (   p_person_party_id => :1,"    +
      "    x_suggested_username => :2  );  END;";
      
    OracleCallableStatement _cst = 
        (OracleCallableStatement)((OADBTransaction)getDBTransaction()).createCallableStatement(_procName, OADBTransaction.DEFAULT);

    try
    {
            // Get suggested username
            int _pos = 0;
      // _pos goes to 1 and then 2, so afterwards it points at the out parameter read back below;
      // inserting another bind would shift both positions.
      _cst.setLong(++_pos, partyId); 
      // The out parameter is a VARCHAR of at most 100 characters.
      _cst.registerOutParameter(++_pos, Types.VARCHAR, 0, 100);
            _cst.execute();
            retVal = _cst.getString(_pos);

        ((OADBTransaction)this.getDBTransaction()).putValue("SuggestedUserName", retVal);

      if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
        writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    catch (OAException oae)
    {
      // Framework exceptions pass through untouched. Anything else, such as a SQLException, is
      // wrapped, so callers only ever see OAException.
      throw oae;
    }    
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);     
    }
    finally
    {
      try
      {
        // The statement is closed on every path. A failure to close is only logged, so it never
        // hides the result or the original exception.
        _cst.close();
      }
      catch (Exception e)
      { 
        if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
          writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }
    }
    return retVal;  
  }
  /**
   * 
 * This method initializes the EmployeeInfoVO in EmpRegAM with EmployeeNumber and EmailAddress
   */
  public EmployeeInfoVOImpl initEmployeesQuery(String emailAddress, String employeeNumber) {
     final String gMethodName = "fnd.umx.EmpRegAMImpl.initEmployeesQuery";
     if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
     {
         writeDiagnostics(gMethodName+".begin", "Entering method initEmployeesQuery in EmpRegAMImpl class", OAFwkConstants.PROCEDURE);
         writeDiagnostics(gMethodName, "Parameters : emailAddress "+emailAddress+" employeeNumber "+employeeNumber, OAFwkConstants.PROCEDURE);
     }
    // The view object instance is looked up by name in this module. If it is missing, the error
    // carries the employee number and email as message tokens.
    EmployeeInfoVOImpl employeeDetailVO = getEmployeeDetailVO();
    if(employeeDetailVO==null)
    {
      MessageToken[] tokens = 
        { new MessageToken("EMP_ID", employeeNumber),
          new MessageToken("EMAIL", emailAddress) };            
      
      throw new OAException("FND","UMX_EMP_REG_INVALID_INPUT", tokens);
    }
    // The query runs right away, so on return the view object's row set holds the matches for
    // these two values.
    employeeDetailVO.initQuery(emailAddress, employeeNumber);
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
        writeDiagnostics(gMethodName+".end", "Exiting method initEmployeesQuery in EmpRegAMImpl class", OAFwkConstants.PROCEDURE);
    }
    // Returns the same instance whose first row createUser and validate read.
    return employeeDetailVO;
  }

  /**
   * 
 * This method will start the User Registration Process
 * by instantiating the registration bean for the transaction.
   */
  public void startRegProcess(String umxRegParams) throws Exception {
      final String gMethodName = "fnd.umx.EmpRegAMImpl.startRegProcess";
      if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
          writeDiagnostics(gMethodName+".begin", "Entering method startRegProcess in EmpRegAMImpl class", OAFwkConstants.PROCEDURE);
          writeDiagnostics(gMethodName, "Parameters : umxRegParams "+umxRegParams, OAFwkConstants.PROCEDURE);
      }

    // The bean set up here is tied to the current transaction, and createUser and
    // getRegistrationBean read it back from that same transaction.
    RegistrationAdmin.instantiateRegBean(umxRegParams,getOADBTransaction());    
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      writeDiagnostics(gMethodName+".end", "Exiting method startRegProcess in EmpRegAMImpl class", OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Container's getter for EmployeeDetailVO
   */
  public EmployeeInfoVOImpl getEmployeeDetailVO()
  {
    // Returns null if the module has no instance by this name; initEmployeesQuery checks for that
    // case.
    return (EmployeeInfoVOImpl)findViewObject("EmployeeDetailVO");
  }

  /**
* Returns the registration bean of the current transaction
 */
public RegistrationBean getRegistrationBean() 
{
    final String gMethodName = "fnd.umx.EmpRegAMImpl.getRegistrationBean";
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      writeDiagnostics(gMethodName+".begin", "Entering method getRegistrationBean in EmpRegAMImpl class", OAFwkConstants.PROCEDURE);
    }
    try 
    {
      // Any lookup failure is wrapped in an OAException, and the finally block logs the exit
      // either way.
      return RegistrationAdmin.getRegistrationBean(getOADBTransaction());
    } 
    catch (Exception e) 
    {
      throw OAException.wrapperException(e);
    }
    finally 
    {
      if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
        writeDiagnostics(gMethodName+".end", "Exiting finally clause of method getRegistrationBean in EmpRegAMImpl class", OAFwkConstants.PROCEDURE);        
    }
}
  

  /**
   * This method gets the User Name Policy and stores its code, description,
   * prompt and hint in the transaction
   */
  public String getUserNamePolicyCode() 
  {
    String    methodName =  null;
    String    retVal = null;
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName + ".getUserNamePolicy";
      writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
    }
      // All four parameters are outputs; the procedure takes no input.
      String _procName =
      "BEGIN   UMX_PUB.get_username_policy_desc      (   x_policy_code => :1,"+
      "    x_description => :2,"+
      "    x_prompt      => :3,"+
      "    x_hint        => :4  );  END;";
            
    OracleCallableStatement _cst = 
        (OracleCallableStatement)((OADBTransaction)getDBTransaction()).createCallableStatement(_procName, OADBTransaction.DEFAULT);
                
    try
    {
      // These sizes cap the code at 30 characters and the description, prompt and hint at 80 each.
      _cst.registerOutParameter(1, Types.VARCHAR, 0, 30);
      _cst.registerOutParameter(2, Types.VARCHAR, 0, 80);
      _cst.registerOutParameter(3, Types.VARCHAR, 0, 80);
      _cst.registerOutParameter(4, Types.VARCHAR, 0, 80);

      _cst.execute();
       
      // Only the code is returned; the other three values can only be reached through the
      // transaction values stored below.
      retVal = _cst.getString(1);
      String policyDesc = _cst.getString(2);
      String policyPrompt = _cst.getString(3);
      String policyHint = _cst.getString(4);

        ((OADBTransaction)this.getDBTransaction()).putValue("UserNamePolicyCode", retVal);
        ((OADBTransaction)this.getDBTransaction()).putValue("UserNamePolicyPrompt", policyPrompt);
        ((OADBTransaction)this.getDBTransaction()).putValue("UserNamePolicyHint", policyHint);
        ((OADBTransaction)this.getDBTransaction()).putValue("UserNamePolicyDesc", policyDesc);

      if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
        writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);

    }
      catch (OAException oae)
      {
          // Same handling as getSuggestedUserName: framework exceptions pass through as they are,
          // and others are wrapped.
          throw oae;
      }    
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);     
    }
    finally
    {
      // A failure to close is only logged, so the code already read is still returned.
      try{        _cst.close();     }
      catch (Exception e)
      { 
        if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
            writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }    
    }
  
    // Null if the procedure leaves the policy code unset.
    return retVal;  
  }   


}
