/*
 * Decides whether an attachment URL may be used and returns a status string such as ALLOWED,
 * NOT_ALLOWED_WARN, NOT_ALLOWED_BLOCK or NOT_ALLOWED_INVALID_PROTOCOL. The two-argument
 * isURLAllowed does the core work. It extracts the scheme with getProtocol and checks it against
 * the FND_ATTACHMENT_ALLOWED_PROTOCOLS profile through isProtocolAllowed. It then applies the
 * FND_ATTACHMENT_URL_VALIDATION profile and HTMLUtil.isSecureURL. The one-argument overload
 * supplies the context from Utils and logs failures, while isProtocolAllowed_DB asks a database
 * package instead of the profile. Methods handed a null context build their own WebAppsContext and
 * free it before returning.
 */
package oracle.apps.fnd.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.sso.Utils;
import oracle.jdbc.OracleCallableStatement;

public class AttachmentUtils {

  public static final String RCS_ID="$Header: AttachmentUtils.java 120.0.12020000.2 2020/09/04 05:29:41 dev1 noship $";
  public static final boolean RCS_ID_RECORDED =
                            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Anonymous PL/SQL block that binds the URL as :1, calls
   * fnd_attachment_util_pkg.verify_url_protocol and returns its one-character flag through :2,
   * which isProtocolAllowed_DB reads back.
   */
  private static final String check_protocol = "declare \n"+
                                                "x_allow varchar2(1); \n"+
                                                "begin x_allow := fnd_attachment_util_pkg.verify_url_protocol(:1); \n"+
                                                ":2 := x_allow; \n"+
                                                "end; \n";


  /**
   * Runs the two-argument check with the current apps context. Any exception, including the one a
   * null url causes, is logged when exception logging is on, and the method then returns null
   * because allowed was never assigned.
   */
  public static String isURLAllowed(String url)  {

       String logName = "oracle.apps.fnd.util.isURLAllowed(String)" ;
       WebAppsContext context = null;
       boolean webAppsContextAvabl = false;
	   String allowed = null;

       if(Utils.isAppsContextAvailable()) {
          context = Utils.getAppsContext();
          webAppsContextAvabl = true;
       } else {
         context = Utils.getAppsContext();
       }

       try {

           allowed = isURLAllowed(url, context);

         return allowed;

        } catch (Exception e) {

          if(((AppsLog) context.getLog()).isEnabled(AppsLog.EXCEPTION)) {

             Utils.writeToLog(logName, "Exception occurred: " + Utils.getExceptionStackTrace(e),
                     context, 4 );

           }

          return allowed;

        } finally {

          if(((AppsLog) context.getLog()).isEnabled(AppsLog.PROCEDURE)) {

                 Utils.writeToLog(logName, "END", context, 2 );
          }

          // The context is released only when none was available at entry, so a context the caller
          // already had stays live.
          if(!webAppsContextAvabl) {
             Utils.releaseAppsContext();
          } 
		}

  }

