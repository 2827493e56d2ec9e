/*
 * Runs the database's forgot-password procedure for a user name and HTML agent, returns its status
 * string, and leaves its message name and message data on the transaction under the keys
 * "MessageName" and "MessageData". The single operation builds a callable statement on the
 * module's database transaction, binds the two inputs, registers three output slots, executes,
 * copies the outputs out, and closes the statement in a finally block. Callers read the message
 * values from the transaction after the call, and a later call overwrites them.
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
 * This is the oracle.apps.fnd.umx.password.server.ForgotPasswordImpl bean
 */
public class ForgotPasswordImpl extends OAApplicationModuleImpl 
{
  /**
   * This is the default constructor.
   */
  public ForgotPasswordImpl()
  {
  }
  /**
   * Prefix for diagnostic module names, which become, for example,
   * "fnd.umx.ForgotPasswordImpl.resetPassword.begin".
   */
  private final String gClassName = "fnd.umx.ForgotPasswordImpl";  
  public static final String RCS_ID = "$Header: ForgotPasswordImpl.java 120.2.12020000.2 2012/07/18 14:36:09 avelu ship $";
  /**
   * Evaluated once when the class loads, so the version string is recorded as a side effect of
   * initialising this field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.password.server");      
  
  /**
   * This is the resetPassword method which calls the
   * UMX_PASSWORD_PVT.ForgotPwd method. 
   * @param userName - The username of the user. 
   * @param htmlAgent - The HTML agent.
   * @return String - containing the status of operation.
   */
  public String resetPassword(String userName,String htmlAgent)
  {
    // Stays null when procedure logging is off; it is only read inside later logging checks.
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".resetPassword";  
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "userName="+ (userName==null?"null":userName.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "htmlAgent="+ (htmlAgent==null?"null":htmlAgent.toString()), OAFwkConstants.PROCEDURE);
    } 
    // Positions :1 to :5 map to the named procedure parameters; the indexes used in the bind,
    // register and get calls below must stay in step with this block.
    OracleCallableStatement stmt =
      (OracleCallableStatement)((OADBTransaction)getDBTransaction()).createCallableStatement(
       "BEGIN "  +
         "  UMX_PASSWORD_PVT.ForgotPwd      ( " +
         "  p_username => :1,  " + 
         "  p_htmlagent => :2,  " +          
         "  x_return_status => :3,  " +
         "  x_message_name  => :4,  " +
         "  x_message_data  => :5" +
         "  ); " +
         " END;",OADBTransaction.DEFAULT);
    try
    {
      try
      {
        stmt.setString(1,userName);
        stmt.setString(2,htmlAgent);
        // The four-argument form passes scale 0 and a maximum length, which caps the returned
        // status at 30, the message name at 120 and the message data at 2000 characters.
        stmt.registerOutParameter(3,Types.VARCHAR,0,30);
        stmt.registerOutParameter(4,Types.VARCHAR,0,120);
        stmt.registerOutParameter(5,Types.VARCHAR,0,2000);
        stmt.execute();
        // Outputs are readable only after execute has run.
        String retStatus = stmt.getString(3);
        String messName = stmt.getString(4);
        String messData = stmt.getString(5);
        ((OADBTransaction)getDBTransaction()).putValue("MessageName",messName);
        ((OADBTransaction)getDBTransaction()).putValue("MessageData",messData);
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        { 
          writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
        }
        // The finally block still closes the statement after this return.
        return retStatus;

      }
      catch(OAException ex)
      { 
        // An OAException is rethrown as is so it is not wrapped a second time.
        throw ex;
      } 
      catch(Exception e)
      { 
        // Any other failure, such as a SQL error from binding or executing, is wrapped into an
        // OAException.
        throw OAException.wrapperException(e);
      } 
    }
    finally
    { 
      // A failure to close is only logged, so it cannot replace the returned status or the
      // exception already being thrown.
      try
      {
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
    // Starts the business components tester with the "ForgotPasswordLocal" configuration of this
    // package.
    launchTester("oracle.apps.fnd.umx.password.server", "ForgotPasswordLocal");
  }
}
