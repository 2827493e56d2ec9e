package oracle.apps.fnd.umx.password;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.umx.util.GeneralUtil;
import oracle.apps.jtf.util.Utils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Builds Forgot Password links and URLs, and starts the Forgot Password workflow through
 * UMX_LOGIN_HELP_PVT.ForgottenPwd.
 */
public class PasswordUtil {

  /*** Definition of the RCS Revision number */
  public static final String RCS_ID =
    "$Header: PasswordUtil.java 120.4.12020000.9 2018/09/24 11:18:16 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.umx.password");
  // Common Class variables

  private static final String gClassName = "fnd.umx.PasswordUtil";


  /**
   * Forgot Password Link with a custom message; not supported, always
   * returns null.
   * @param context - WebAppsContext instance
   * @param originatingPage - Parent Page from where this link is to be invoked
   * @param targetPage - This page that is the target of link invocation
   * @param displayName - Display Name of link in parent window
   * @return String
   * @throws SQLException
   * @throws Exception   */
  public static String generateForgotPwdLink(WebAppsContext context,
                                             String originatingPage,
                                             String targetPage,
                                             String displayName,
                                             String appName,
                                             String messageName
                                            )throws SQLException,
                                                    Exception {
                                                        
      // Always returns null; every argument, including the application and message names, is
      // ignored.
      return null;
  
  }


  /**
   * Follows the same steps as the Login Help builder, but for UMX_FORGOT_PWD. It tags the stored
   * parameters UMX_FPWD and passes the returned value as fpt. Returns null when the function is
   * undefined or fails testFunction, and an empty string on any exception inside the try block.
   */
  private static String generateForgotPwdLinkPVT(WebAppsContext context, 
                                        String originatingPage, 
                                        String targetPage, 
                                        String displayName, 
                                        String appName, 
                                        String messageName)
        throws SQLException, Exception {
    // Method name is used to facilitate diagnostics log generation
    String methodName       = null;
    if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE, context)) {
      methodName = gClassName + ".generateForgotPwdLinkPVT";
      GeneralUtil.writeDiagnostics(methodName+".begin","Entering Method "+methodName,AppsLog.PROCEDURE,context);
      GeneralUtil.writeDiagnostics(methodName,"Parameters: sOriginatingPage "+originatingPage+" sTargetPage "+targetPage+" sDisplayName "+displayName,AppsLog.PROCEDURE,context);
    }

    // return value    
    String destination      = "";
    Connection con          = null; 
    try {
     con = context.getJDBCConnection();
               
    FunctionSecurity fs     = new FunctionSecurity(context);
     fs.getResp();

    Function forgotpwdFunction  = fs.getFunction("UMX_FORGOT_PWD");
    OracleCallableStatement stmt = null;
   
    String checksumsp = 
    "BEGIN :1 := FND_GFM.one_time_use_store(:2, 300,:3); " + "END;";
    String literalsp = null;
    
   
    if(!(forgotpwdFunction != null &&fs.testFunction(forgotpwdFunction)))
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
   
    
    String parameter1 = "OAHP=UMX_GUEST_HOME_PAGE_MENU&OASF=UMX_FORGOT_PWD";    
    // Only the display name is encoded; originating and target page values are concatenated
    // exactly as given.
    String parameter2 = "&UmxOriginatingPage="  +
        originatingPage + "&UmxTargetPage="  +
        targetPage + "&UmxOrigPageLinkName=" +
        Utils.encode(displayName);
    
     // With no connection the store call is skipped, literalsp stays null and the URL ends in
     // fpt=null.
     if (con != null) 
     {
      try {
          stmt = (OracleCallableStatement) con.prepareCall(checksumsp);
          stmt.setString(2, parameter2);        
          stmt.setString(3, "UMX_FPWD");
          stmt.registerOutParameter(1, OracleTypes.VARCHAR);                
          stmt.execute();        
          literalsp = stmt.getString(1);        
        } 
        catch (Exception exception) {
          // The outer catch also catches this, so a failed store call yields an empty string.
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
          try {            
            // Released right after the store call; close and release failures are ignored.
            context.releaseJDBCConnection();
            con = null;
          } 
          catch (Exception exception) {
          }
        }        
    }    
   
    // If the store returns T, forgotpwddest is
    // OAHP=UMX_GUEST_HOME_PAGE_MENU&OASF=UMX_FORGOT_PWD&fpt=T.
    String fastForwardParm = "fpt" + "=" + literalsp;                                        
    String forgotpwddest = parameter1 + "&" + fastForwardParm;
                                            

      destination = fs.getRunFunctionURL(forgotpwdFunction, null,fs.getSecurityGroup(),forgotpwddest);
    // Wrapping happens only when both names are non-empty. The message text then replaces the URL,
    // with the anchor split across HREF_START_TAG and HREF_END_TAG.
    if ((appName != null && appName.length() > 0) && 
        (messageName != null && messageName.length() > 0)) 
    {

         Message msg =  new Message(appName,messageName);
         msg.setToken("HREF_START_TAG",
                     "<A HREF=\"" + destination + "\">" , false);         
         msg.setToken("HREF_END_TAG", "</A>" , false);         
         destination = msg.getMessageText(context.getResourceStore());
    }
    
    // Capture method and Exit diagnostic message
    if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE, context)) 
    {
      GeneralUtil.writeDiagnostics(methodName+".end","destination "+destination,AppsLog.PROCEDURE,context);
      GeneralUtil.writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, AppsLog.PROCEDURE,context);
    }
    
    return destination;
}
    catch (Exception exception) 
    {
        // Every exception becomes an empty string and the exit diagnostics are skipped.
        return "";
    }
  }



  /**
   * Generate encrypted Forgot Password Link
   * @param context - WebAppsContext instance
   * @param originatingPage - Parent Page from where this link is to be invoked
   * @param targetPage - This page that is the target of link invocation
   * @param displayName - Display Name of link in parent window
   * @return String
   * @throws SQLException
   * @throws Exception   */
  public static String generateForgotPwdLink(WebAppsContext context,
                                             String originatingPage,
                                             String targetPage,
                                             String displayName
                                            )throws SQLException,
                                                    Exception {
      // Always wraps the URL in the FND message UMX_FORGOT_PWD_LINK_TITLE. Callers therefore get
      // message text containing an anchor, or an empty string on error, never a bare URL.
      return generateForgotPwdLinkPVT(context,
                                     originatingPage,
                                     targetPage,
                                     displayName,
                                     "FND",
                                     "UMX_FORGOT_PWD_LINK_TITLE");

  }


  /**
   * Generate encrypted Forgot Password Url by delegating to the
   * Login Help link generation.
   * @param context - WebAppsContext instance
   * @param originatingPage - Parent Page from where this link is to be invoked
   * @param targetPage - This page that is the target of link invocation
   * @param displayName - Display Name of link in parent window
   * @return String
   * @throws SQLException
   * @throws Exception   */
  public static String generateForgotPwdUrl(WebAppsContext context,
                                             String originatingPage,
                                             String targetPage,
                                             String displayName
                                            )throws SQLException,
                                                    Exception {
        // Returns the bare Login Help URL, which carries an lgas value, not the UMX_FORGOT_PWD URL
        // built above.
        return LoginHelp.generateLoginHelpLink(context, originatingPage, targetPage, displayName);
  }



   //=============================================================================
  // METHOD: generateLocalForgotPwdLink()
  //=============================================================================
  /**
   * generateLocalForgotPwdLink - This method generates an un-encrypted
   * forgot password link.
   * @param String originatingPage - The page or form that we are operating from
   * @param String targetPage
   * @param String linkName
   * @return String
   */
  private static String generateLocalForgotPwdLink( String originatingPage,String targetPage, String linkName){


    // Nothing is encoded or stored here, and each parameter is appended only when non-null. For
    // example, ("P", null, "L") gives
    // OA.jsp?OAHP=UMX_FORGOT_PWD_HOME_MENU&OASF=UMX_FORGOT_PWD&UmxOriginatingPage=P&UmxOrigPageLinkName=L.
    String string = "OA.jsp?OAHP=UMX_FORGOT_PWD_HOME_MENU&OASF=UMX_FORGOT_PWD";

    if ( originatingPage != null )
    {
            string = string + "&UmxOriginatingPage=" + originatingPage;
    }

    if ( targetPage != null )
    {
            string = string + "&UmxTargetPage=" + targetPage;
    }

    if ( linkName != null )
    {
            string = string + "&UmxOrigPageLinkName=" + linkName;
    }

    return( string );

  } // generateLocalForgotPwdLink()

  /**
   * getHtmlAgent - This method gets the HTML Agent
   * from the Profile
   * @param WebAppsContext context
   * @return String
   */
   private static String getHtmlAgent(WebAppsContext context)
   {
       // Return the APPS_SERVLET_AGENT profile
       return context.getProfileStore().getProfile("APPS_SERVLET_AGENT");
   }

  /**
   * startPasswordWF - This method launches the Forgot
   * Password Work-Flow for the provided User.
   * @param WebAppsContext context
   * @param String username - Login Username of the user
   * @param String originPage - Page from where Forgot Password
   * function was launched.
   * @return String - message name returned by the work-flow call.
   */
  public static String startPasswordWF(WebAppsContext context,
                                       String username,
                                       String originPage){

      // Set only when logging is enabled; every later use sits behind the same logging check.
      String methodName = null;
      //Enable logging
      if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE)) {
          methodName = gClassName + ".startPasswordWF";
          GeneralUtil.writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, AppsLog.PROCEDURE);
          GeneralUtil.writeDiagnostics(methodName, "userName=" + (username == null ?
                                                                "null" : username.toString()), AppsLog.PROCEDURE);
      }
      // Get Connection
      Connection con = context.getJDBCConnection();

      // Get HTML Agent
      String agent = getHtmlAgent(context);

      // Declare Call.
      String pl_stmt =
          "BEGIN"
          + "   UMX_LOGIN_HELP_PVT.ForgottenPwd"
          + "      ("
          + "   p_username        => :1,"
          + "    p_orig_page       => :2,"
          + "    p_HTMLAgent       => :3,"
          + "    x_return_status   => :4,"
          + "    x_message_name    => :5"
          + "   );"
          + "  END;";

      OracleCallableStatement stmt = null;
      // The status is read only for the exit log; callers receive the message name alone.
      String retStatus;
      String message;

      try {
        // define statement
        stmt = (OracleCallableStatement) con.prepareCall(pl_stmt);

        //set variables
        stmt.setString(1, username);
        stmt.setString(2, originPage);
        stmt.setString(3, agent);

        //register out parameters
        stmt.registerOutParameter(4,Types.VARCHAR, 0,
                                  30);
        // Output sizes are declared as 30 characters for the status and 120 for the message name.
        stmt.registerOutParameter(5,Types.VARCHAR, 0,
                                  120);
        //execute
        stmt.execute();
        retStatus = stmt.getString(4);
        //If it exists, then get message
        message = stmt.getString(5);

        if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE)) {
            GeneralUtil.writeDiagnostics(methodName + ".end","Exiting Method " + methodName + " with Status -"
                                                            + retStatus +
                                         "& Message Name:" + message,
                                         AppsLog.PROCEDURE);
        }

        // Null when the procedure leaves the message name unset.
        return message;
      } catch ( OAException oae ) {
          // An OAException passes through unchanged so it is not wrapped twice. Any other
          // exception, SQLException included, is wrapped.
          throw oae;
      } catch (Exception e){
          throw OAException.wrapperException(e);
      } finally {
          try {
              // If prepareCall failed, stmt is still null and close throws. Any close failure is
              // wrapped and thrown, and it takes the place of the message or exception from the
              // try block.
              stmt.close();
          }catch (Exception e){
              if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE)) {
                  GeneralUtil.writeDiagnostics(methodName, "Exception occured", AppsLog.PROCEDURE);
              }
             throw OAException.wrapperException(e);
           }
      }
  }

  /**
   * startPasswordWF - This method launches the Forgot
   * Password Work-Flow for the provided User.
   * @param WebAppsContext context
   * @param String username - Login Username of the user
   * @param String originPage - Page from where Forgot Password
   * function was launched.
   * @param String notification message
   * @param String notification subject
   * @return String - message name returned by the work-flow call.
   */
  public static String startPasswordWF(WebAppsContext context,
                                       String username,
                                       String originPage,
                                       String notificationMsg,
                                       String notificationSub){

      // Same call as the three-argument version, with a notification message and subject bound as
      // two extra inputs.
      String methodName = null;
      //Enable logging
      if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE)) {
          methodName = gClassName + ".startPasswordWF";
          GeneralUtil.writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,AppsLog.PROCEDURE);
          GeneralUtil.writeDiagnostics(methodName, "userName=" + (username == null ?
                                                            "null" : username.toString()),AppsLog.PROCEDURE);
      }
      // Get Connection
      Connection con    = context.getJDBCConnection();

      // Get HTML Agent
      String agent = getHtmlAgent(context);

      // Declare PL SQL call.
      String pl_stmt =
          "BEGIN"
          + "   UMX_LOGIN_HELP_PVT.ForgottenPwd"
          + "      ("
          + "   p_username         => :1,"
          + "    p_orig_page        => :2,"
          + "    p_HTMLAgent        => :3,"
          + "    p_notification_msg => :4,"
          + "    p_notification_sub => :5,"
          + "    x_return_status    => :6,"
          + "    x_message_name     => :7"
          + "   );"
          + "  END;";

      OracleCallableStatement stmt = null;
      String retStatus;
      String message;

    try {
      // define statement
      stmt = (OracleCallableStatement) con.prepareCall(pl_stmt);

      //set variables
      stmt.setString(1, username);
      stmt.setString(2, originPage);
      stmt.setString(3, agent);
      // Notification message and subject are bound as given, null included.
      stmt.setString(4, notificationMsg);
      stmt.setString(5, notificationSub);

      //register out parameters
      stmt.registerOutParameter(6,Types.VARCHAR, 0, 30);
      // The outputs move to positions 6 and 7 because two inputs were added before them; sizes
      // stay 30 and 120.
      stmt.registerOutParameter(7,Types.VARCHAR, 0, 120);

      //execute
      stmt.execute();
      // As above, the status only feeds the exit log.
      retStatus = stmt.getString(6);
      //If it exists, then get message
      message = stmt.getString(7);

      if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE)) {
          GeneralUtil.writeDiagnostics(methodName + ".end",
                                       "Exiting Method " + methodName + " with Status -"
                                       + retStatus + "& Message Name:"
                                       + message, AppsLog.PROCEDURE);
      }

      return message;
     } catch ( OAException oae ) {
          throw oae;
      } catch (Exception e){
          throw OAException.wrapperException(e);
      } finally {
          try {
              // A null stmt or close failure is wrapped and thrown, and it takes the place of the
              // outcome of the try block.
              stmt.close();
          }catch (Exception e){
              if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE)) {
                  GeneralUtil.writeDiagnostics(methodName, "Exception occured", AppsLog.PROCEDURE);
              }
             throw OAException.wrapperException(e);
           }
      }
  }


}
