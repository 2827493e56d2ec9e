/*
 * Serves the two login-help requests, forgotten password by user name and forgotten user name by
 * email, each by calling a database procedure that also takes the originating page and the HTML
 * agent. Both methods follow the same path: bind three inputs, register two outputs, execute,
 * return the status, and store the message name on the transaction under "MessageName" for the
 * caller to read afterwards. Unlike ForgotPasswordImpl, no message data is returned, so only the
 * one transaction key is written. Each method closes its statement in a finally block whether the
 * call succeeds or fails.
 */
package oracle.apps.fnd.umx.password.server;

import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jdbc.OracleCallableStatement;

/**
 * This is the oracle.apps.fnd.umx.password.server.LoginHelpAMImpl bean
 */
public class LoginHelpAMImpl extends OAApplicationModuleImpl 
{
  /**
   * This is the default constructor.
   */
  public LoginHelpAMImpl()
  {
  }
  /**
   * Diagnostic prefix; it reads "LoginHelpImpl" rather than the class name, so log entries for
   * these methods appear under "fnd.umx.LoginHelpImpl".
   */
  private final String gClassName = "fnd.umx.LoginHelpImpl";  
  public static final String RCS_ID = "$Header: LoginHelpAMImpl.java 120.2.12020000.4 2018/09/24 10:22:39 ssumaith ship $";
  /**
   * Evaluated at class load, recording the version string as a side effect.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.password.server");        
  
  /**
   * This is the forgottenPassword method which calls the
   * UMX_LOGIN_HELP_PVT.ForgottenPwd method. 
   * @param userName - The username of the user. 
   * @param origPage - original page of the request.
   * @param htmlAgent - The HTML agent.
   * @return String - containing the status of operation.
   */
  public String forgottenPassword(String userName,String origPage,String htmlAgent)
  {
    // Null unless procedure logging is on; only read inside logging checks.
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".forgottenPassword";  
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      // Only the user name is logged; the page and agent inputs are not.
      writeDiagnostics(methodName, "userName="+ (userName==null?"null":userName.toString()), OAFwkConstants.PROCEDURE);
    } 
    // Inputs bind to :1 to :3 and outputs to :4 and :5; the index numbers below depend on this
    // order.
    OracleCallableStatement stmt =
      (OracleCallableStatement)((OADBTransaction)getDBTransaction()).createCallableStatement(
       "BEGIN "  +
         "  UMX_LOGIN_HELP_PVT.ForgottenPwd      ( " +
         "  p_username => :1,  " + 
         "  p_orig_page => :2,  " +   
         "  p_HTMLAgent => :3,  " +              
         "  x_return_status => :4,  " +
         "  x_message_name  => :5 " +
         "  ); " +
         " END;",OADBTransaction.DEFAULT);
    try
    {
      try
      {
        stmt.setString(1,userName);
        stmt.setString(2,origPage);
        stmt.setString(3,htmlAgent);
        // Scale 0 with maximum lengths of 30 for the status and 120 for the message name.
        stmt.registerOutParameter(4,Types.VARCHAR,0,30);
        stmt.registerOutParameter(5,Types.VARCHAR,0,120);
        stmt.execute();
        // Read only after execute; index 4 holds the status and index 5 the message name.
        String retStatus = stmt.getString(4);
        String messName = stmt.getString(5);
        ((OADBTransaction)getDBTransaction()).putValue("MessageName",messName);
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        { 
          writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
        }
        // The statement is still closed by the finally block after this return.
        return retStatus;

      }
      catch(OAException ex)
      { 
        // OAException passes through unchanged to avoid double wrapping.
        throw ex;
      } 
      catch(Exception e)
      { 
        // Other exceptions, such as SQL errors, are wrapped into an OAException.
        throw OAException.wrapperException(e);
      } 
    }
    finally
    { 
      try
      {
        // Close errors are logged and swallowed so they cannot mask the result or the first
        // exception.
        stmt.close(); 
      }
      catch(Exception ex)
      {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
          writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }
    } 
  }
  
  /**
   * This is the forgottenUserName method which calls the
   * UMX_LOGIN_HELP_PVT.ForgottenUname method. 
   * @param email - The email address of the user. 
   * @param origPage - original page of the request.
   * @param htmlAgent - The HTML agent.
   * @return String - containing the status of operation.
   */
  public String forgottenUsername(String email,String origPage,String htmlAgent)
  {
    // Same flow as forgottenPassword, but keyed by email address and calling the user name
    // procedure.
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".forgottenUsername";  
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      // The email is logged, but the page and agent inputs are not.
      writeDiagnostics(methodName, "email="+ (email==null?"null":email.toString()), OAFwkConstants.PROCEDURE);
    } 
    // Binding order matches forgottenPassword: three inputs at :1 to :3, then status at :4 and
    // message name at :5.
    OracleCallableStatement stmt =
      (OracleCallableStatement)((OADBTransaction)getDBTransaction()).createCallableStatement(
       "BEGIN "  +
         "  UMX_LOGIN_HELP_PVT.ForgottenUname      ( " +
         "  p_email => :1,  " + 
         "  p_orig_page => :2,  " +   
         "  p_HTMLAgent => :3,   " +              
         "  x_return_status => :4,  " +
         "  x_message_name  => :5 " +
         "  ); " +
         " END;",OADBTransaction.DEFAULT);
    try
    {
      try
      {
        // Index 1 takes the email here in place of a user name.
        stmt.setString(1,email);
        stmt.setString(2,origPage);
        stmt.setString(3,htmlAgent);
        // The status is capped at 30 characters and the message name at 120.
        stmt.registerOutParameter(4,Types.VARCHAR,0,30);
        stmt.registerOutParameter(5,Types.VARCHAR,0,120);
        stmt.execute();
        String retStatus = stmt.getString(4);
        String messName = stmt.getString(5);
        ((OADBTransaction)getDBTransaction()).putValue("MessageName",messName);
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        { 
          writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
        }
        // Returned before the finally block closes the statement.
        return retStatus;

      }
      catch(OAException ex)
      { 
        throw ex;
      } 
      catch(Exception e)
      { 
        // Non-OA failures are converted to OAException so callers see one exception type.
        throw OAException.wrapperException(e);
      } 
    }
    finally
    { 
      try
      {
        // Closing is attempted even after a failure; a close error only produces a log entry.
        stmt.close(); 
      }
      catch(Exception ex)
      {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
          writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }
    } 
  }  

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the tester with the "LoginHelpLocal" configuration.
    launchTester("oracle.apps.fnd.umx.password.server", "LoginHelpLocal");
  }
}
