/*
 * Runs the steps of a password reset by calling PL/SQL procedures in UMX_LOGIN_HELP_PVT through
 * the application module's database transaction. ValidateAuthKey checks an authentication key
 * against a workflow item key, and validateRequest checks a username as well. resetPassword sets
 * the new password, and completeActivity completes the activity for an item key. Each method
 * builds an anonymous PL/SQL block, binds its inputs by position, executes it and copies out
 * values such as the attempt count and message name into transaction values, then returns the
 * procedure's status string. These transaction values are shared by all four methods, so each call
 * overwrites only the keys it sets and leaves the others as an earlier call stored them.
 */
package oracle.apps.fnd.umx.password.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jdbc.OracleCallableStatement;

public class ResetPwdAMImpl extends OAApplicationModuleImpl
{
  private final String gClassName = "fnd.umx.ResetPwdAMImpl";
 /**
   * This is the default constructor
   */
  public ResetPwdAMImpl()
  {
  }
  /*****************************************************************
   *    This function Calls Code Base Procedure to validate       *
   *    the Auth Key and returns the return status.               *
   *    The number of attempts and the message name are stored   *
   *    in the transaction.                                       *
   *****************************************************************/
  public String ValidateAuthKey(String sAuthKey, String sItemKey)
  {
    String methodName = "fnd.umx.ResetPwdAMImpl.validateRequest";

    // Procedure-level logging masks the auth key with asterisks but writes the item key in full; a
    // null argument is logged as the word null.
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "sAuthKey=" + (sAuthKey == null ? "null" : "********"), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "sItemKey=" + (sItemKey == null ? "null" : sItemKey), OAFwkConstants.PROCEDURE);
    }

    // The statement is created before the try block, so a failure while creating it propagates
    // unwrapped and there is nothing to close; once it exists, the finally block always closes it.
    OracleCallableStatement  mystmt = null;
    // This is the string representing the procedure implementation.
    String callCode = "BEGIN " +
      "  UMX_LOGIN_HELP_PVT.ValidateAuthKey " +
      "     ( " +
      "  p_authkey => :1,  " +
      "  p_itemkey => :2,  " +
      "  x_no_attempts => :3,  " +
      "  x_return_status => :4,  " +
      "  x_message_name  => :5" +
      "  );  END;";
    // Gets the callableStatement object with the 
    // procedure implementation.
    mystmt =  (OracleCallableStatement)
                          ( (OADBTransaction)
                           (getDBTransaction())
                          ).createCallableStatement(callCode, OADBTransaction.DEFAULT);
    try
    {
      // Binds the in parameters and registers the out parameters.
      mystmt.setString(1, sAuthKey);
      mystmt.setString(2, sItemKey);
      // The four-argument form passes a scale of 0 and a maximum length, so the attempt count is
      // read as a string of at most 2 characters, the status of at most 30 and the message name of
      // at most 120.
      mystmt.registerOutParameter(3, java.sql.Types.VARCHAR,0,2);
      mystmt.registerOutParameter(4, java.sql.Types.VARCHAR,0,30);
      mystmt.registerOutParameter(5, java.sql.Types.VARCHAR,0,120);

      // Invoke the PlSql Procedure Call.
      mystmt.execute();

      // getting and setting the output parameters.
      String sNoAttempt = mystmt.getString(3);
      // Indices 3 to 5 match the :3 to :5 placeholders, which the block passes to x_no_attempts,
      // x_return_status and x_message_name.
      String sReturnStatus = mystmt.getString(4);
      // Right after these reads, the message name and attempt count are stored in the transaction
      // under MessageName and NoAttempt, so callers read them from there rather than from the
      // return value.
      String sMessageName = mystmt.getString(5);

      ((OADBTransaction)getDBTransaction()).putValue("MessageName",sMessageName);
      ((OADBTransaction)getDBTransaction()).putValue("NoAttempt", sNoAttempt);

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
              writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    
      // Only the status string is returned, and its possible values are set by the PL/SQL
      // procedure.
      return sReturnStatus;   
    }
    catch( OAException e )
    {
      // Framework exceptions are rethrown unchanged so that their message and severity are kept;
      // any other failure, such as a SQLException from execute, is wrapped in an OAException
      // instead.
      throw (e);
    }
    catch( Exception e )
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      // A failure to close is only logged, so it cannot replace the status being returned or an
      // exception already being thrown.
      try
      {
        mystmt.close();
      }  
      catch( Exception e )
      {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
         writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }
    }
  }  
  /**
   * Validates a reset request for a username together with the auth key and item key through
   * validateResetPwdReq. It follows the same bind, execute, store and close sequence as
   * ValidateAuthKey, with every out index shifted up by one because the username takes position 1.
   */
  public String validateRequest(String sUsername, String sAuthKey, String sItemKey)
  {
    String methodName = "fnd.umx.ResetPwdAMImpl.validateRequest";

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      // The username and item key are logged in full, while the auth key appears only as
      // asterisks.
      writeDiagnostics(methodName, "sUsername=" + (sUsername == null ? "null" : sUsername), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "sAuthKey=" + (sAuthKey == null ? "null" : "********"), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "sItemKey=" + (sItemKey == null ? "null" : sItemKey), OAFwkConstants.PROCEDURE);
    }

    OracleCallableStatement  mystmt = null;
    // This is the string representing the procedure implementation.
    String callCode = "BEGIN " +
      "  UMX_LOGIN_HELP_PVT.validateResetPwdReq " +
      "     ( " +
      "  p_username => :1,  " +
      "  p_authkey => :2,  " +
      "  p_itemkey => :3,  " +
      "  x_no_attempts => :4,  " +
      "  x_return_status => :5,  " +
      "  x_message_name  => :6" +
      "  );  END;";
    // Gets the callableStatement object with the 
    // procedure implementation.
    mystmt =  (OracleCallableStatement)
                          ( (OADBTransaction)
                           (getDBTransaction())
                          ).createCallableStatement(callCode, OADBTransaction.DEFAULT);
    try
    {     
      // Binds the in parameters and registers the out parameters.
      mystmt.setString(1, sUsername);
      mystmt.setString(2, sAuthKey);
      mystmt.setString(3, sItemKey);
      // As in ValidateAuthKey, the attempt count allows at most 2 characters, the status at most
      // 30 and the message name at most 120.
      mystmt.registerOutParameter(4, java.sql.Types.VARCHAR,0,2);
      mystmt.registerOutParameter(5, java.sql.Types.VARCHAR,0,30);
      mystmt.registerOutParameter(6, java.sql.Types.VARCHAR,0,120);

      // Invoke the PlSql Procedure Call.
      mystmt.execute();
      // getting and setting the output parameters.
      String sNoAttempt = mystmt.getString(4);
      String sReturnStatus = mystmt.getString(5);
      // These values overwrite any MessageName and NoAttempt that an earlier call stored in the
      // same transaction.
      String sMessageName = mystmt.getString(6);
    
      ((OADBTransaction)getDBTransaction()).putValue("MessageName",sMessageName);
      ((OADBTransaction)getDBTransaction()).putValue("NoAttempt", sNoAttempt);
      
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
              writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);

      return sReturnStatus;     
    }
    catch( OAException e )
    {
      throw (e);
    }
    catch( Exception e )
    {
      // Non-framework failures are wrapped so that callers only ever see OAException from this
      // method.
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        // Close errors are swallowed after logging, so the return value or the exception being
        // thrown is kept.
        mystmt.close();
      }
      catch( Exception e )
      {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
          writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }
    }
  }
