/*
 * Builds the Login Help URL for a page, or a rendered message embedding it, after checking that
 * the current user may run the UMX_LOGIN_HELP function. The originating page, target page and
 * encoded display name go to the database procedure FND_GFM.one_time_use_store, and only the value
 * it returns goes into the URL as the lgas parameter. A JDBC connection is taken from the context
 * first and released either when the access check fails or when the store call finishes.
 * PasswordUtil.generateForgotPwdUrl reaches this code through generateLoginHelpLink.
 */
package oracle.apps.fnd.umx.password;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.umx.util.GeneralUtil;
import oracle.apps.jtf.util.Utils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Description: Util to call from framework at runtime to generate
 * encrypted URL/Message for the Login Help function
 * Inputs/Outputs: Context,OriginPage,TargetPage
 * Return Value: encrypted link, null if the function is not accessible,
 * or an empty string on error
 */
public class LoginHelp  {

  /*** Definition of the RCS Revision number */
  public static final String RCS_ID =
    "$Header: LoginHelp.java 120.3.12020000.4 2017/03/23 10:11:16 jdoe ship $";
  /**
   * Evaluated when the class loads, so the version string is recorded as a side effect of that
   * initialisation.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
				   "oracle.apps.fnd.umx.password");
  // Common Class variables

  private static final String gClassName = "fnd.umx.PasswordUtil";



  /**
   * Generate encrypted Login Help Link
   * @param context - WebAppsContext instance
   * @param originatingPage - Parent Page from where this link is to be invoked
   * @param targetPage - This page that is the target of link invocation
   * @param displayName - Display Name of link in parent window
   * @return String
   * @throws SQLException
   * @throws Exception   */

  public static String generateLoginHelpLink(WebAppsContext context,
                                             String originatingPage,
                                             String targetPage,
                                             String displayName
                                             )throws SQLException,
                                                     Exception
   {
    // Passes null for appName and messageName, so the message branch in the private method is
    // skipped and the caller gets the bare run-function URL.
    return generateLoginHelpLinkPVT(context,
                                             originatingPage,
                                             targetPage,
                                             displayName,
                                             null,
                                             null);
  }



  /**
   * Returns null when the function is missing or not permitted, an empty string if any exception
   * is raised, and otherwise the URL. When both appName and messageName are non-empty, it returns
   * that message's text with the URL wrapped in an anchor instead.
   */
  private static String generateLoginHelpLinkPVT(WebAppsContext context,
                                         String originatingPage,
                                         String targetPage,
                                         String displayName,
                                         String appName,
                                         String messageName
                                          )throws SQLException,
                                                  Exception {
    // Method name is used to facilitate diagnostics log generation
    String methodName = null;
    if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE,
                                     context)) {
      // methodName stays null when procedure logging is off; it is only read inside the same
      // logging checks.
      methodName = gClassName + ".generateResetPwdLinkPVT";
      GeneralUtil.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                    AppsLog.PROCEDURE,
                                   context);
      GeneralUtil.writeDiagnostics(methodName,
                                   "Parameters: sOriginatingPage "  +
                                   originatingPage +
                                   " sTargetPage " + targetPage  +
                                   " sDisplayName " + displayName,
                                   AppsLog.PROCEDURE,
                                   context);
    }

    // return value
    String destination ="";
    Connection con = null;
    try {

     con = context.getJDBCConnection();

    FunctionSecurity fs  = new FunctionSecurity(context);
     fs.getResp();

    Function loginHelpFunction =
      fs.getFunction("UMX_LOGIN_HELP");

   OracleCallableStatement stmt = null;

    String checksumsp =
    "BEGIN :1 := FND_GFM.one_time_use_store(:2, 300,:3); " + "END;";
    String literalsp = null;

    // The connection obtained above must be given back before this early return, since the finally
    // block below is never reached on this path.
    if(!(loginHelpFunction != null &&fs.testFunction(loginHelpFunction)))
    {
        if (con != null)
          try {
            context.releaseJDBCConnection();
            con = null;
          }
          catch (Exception exception) {
          }
        return null;
    }


    // For example, originatingPage "A" and targetPage "B" give parameter2
    // "&UmxOriginatingPage=A&UmxTargetPage=B&UmxOrigPageLinkName=" plus the encoded name. That
    // string goes to the store call, and the URL carries only parameter1 plus "&lgas=" and the
    // returned value.
    String parameter1 = "OAHP=UMX_GUEST_HOME_PAGE_MENU&OASF=UMX_FORGOT_PWD";
    String parameter2 = "&UmxOriginatingPage="  +
          originatingPage + "&UmxTargetPage="  +
          targetPage + "&UmxOrigPageLinkName=" +
          Utils.encode(displayName);

     if (con != null)
     {
      try {
          // Bind 2 is the page parameters and bind 3 the UMX_LGAS tag; bind 1 receives the VARCHAR
          // result, which is read into literalsp.
          stmt = (OracleCallableStatement) con.prepareCall(checksumsp);
          stmt.setString(2, parameter2);
          stmt.setString(3, "UMX_LGAS");
          stmt.registerOutParameter(1, OracleTypes.VARCHAR);
          stmt.execute();
          literalsp = stmt.getString(1);
        }
        catch (Exception exception) {
          // The wrapped exception is caught by the outer catch, so a failed store call ends with
          // an empty string rather than a thrown error. The finally block still closes the
          // statement and releases the connection first.
          throw new RuntimeException(exception.toString());
        }
        finally {
          if (stmt != null)
            try {
              stmt.close();
              stmt = null;
            }
            catch (Exception exception) {
            }
          // Runs whether or not the call succeeded, so on this path the connection is released
          // exactly once.
          try {
            context.releaseJDBCConnection();
            con = null;
          }
          catch (Exception exception) {
          }
        }
    }

    // If no connection was available, the store call is skipped and literalsp is still null, so
    // concatenation yields "lgas=null".
    String fastForwardParm = "lgas" + "=" + literalsp;
    String forgotpwddest = parameter1 + "&" + fastForwardParm;


      // Uses the function security object after the connection has been released, building the URL
      // from the function, the current security group and the parameter string.
      destination = fs.getRunFunctionURL(loginHelpFunction, null,fs.getSecurityGroup(),forgotpwddest);
   if ((appName != null && appName.length() > 0) &&
        (messageName != null && messageName.length() > 0)) {
         Message renderedMessage = new Message(appName,messageName);

            renderedMessage.setToken("HREF_START_TAG", "<A HREF=\"" +
                                 destination + "\">", false);

            renderedMessage.setToken("HREF_END_TAG", "</A>", false);

            // The message text is looked up through the context's resource store and replaces the
            // URL as the return value.
            destination = renderedMessage.getMessageText(context.getResourceStore());

   }



    // Capture method and Exit diagnostic message
    if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE,
                                     context)) {
      GeneralUtil.writeDiagnostics(methodName + ".end",
                                   "destination " + destination,
                                   AppsLog.PROCEDURE,
                                   context);
      GeneralUtil.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   AppsLog.PROCEDURE,
                                   context);
    }


    return destination;
}
    catch (Exception exception) {

          // Any failure in the try block ends here, including the RuntimeException raised from the
          // store call.
          return "";
    }



  }


}