  /**
   * A null context makes the method build a WebAppsContext and free it in the finally block, so a
   * caller passing its own context keeps ownership. A null url throws from url.contains, because
   * only a finally surrounds the body.
   */
  public static String isURLAllowed(String url, WebAppsContext context)  {

        String logName = "oracle.apps.fnd.util.attachments.isURLAllowed";
        boolean freecontext = false;

        String FND_ATTACHMENT_URL_VALIDATION = "WARN";

        if(context==null)
          {
            freecontext=true;
          }

        if(freecontext) {

        context = new WebAppsContext();

        }

        // Stays "No" when the protocol passes but the validation profile is none of none, warn or
        // block and the URL is not secure.
        String allowed ="No";

        AppsLog appsLog = context.getAppsLog();
        boolean STATEMENT = appsLog.isEnabled(logName, AppsLog.PROCEDURE);
        boolean PROCEDURE = appsLog.isEnabled(logName, AppsLog.STATEMENT);

        if(STATEMENT) {

           appsLog.write(logName,"BEGIN - url is: " + url, AppsLog.PROCEDURE);

        }

        try  {

        boolean containsProtocol = false;
        String protocolString = null;

        containsProtocol = url.contains("://");

        if(containsProtocol) {

           if(PROCEDURE) {

              appsLog.write(logName,"URL contains protocol.  Verify", AppsLog.STATEMENT);

           }

           protocolString = getProtocol(url);

        }

        if( !containsProtocol || isProtocolAllowed(url, protocolString, context) ) {

           String urlvalidation = context.getProfileStore().getProfile("FND_ATTACHMENT_URL_VALIDATION");

           if(PROCEDURE) {

               appsLog.write(logName,"FND_ATTACHMENT_URL_VALIDATION Profile is: "+ urlvalidation, AppsLog.STATEMENT);

           }

           // An unset or empty profile falls back to WARN, so an insecure URL then yields
           // NOT_ALLOWED_WARN rather than a block.
           if ( null==urlvalidation || "".equals(urlvalidation)) {

              urlvalidation = FND_ATTACHMENT_URL_VALIDATION;
              if (PROCEDURE)
                appsLog.write(logName,"FND_ATTACHMENT_URL_VALIDATION Profile is null, assigning default value "+urlvalidation+".", AppsLog.STATEMENT);

           }

           boolean protocolCheck =
           ("http".equalsIgnoreCase(protocolString) ||
            "https".equalsIgnoreCase(protocolString) ) ? true : false;



           // Validation is skipped when disabled or for allowed non-http(s) protocols
           if( "none".equalsIgnoreCase(urlvalidation) || ( containsProtocol && !protocolCheck ) ) {

                 if(PROCEDURE) {

                    appsLog.write(logName,"URL Validation is: "+ urlvalidation +
                                " Protocol is: " + protocolString + "- allowed", AppsLog.STATEMENT);

                 }

                 allowed = "ALLOWED";

           } else if(HTMLUtil.isSecureURL(url)) {

                   allowed = "ALLOWED";

           } else if("warn".equalsIgnoreCase(urlvalidation)){

                   allowed = "NOT_ALLOWED_WARN";

           } else if("block".equalsIgnoreCase(urlvalidation)) {

                  allowed = "NOT_ALLOWED_BLOCK";

          }

        } else {

          if(PROCEDURE) {

             appsLog.write(logName,"Protocol not allowed.  Return - INVALID_PROTOCOL", AppsLog.STATEMENT);

          }

          // Reached when a "://" URL has a scheme missing from the allowed list. This includes
          // "INVALID" from an unparsable URL, unless that word is itself listed.
          allowed = "NOT_ALLOWED_INVALID_PROTOCOL";

        }



      } finally {

          if(freecontext) {
           context.freeWebAppsContext();
         }
     }
       
       if(PROCEDURE) {

           appsLog.write(logName, "End - Return " + allowed, AppsLog.STATEMENT);  //logging end of the routine

        }

        return allowed;

  }


  /************************************
   * Get the protocol from the URL, or "INVALID"
   * if the URL cannot be parsed.
   *************************************/
  public static String getProtocol(String weburl) {
    
      URL url;
    
      // Any exception from parsing, including one for a scheme java.net.URL has no handler for,
      // yields "INVALID" instead of propagating.
      try {
        url = new URL(weburl);
      } catch (MalformedURLException e) {
        return "INVALID";
      } catch (Exception e) {
        return "INVALID";
      }
      String protocol = url.getProtocol().toLowerCase();
      return protocol;
  }


