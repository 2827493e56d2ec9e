/*
 * Checks a user name and password against LDAP by running a PL/SQL block over the context's JDBC
 * connection. This happens only when the APPS_SSO profile is SSWA_SSO or SSO_SDK. The outcome is
 * one of the three LOGIN constants, and the reason for any rejection is pushed onto the context's
 * error stack as an FND message. Diagnostics go through writeToLog at STATEMENT level.
 */
package oracle.apps.fnd.oid;

import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
* This class gathers utility methods do to operations on LDAP.
*/

public class LDAPOperations
{
   public static final String RCS_ID="$Header: LDAPOperations.java 120.4 2008/01/07 15:03:54 dlee ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid" );


   private static String className = "oracle.apps.fnd.oid.LDAPOperations.";
   /**
    * LOGIN_ERROR means the check could not be done (no SSO or an LDAP failure), while
    * LOGIN_INVALID means the credentials were rejected or empty.
    */
   public  static final int LOGIN_INVALID = -1;
   public  static final int LOGIN_ERROR   = 0;
   public  static final int LOGIN_VALID   = 1;

  /**
   * Returns true if SSO  is enabled.
   */

  private static boolean isSSOMode(AppsContext context)
  {
    boolean retVal = false;
    // The comparison is exact and case-sensitive, and a missing profile counts as not SSO.
    String apps_sso = context.getProfileStore().getProfile("APPS_SSO");
    if (apps_sso != null && (apps_sso.equals("SSWA_SSO") || apps_sso.equals("SSO_SDK")))
      retVal = true;
    return retVal;
  }


    /**
     * Writes only when STATEMENT logging is enabled on the context's log, which is cast to
     * AppsLog.
     */
    private static void writeToLog(String method, String string, AppsContext ctx)
    {
        // Logging
        if (((AppsLog)ctx.getLog()).isEnabled(AppsLog.STATEMENT) == true)
           ((AppsLog)ctx.getLog()).write(method, string, AppsLog.STATEMENT);

    }



  /**
   * Validates the user's name and password against LDAP.
   * @param ctx The user context object.
   * @param username name of the user.
   * @param password password of the user.
   * @return LOGIN_VALID, LOGIN_INVALID or LOGIN_ERROR.
   */
   
  public static int validateLdapLogin(AppsContext ctx,String username ,String password)
  {

    String methodName = className + "validateLdapLogin(AppsContext, String, String)";
    int retVal = LOGIN_INVALID;
    OracleCallableStatement cst = null;
    // A null context cannot log or hold messages, so it throws instead of returning a code.
    if (ctx == null)
              throw new RuntimeException("Apps Context is null");

    if (isSSOMode(ctx))
    {
       // Empty or null input is rejected here without a database call.
       if(username == null || password == null || username.equals("") || password.equals("") )
       {
           writeToLog(methodName, "username or pwd is null ", ctx);
            Message msg = new Message("FND", "FND_SSO_USER_PASSWD_EMPTY");
            ctx.getErrorStack().addMessage(msg);
            retVal = LOGIN_INVALID ;
       }
       else
       {

         try
         {
           // Binds 1 as the user name and 2 as the password, and returns 'Y' in 3 on success; a
           // failed validation or any other database error raises -20001 with the message text, so
           // a rejected password arrives as a SQLException.
           String sql = " DECLARE   l_result boolean;  l_returnVal varchar2(1);  l_username varchar2(100);  l_unencrypted_password varchar2(100);  l_reason varchar2(2000);  invalid_password_exception exception; BEGIN   l_username := :1;  l_unencrypted_password := :2;  l_result := false;  if(l_username IS NULL or l_unencrypted_password IS NULL)    then     fnd_message.set_name('FND', 'FND_SSO_USER_PASSWD_EMPTY');    l_returnVal := 'N';  else     l_result := FND_LDAP_WRAPPER.validate_login(p_user_name => l_username,                       p_password => l_unencrypted_password);    if(l_result)      then       l_returnVal := 'Y';    else       l_returnVal := 'N';      l_reason := fnd_message.get_encoded();      fnd_message.set_encoded(l_reason);      raise invalid_password_exception;    end if;  end if;  :3 := l_returnVal; exception   when invalid_password_exception then       l_reason := fnd_message.get;   raise_application_error(-20001, l_reason);  when others then       raise_application_error(-20001, sqlerrm); END;";
           cst = (OracleCallableStatement) (((OracleConnection) ctx.getJDBCConnection()).prepareCall(sql));
           // The user name is upper-cased before binding; the password is passed as given.
           cst.setString(1, username.toUpperCase());
           cst.setString(2, password);
           cst.registerOutParameter(3, Types.VARCHAR, 0, 256);
           writeToLog(methodName, "Executing query: " + sql, ctx);
           cst.execute();

           String ret = cst.getString(3);
           writeToLog(methodName, "Output from pls: " + ret, ctx);
           // Any result other than "Y", including null, leaves the value at LOGIN_INVALID.
           if (ret != null && ret.equals("Y"))
             retVal = LOGIN_VALID;
         }

         catch(SQLException sqle)
         {
           String text = sqle.getMessage();
           writeToLog(methodName, "SQL EXception occurred " + text, ctx);

           // The message name follows the error code on the first line
           String line1 = text.indexOf("\n") == -1 ? text : text.substring(0,text.indexOf("\n"));
           String errcode = String.valueOf(sqle.getErrorCode());
           int start = line1.indexOf(errcode);
           int startIndex = start + errcode.length() + 2;
           String msg = line1.substring(startIndex);
           writeToLog(methodName, "Line 1::" + msg + ":::", ctx);

           String msg2 ="";
           if (msg.indexOf(":") != -1)
             msg2 = msg.substring(msg.indexOf(":") + 2);
           else
             msg2 = msg;

           // The extracted text is used as an FND message name on the error stack, whatever it
           // turns out to be.
           writeToLog(methodName, "Message name " + msg2, ctx);
           // Add message to errorStack
           ctx.getErrorStack().addMessage("FND",  msg2);



           // Only these two markers in the full message make this an LDAP-side error; every other
           // SQL failure is treated as bad credentials.
           if(((sqle.getMessage()).indexOf("FND_SSO_UNEXP_ERROR")  != -1) ||
                    ((sqle.getMessage()).indexOf("DBMS_LDAP: PL/SQL")  != -1))
                        // Error occured in OID.
                        retVal = LOGIN_ERROR;
           else
                retVal = LOGIN_INVALID;

         }
         finally
         {
           // Errors from close are ignored so they cannot replace the result already decided.
           if (cst != null)
           {
             try
             {
               cst.close();
             }
             catch (SQLException sqle){}
           }
         }
       }

     }
     else
     {
       writeToLog(methodName, "Not SSO Enabled ", ctx);

       // Without SSO the login is reported as an error, not as invalid credentials.
       Message msg = new Message("FND", "FND_SSO_OID_REG_ERROR");

       ctx.getErrorStack().addMessage(msg);
       retVal = LOGIN_ERROR;
     }

    // All three branches fall through to this single logged return.
    writeToLog(methodName, "END return :: " + retVal, ctx);
    return retVal;
 }


}