/*****************************************************************
   *    This function Calls Code Base Procedure to reset the password
   *    and returns the value retrieved like Error Validation.    *
   *****************************************************************/
  public String resetPassword(String sUserName, String sPassword, String sItemkey, String sAuthkey) 
   {
    // methodName stays null when procedure logging is off; every later use of it is behind the
    // same logging check, so the null is never written.
    String methodName = null;

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = "fnd.umx.ResetPwdAMImpl.resetPassword";
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      // The password and auth key are masked. Labels are joined with no separator, so a log line
      // reads like userName=ABCpassword=********.
      writeDiagnostics(methodName, "userName=" + (sUserName == null ? "null" : sUserName.toString()) + "password=" +
                        (sPassword == null ? "null" : "********"), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "sItemKey=" + (sItemkey == null ? "null" : sItemkey.toString()) + "sAuthKey=" +
                        (sAuthkey == null ? "null" : "********"), OAFwkConstants.PROCEDURE);
    }

    OracleCallableStatement  mystmt =null;
    // The block has eight binds: four inputs, followed by the attempt count, status, message name
    // and message data as outputs.
    String callCode = "BEGIN " +
    "  UMX_LOGIN_HELP_PVT.ResetPassword " +
    "     ( " +
    "  p_username => :1,  " +
    "  p_password => :2,  " +
    "  p_itemkey => :3,  " +
    "  p_authkey => :4,  " +
    "  x_no_attempts => :5,  " +
    "  x_return_status => :6,  " +
    "  x_message_name  => :7,  " +
    "  x_message_data  => :8" +
    "  );  END;";
   
    mystmt =  (OracleCallableStatement)
                        ( (OADBTransaction)
                         (getDBTransaction())
                        ).createCallableStatement(callCode, OADBTransaction.DEFAULT);
    try
    {
      mystmt.setString(1, sUserName);
      mystmt.setString(2, sPassword);
      mystmt.setString(3,sItemkey);
      mystmt.setString(4,sAuthkey);
      // Here the attempt count allows up to 10 characters instead of 2, and message data up to
      // 4000, the largest out length registered anywhere in this class.
      mystmt.registerOutParameter(5, java.sql.Types.VARCHAR,0,10);
      mystmt.registerOutParameter(6, java.sql.Types.VARCHAR,0,30);
      mystmt.registerOutParameter(7, java.sql.Types.VARCHAR,0,120);
      mystmt.registerOutParameter(8, java.sql.Types.VARCHAR,0,4000);

      mystmt.execute();
      
      String sNoAttempt = mystmt.getString(5);
      String sReturnStatus = mystmt.getString(6);
      String sMessageName = mystmt.getString(7);
      // Only this method sets MessageData, so after a later validate or completeActivity call the
      // transaction still holds the value from this call.
      String sMessageData = mystmt.getString(8);
      
      ((OADBTransaction)getDBTransaction()).putValue("NoAttempt", sNoAttempt);
      ((OADBTransaction)getDBTransaction()).putValue("MessageName",sMessageName);      
      ((OADBTransaction)getDBTransaction()).putValue("MessageData",sMessageData);

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
              writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);      
 
      return sReturnStatus;   
    }
    catch( OAException e )
    {
      throw (e);
    }
    catch( Exception e )
    {
      // Any non-framework failure, including one from execute or getString, is rethrown as an
      // OAException wrapper.
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        // Runs on success and on failure alike, freeing the statement whether or not the procedure
        // succeeded.
        mystmt.close();
      }
      catch( Exception e )
      {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
         writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);
      }
    }
  }
  /*****************************************************************
   *    This function Calls Code Base Procedure to complete the   *
   *    activity for the given item key and returns the status.   *
   *****************************************************************/
  public String completeActivity(String sItemKey)
  {     
    // Left null unless procedure logging is on; it is read only behind the same check.
    String methodName = null;

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {   
      methodName = "fnd.umx.ResetPwdAMImpl.completeActivity";    
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "sItemKey=" + (sItemKey == null ? "null" : sItemKey.toString()), OAFwkConstants.PROCEDURE);
    }

    OracleCallableStatement mystmt = null;
    // Only an item key goes in and no attempt count comes back, so NoAttempt in the transaction
    // keeps whatever an earlier call stored there.
    String callCode = "BEGIN   UMX_LOGIN_HELP_PVT.CompleteActivity " +
    "     (   p_itemKey => :1,  " +
    "  x_return_status => :2,  " +
    "  x_message_name  => :3" +
    "  );  END;";
    mystmt =  (OracleCallableStatement)
                        ( (OADBTransaction)
                         (getDBTransaction())
                        ).createCallableStatement(callCode, OADBTransaction.DEFAULT);
    try
    {
      mystmt.setString(1, sItemKey);
      mystmt.registerOutParameter(2, java.sql.Types.VARCHAR,0,30);
      mystmt.registerOutParameter(3, java.sql.Types.VARCHAR,0,120);

      mystmt.execute();

      String sReturnStatus = mystmt.getString(2);   
      // Out index 2 holds the status and index 3 the message name, in the order they appear in the
      // block.
      String sMessageName = mystmt.getString(3);
    
      ((OADBTransaction)getDBTransaction()).putValue("MessageName",sMessageName);
   
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
              writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);      

      // Only MessageName is refreshed in the transaction by this call; the status is returned
      // directly.
      return sReturnStatus; 
    } 
    catch( OAException e )
    {
      throw (e);
    }
    catch( Exception e )
    {
      throw OAException.wrapperException(e);
    }
    finally 
    {
      try
      {
        // The statement is released on every exit path, and close errors are only logged.
        mystmt.close();
      }
      catch( Exception e )
      {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
          writeDiagnostics(methodName, "unable to close cursor", OAFwkConstants.PROCEDURE);  
      }
    }   
  }    
  /**
   * 
   *  sample main for debug
   */
  public static void main(String[] args)
  {
    // Starts the framework's standalone tester for this package with the ResetPwdAMImplLocal
    // configuration, for debugging outside a page.
    launchTester("oracle.apps.fnd.umx.password.server", "ResetPwdAMImplLocal");
  }
  
  /**
   * A version header kept as a constant so it is compiled into the class.
   */
  public static final String RCS_ID =
      "$Header: ResetPwdAMImpl.java 120.5 2008/01/11 16:02:07 jsmith ship $";
  /**
   * Evaluated when the class is initialised, registering the header with this package name through
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion("$Header: ResetPwdAMImpl.java 120.5 2008/01/11 16:02:07 jsmith ship $",
                                     "oracle.apps.fnd.umx.password.server"); 
}
