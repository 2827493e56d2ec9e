/*
 * Backs a PL/SQL-based view object used to look up an employee and to check that a requested user
 * name can be used for that employee. initQuery binds the employee number and email as the two
 * where-clause parameters and runs the query. validate then inspects the first fetched row and, if
 * the employee has no user yet, asks the umx_register_user_pvt.TestUserName procedure about the
 * name. The procedure's status and message names are stored in the transaction, and a non-zero
 * status becomes an OAException, so a normal return from validate means the name was accepted.
 */
package oracle.apps.fnd.umx.empReg.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.sso.SSOManager;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class EmployeeInfoVOImpl extends OAPlsqlViewObjectImpl
{
  public static final String RCS_ID = "$Header: EmployeeInfoVOImpl.java 120.5 2008/01/11 15:56:25 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  private final String gClassName = "fnd.umx.empReg.server.EmpRegAMImpl";  

  public void initQuery(String emailAddress, String employeeNumber)
  {
      final String gMethodName = "fnd.umx.EmployeeInfoVOImpl.initQuery";
      if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      {
          writeDiagnostics(gMethodName+".begin", "Entering method initQuery in EmployeeInfoVOImpl class", OAFwkConstants.PROCEDURE);
          writeDiagnostics(gMethodName, "Parameters : emailAddress "+emailAddress+" employeeNumber "+employeeNumber, OAFwkConstants.PROCEDURE);
      }
      // Bind order: employee number first, then email address
    Object[] whereClauseParams = new Object[2];
    // Setting the Search Criteria Values
    whereClauseParams[0] =employeeNumber;
    whereClauseParams[1] =emailAddress;
    // Executes the Employees View Object
    this.setWhereClauseParams(whereClauseParams);
    // executeQuery replaces the current rows; callers read the first one afterwards with
    // getRowAtRangeIndex(0).
    this.executeQuery();  
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      writeDiagnostics(gMethodName+".end", "Exiting method initQuery in EmployeeInfoVOImpl class", OAFwkConstants.PROCEDURE);
    }
  }
  /**
   * This method checks for a valid User Name
   */
  public void validate(String username){
     final String gMethodName = "fnd.umx.EmployeeInfoVOImpl.validate";
     if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
     {
         writeDiagnostics(gMethodName+".begin", "Entering method validate in EmployeeInfoVOImpl class", OAFwkConstants.PROCEDURE);
     }
    EmployeeInfoVORowImpl row =
        (EmployeeInfoVORowImpl) getRowSet().getRowAtRangeIndex(0);

    // With no matching employee there is nothing to register, so the request is rejected as
    // invalid input before row is used.
    if (getRowAtRangeIndex(0) == null)
      throw new OAException("FND",
                                 "UMX_EMP_REG_INVALID_INPUT", (MessageToken[]) null);

    // A non-null user party id means the employee is already tied to a user, which stops
    // registration before the name is even tested.
    if((row.getUserPartyId()) != null)
    {
      throw new OAException("FND","UMX_EMP_REG_EMPEXISTS_MSG1");
    }    
    // Throws on a rejected name, so the exit trace below is written only on success.
    validateUsername(username);
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      writeDiagnostics(gMethodName+".end", "Exiting method validate in EmployeeInfoVOImpl class", OAFwkConstants.PROCEDURE);
    }
  }


  /**
   * This method calls umx_register_user_pvt.TestUserName to test the user name
   */
  private void validateUsername(String username){
     String methodName = null;
     if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
     {
       methodName = gClassName + ".validateUsername";
       writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
       writeDiagnostics(methodName, "username="+(username == null ? "null":username.toString()), OAFwkConstants.PROCEDURE);
     }
    // The transaction receives the test results as named values.
    OADBTransaction txn = (OADBTransaction)getDBTransaction();
	 int statusCode = 0;
    String msgAppName = null;
    String msgName = null;
	String strEmailAddrStratus = (String) txn.getValue("UMXUPCheckUsername");

 // Binds one input, the name, and four outputs: the status, message application, message name and
 // message text.
 OracleCallableStatement _stmt =
      (OracleCallableStatement)txn.createCallableStatement("begin umx_register_user_pvt.TestUserName (p_user_name        => :1," +
                                   "x_return_status    => :2," +
                                   "x_message_app_name => :3," +
                                   "x_message_name     => :4," +
                                   "x_message_text     => :5); end;",
                                   -1);
    try 
    {
          _stmt.setString(1, username);
          // The status is an integer, the application name is at most 50 characters, the message
          // name at most 30 and the text at most 2000.
          _stmt.registerOutParameter(2, OracleTypes.INTEGER, 0, 2);
          _stmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 50);
          _stmt.registerOutParameter(4, OracleTypes.VARCHAR, 0, 30);
          _stmt.registerOutParameter(5, OracleTypes.VARCHAR, 0, 2000);

          _stmt.execute();
          statusCode = _stmt.getInt(2);
          msgAppName = _stmt.getString(3);
          msgName = _stmt.getString(4);
          _stmt.getString(5);
            // The results are kept in the transaction even when the status is a failure, so later
            // code can read why a name was refused.
            txn.putValue("UMXTstUsrNameStatus", new Integer(statusCode));
            txn.putValue("UMXTstUserNameMsgAppName",msgAppName);
            txn.putValue("UMXTstUserNameMsgName",msgName);
    } 
    catch (Exception e) {
      throw OAException.wrapperException(e);
    }
    finally{
      // Errors while closing are ignored, so they cannot replace a result or an exception from the
      // call.
      if (_stmt!=null) {
        try {_stmt.close();}
        catch(Exception e){}
      }
    }

    // Status 3 is answered with a fixed FND message instead of the procedure's own, with its
    // LOGIN_URL token filled from SSOManager.getLoginUrl().
    if(statusCode == 3)
    {
      //message should have a hyperlink to the login page
      msgAppName = "FND";
      msgName = "UMX_SSO_ACCT_EXISTS";
      MessageToken[] tokens = new MessageToken[1];
      String loginUrl = SSOManager.getLoginUrl();
      tokens[0] = new MessageToken("LOGIN_URL",loginUrl);
      throw new OAException(msgAppName,msgName, tokens);
    }

    else if (statusCode != 0)
    {
         // Any other non-zero status reports the message the procedure named; a status of 0 falls
         // through as acceptance.
         throw new OAException(msgAppName,msgName);
    }
    if ( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
  }

}