  /***************************************************
   *
   * Check if the protocol of the URL is allowed in
   * FND_ATTACHMENT_ALLOWED_PROTOCOLS profile option
   */
  public static boolean isProtocolAllowed(String url, String protocolpassed, WebAppsContext context)  {

        String logName = "oracle.apps.fnd.util.attachments.isProtocolAllowed";
        boolean freecontext = false;
        boolean result = false;

        if(context==null)
          {
            freecontext=true;
          }

        if(freecontext) {

        context = new WebAppsContext();

        }

        String protocols_allowed = null;

        
        AppsLog appsLog = context.getAppsLog();
        boolean STATEMENT = appsLog.isEnabled(logName, AppsLog.PROCEDURE);
        boolean PROCEDURE = appsLog.isEnabled(logName, AppsLog.STATEMENT);

        if(STATEMENT) {

           appsLog.write(logName, "BEGIN ", AppsLog.PROCEDURE);

        }

        try  {
        
            protocols_allowed = context.getProfileStore().getProfile("FND_ATTACHMENT_ALLOWED_PROTOCOLS");

            if(protocols_allowed == null || "".equals(protocols_allowed) ) {
               /** Default when the profile is not set. **/
               protocols_allowed = "http,https";
            }

            // This value is only logged; the match below uses protocolpassed, so the caller's
            // value decides the result.
            String protocolString = getProtocol(url);

            if(PROCEDURE) {
            
               appsLog.write(logName, "Protocols allowed:"+protocols_allowed, AppsLog.STATEMENT);
               appsLog.write(logName, "Attachment URL: "+ url + "url protocol evaluated: " + protocolString + " proto passed: " + protocolpassed, AppsLog.STATEMENT);
      
            }


            // Entries are split on commas, trimmed and compared ignoring case, so " FTP" in "http,
            // FTP" matches "ftp". A null protocolpassed throws inside the try, which is logged and
            // leaves result false.
            for (String allowedProtocol : protocols_allowed.split(",")) {

               if(allowedProtocol.trim().equalsIgnoreCase(protocolpassed.trim())) {

                  if(PROCEDURE) {

                     appsLog.write(logName, "Protocol is allowed", AppsLog.STATEMENT);

                  }

                  result = true;
                  break;

               }
            }   
         } catch(Exception e) {
                   if(appsLog.isEnabled(logName, AppsLog.UNEXPECTED)) {

                      appsLog.write(logName, "Exception " + " " +  e , AppsLog.UNEXPECTED);  

                    } 
             

         } finally {

           if(freecontext) {
             context.freeWebAppsContext();
           } 
    
         } 
		 
			 if(STATEMENT) {
                 appsLog.write(logName, "END", AppsLog.PROCEDURE);
            }
		
           return result;
  }

  /**
   * Returns true only when the PL/SQL block reports "Y". A null url skips the call and returns
   * false. A SQLException is pushed onto the context's error stack as FND SQL_PLSQL_ERROR, with
   * its code, text and routine as tokens, and also gives false.
   */
  public static boolean isProtocolAllowed_DB(String url, WebAppsContext context) {
    String routine = "isProtocolAllowed()";
    String allowFlag = "N";
    OracleCallableStatement oraclecallablestatement = null;
    if(((AppsLog) context.getLog()).isEnabled(AppsLog.PROCEDURE))
      Utils.writeToLog(routine, "BEGIN", context, 2);
    if(url != null)
    {
      Connection connection = context.getJDBCConnection();
      try
      {
        oraclecallablestatement = (OracleCallableStatement)connection.prepareCall(check_protocol);
        oraclecallablestatement.setString(1, url);
        oraclecallablestatement.registerOutParameter(2, Types.VARCHAR);
        oraclecallablestatement.execute();
        allowFlag = oraclecallablestatement.getString(2);
      }
      catch(SQLException e)
      {
        ErrorStack errorstack = context.getErrorStack();
        errorstack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorstack.addToken("ERRNO", e.getErrorCode());
        errorstack.addToken("REASON", e.toString());
        errorstack.addToken("ROUTINE", routine);
        errorstack.addStackTrace(e);
        allowFlag = "N";
      }
      finally {
        // The statement is closed whether execute succeeded or not, and failures while closing are
        // ignored.
        try {
          if(oraclecallablestatement != null)
            oraclecallablestatement.close();
        }
        catch(Exception e) { }
      } 
    } 
    if(allowFlag.equals("Y"))
      return true;
    else
      return false;
  } 	
}
