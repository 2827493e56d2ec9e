/*
 * Turns a run-function request into the URL it should be sent to, after checking that the session,
 * user, responsibility, security group, organization and function grant all hold. A caller builds
 * an instance from the servlet request, response and writer, calls init, then reads getURL or
 * getErrorURL and isForwardable, and finally calls close to free the context. init creates the
 * context and validates the session, then calls createURL. createURL resolves numeric or named
 * IDs, falls back to session values, validates each one, may update the database session, and
 * branches on the function type to build a servlet, JSP, REST, forms or PL/SQL launch URL. Static
 * helpers build run-function links and URLs for menus without a request, and share the
 * agent-profile, MAC and parameter-encryption helpers with createURL.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
  * Determines the URL to which run function requests are forwarded.
  * <p>
  * Given a function_id argument this class calculates a URL to forward
  * to for the RF.jsp servlet.  The RF servlet verifies that the user
  * is logged on, and then redirects the user to the URL.
  */
public class RunFunction
{
  /**
   * Version header string, registered with VersionInfo under this package when the class
   * initializes.
   */
  public static final String RCS_ID = "$Header: RunFunction.java 120.33.12020000.32 2019/10/31 12:20:53 devuser ship $";
  /**
   * Evaluated during static initialization, so the header is recorded as soon as the class loads;
   * the flag holds whatever recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");
  /**
   * Request attribute name under which the incoming request URL plus query string is stored
   * whenever a MAC-secured JSP, REST or ADFX URL is generated.
   */
  private static final String APPS_INCOMING_URL = new String("APPS_INCOMING_URL");

  /**
   * Request parameter names read by createURL; getPassedParameters skips every one of these, and
   * the MAC parameter, when it copies the remaining request parameters onto alternative
   * responsibility links.
   */
  private static final String DBC_PARAMETER              = "dbc";
  private static final String FUNCTION_ID_PARAMETER      = "function_id";
  private static final String RESP_ID_PARAMETER          = "resp_id";
  private static final String RESP_APPL_ID_PARAMETER     = "resp_appl_id";
  private static final String SECURITY_GROUP_ID_PARAMETER= "security_group_id";
  private static final String ORG_ID_PARAMETER           = "org_id";
  /**
   * The params value is encrypted with the database ID and is decrypted in createURL; a decryption
   * failure ends in an invalid-params error URL.
   */
  private static final String PARAMS_PARAMETER           = "params";
  /**
   * The params2 value is taken as sent, without decryption, and is read only when params is
   * absent.
   */
  private static final String PARAMS2_PARAMETER          = "params2";
  private static final String LANG_PARAMETER             = "lang_code";
  /**
   * Dotted release built from the Version fields, e.g. major 12, minor 2, point 9 gives "12.2.9";
   * getFormsLaunchURL compares it with "12.2" using String.compareTo, and "12.2.9" sorts after
   * "12.2", so the newer archive list is chosen.
   */
  private static final String currRel =
                                           Version.major.toString() + "." + Version.minor.toString() + "." + Version.point.toString();

  /**
   * Cached results of the two validation-level profiles; null means not yet read. They are filled
   * on the first isMacEnabled call on releases below 12.2.2 and then shared by every instance for
   * the life of the class.
   */
  private static Boolean s_isMacEnabled = null;
  private static Boolean s_isMacLiteEnabled = null;

  /**
   * Request and response given to the constructor; wrapResponse may replace m_response and m_out
   * with a REST wrapper, and getResponse then returns the wrapper.
   */
  private HttpServletRequest  m_request;
  private HttpServletResponse m_response;
  /**
   * Receives the text written by println, including the choose-responsibility page; each line is
   * flushed at once.
   */
  private PrintWriter         m_out;
  /**
   * Set by createURL only after the function ID resolves, so getFunction returns null before init
   * or when the function is unknown.
   */
  private Function            m_function;
  private FunctionSecurity    m_fs;
  /**
   * m_ctx, m_sessionID and m_conn are filled in by init before createURL runs; every instance
   * method that reads profiles or runs SQL depends on them.
   */
  private WebAppsContext      m_ctx;
  private long                m_sessionID;
  private Connection          m_conn;
  /**
   * Error stack of the context, assigned just before createURL; errors raised earlier in init are
   * not added to it, and the SQL error paths in createURL and getIcxRunFunctionURL add to it.
   */
  private ErrorStack          m_es;
  /**
   * Set by setErrorURL when validation fails and formsLink is not yes; with formsLink=yes the
   * message is printed instead and this stays null.
   */
  private String              m_errorURL;
  /**
   * URL computed by createURL; null when init failed, or when createURL wrote a page or error
   * instead.
   */
  private String              m_url;
  /**
   * True when the caller can forward to the URL inside the server instead of redirecting; only the
   * JSP, REST, ADFX and REST_JAVA branches of createURL set it.
   */
  private boolean             m_isForwardable = false;

  // Optional PublicUtil.setReqCharacterEncoding, looked up reflectively.
  private static Method s_setReqCharEncoding                     = null;
  /**
   * Character set used when the context reports no client encoding, both for request decoding in
   * init and in encodeParameter.
   */
  private static final String DEFAULT_ENCODING                    = "ISO-8859-1";

  /**
   * Framework phase and major version read reflectively in the static block; -1 when the constants
   * class is missing or unreadable. On release 11 they decide whether JSP and REST URLs need the
   * dbc parameter.
   */
  static private int s_fwkPhase = -1;
  static private int s_fwkMajorVersion = -1;

  /* REST services support */
  private static boolean restServicesSupported;
  /**
   * First public constructor of the REST response class; wrapResponse calls it with the response,
   * request and context, so the constructor at index 0 must take those three arguments in that
   * order.
   */
  private static Constructor restResponseConstructor;
    
  /**
   * Probes optional classes by reflection so this class loads and runs whether or not they are
   * present; each probe fails on its own and leaves its defaults.
   */
  static
  {
      // Insure that this code compiles and runs regardless of version.
      //
      try
      {
        // Reads OA_PHASE and OA_MAJOR_VERSION as strings and parses them; any reflection or
        // number-format failure leaves the value not yet parsed at -1, so a failure on the second
        // leaves only the version at -1.
        Class c = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
        String sPhase = (String)c.getDeclaredField("OA_PHASE").get(null);
        s_fwkPhase = Integer.parseInt(sPhase);
        String sMajor = (String)c.getDeclaredField("OA_MAJOR_VERSION").get(null);
        s_fwkMajorVersion = Integer.parseInt(sMajor);
      }
       catch (Exception e)
      {
          // Framework version information not available; keep the defaults.
      }

      try
      {
        // Looks up a static setReqCharacterEncoding(HttpServletRequest, String); when it is
        // absent, init does not force the request encoding.
        Class c = Class.forName("oracle.jsp.util.PublicUtil");
        Class[] paramType = {HttpServletRequest.class, String.class};
        s_setReqCharEncoding = c.getMethod("setReqCharacterEncoding", paramType);
      }
       catch (Exception e)
      {
          // Method not available in this servlet runner.
      }
       
       /* REST services support */
      try {
          // Only ClassNotFoundException is caught, so when the class exists its first constructor
          // is kept and REST wrapping is turned on.
          Class oResponseClass = Class.forName("oracle.apps.fnd.services.rest.RestHttpServletResponse");
          restResponseConstructor = oResponseClass.getConstructors()[0];
          restServicesSupported = true;
      } catch (ClassNotFoundException cnfe) {
          // REST response class is not available, so REST services are not supported.
          restServicesSupported = false;
      }
  }

  // internal DB procedure
  private static final String UPDATE_SESSION_SQL =
      "begin fnd_session_management.updateSessionContext(" +
      "p_function_id=>:1," +
      "p_application_id=>:2," +
      "p_responsibility_id=>:3," +
      "p_security_group_id=>:4," +
      "p_session_id=>:5," +
      "p_transaction_id=>:6); end;";

  /**
   * Prefix and suffix put around a URL for WWK functions in getRunFunctionURL, so the link opens
   * the function in a window named function_window without menu or tool bars.
   */
  private static final String WINDOW_OPEN =
      "javascript:void window.open('";

  private static final String WINDOW_OPEN_ARGS =
      "','function_window','status=yes,resizable=yes," +
      "scrollbars=yes,menubar=no,toolbar=no')";

  /**
   * Archive list passed to the applet launcher for the Forms client before release 12.2;
   * FORMS_ARCHIVE_LIST_NEW holds the same jars without fndswing.jar and is used from 12.2 on.
   */
  private static final String FORMS_ARCHIVE_LIST =
   "/OA_JAVA/oracle/apps/fnd/jar/fndforms.jar,/OA_JAVA/oracle/apps/fnd/jar/fndformsi18n.jar,/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar,/OA_JAVA/oracle/apps/fnd/jar/fndswing.jar,/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar,/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar,/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar,/OA_JAVA/oracle/apps/fnd/jar/fndlist.jar";

  private static final String FORMS_ARCHIVE_LIST_NEW =
   "/OA_JAVA/oracle/apps/fnd/jar/fndforms.jar,/OA_JAVA/oracle/apps/fnd/jar/fndformsi18n.jar,/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar,/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar,/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar,/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar,/OA_JAVA/oracle/apps/fnd/jar/fndlist.jar";

  /**
   * Public constructor
   *
   * @param  request   Servlet request with parameters containing a single
   *          function_id and optional resp_appl_id, resp_id, and
   *          security_group_id parameters.  If they are missing we use
   *          the session parameters for these missing arguments.
   * @param  response  Response that will get a redirection code to the
   *                   auto-generated URL.
   * @param  out       PrintWriter for use in error reporting.
   */
  public RunFunction( HttpServletRequest  request,
                      HttpServletResponse response,
                      PrintWriter         out )
  {
    // Only stores the arguments; nothing is checked or looked up until init is called.
    m_request  = request;
    m_response = response ;
    m_out      = out;
  } // Constructor

  /**
   * Creates the context, validates the session and computes the
   * forwarding URL.
   *
   * @return  true if initialization successful, false otherwise.
   */
  public boolean init()
  {
    // Every failure returns false after printing a message or setting an error URL; only a
    // successful createURL returns true.
    try
    {
      m_ctx = WebRequestUtil.createWebAppsContext(m_request, m_response);

      if (m_ctx != null)
      {
          if (Version.major >= 12)
          {
              // From release 12, a ticket conversion that reports true ends init at once with
              // false, because the helper has already answered the request; otherwise an icx
              // ticket parameter is turned into a cookie before the session check.
              if (WebRequestUtil.convertTicketToCookie(m_request, m_response, m_ctx))
              return false;
              // Convert the icxTicket to a cookie and proceed
              String icxTicket=m_request.getParameter(Const.ICX_TICKET);
              if(this.isLoggingEnabled(AppsLog.STATEMENT))
                this.logWrite("Inside RunFunction.init icxTicket =  " +icxTicket,AppsLog.STATEMENT);
              //convert the icxTicket to a cookie
              if (icxTicket != null) {
                  if(this.isLoggingEnabled(AppsLog.STATEMENT))
                  this.logWrite("Inside RunFunction.init " +
                                "icxTicket =  " +icxTicket + " Invoking WebRequestUtil.convertIcxTicketToCookie",AppsLog.STATEMENT);
                  WebRequestUtil.convertIcxTicketToCookie(m_request, m_response, m_ctx);

              }
          }

        // This function security object is bound to the new context and is reused by createURL
        // and, when no other is given, by validate.
        m_fs = new FunctionSecurity( m_ctx );

        // The function is resolved before the session check so that REST responses are wrapped
        // first and validateContext receives the function; a non-numeric function_id is looked up
        // by name.
        long functionID = getParameterID( FUNCTION_ID_PARAMETER );
        // Get the function
        Function function = m_fs.getFunction(functionID);

        //Wrap REST function responses
        wrapResponse(function);
          
        String contextVal =
          WebRequestUtil.validateContext(m_request, m_response, m_ctx,
                                         function);

        // The status strings are compared by reference, so this depends on validateContext
        // returning the same Const instances. VALID and the two public states continue; any other
        // status prints a message and fails.
        if (contextVal == Const.VALID        ||
            contextVal == Const.EXPIRED_PUBLIC  ||
            contextVal == Const.INVALID_PUBLIC)
        {
          // Okay
        }
        else
        {
          println("Unable to authenticate session.");
          return false;
        }

        // Session ID and JDBC connection are taken only after the session is valid; updateSession
        // and the SQL helpers use them later.
        m_sessionID = m_ctx.getSessionIdAsInt();
        m_conn = m_ctx.getJDBCConnection();

        if (m_conn == null)
        {
          printMessage("Unable to get JDBC connection. Please verify DBC file.");
          return false;
        }
        else
        {
        // Force the request to use the client character set while parsing
        // request data.
        //
          WebRequestUtil.setClientEncoding(m_response, m_ctx);

          // When the optional encoding method was found, the request is decoded with the client
          // encoding, or ISO-8859-1 when that is null or empty; any failure is ignored and the
          // request keeps its default.
          if (s_setReqCharEncoding != null)
          {
            try
            {
              String sEncoding = m_ctx.getClientEncoding();

              if (sEncoding == null || "".equals(sEncoding))
                sEncoding = DEFAULT_ENCODING;
              Object[] aoParm  = {m_request, sEncoding};

              s_setReqCharEncoding.invoke(null, aoParm);
            }
             catch (Exception e)
            {
                // Ignored; the request keeps its default encoding.
            }
          }
        }

        // m_es must be set before createURL runs, because its SQL error paths add messages to it.
        m_es = m_ctx.getErrorStack();
        m_url = createURL();

        if(isLoggingEnabled(AppsLog.STATEMENT))
        {
          logWrite("createURL returned " + m_url, AppsLog.STATEMENT); 
        }

        // A null URL means createURL set m_errorURL, printed a message, or wrote a page itself
        // such as the guest login or the choose-responsibility list.
        if (m_url == null)
        {
          return false ;
        }
        else
        {
          return true ;
        }
      }
      else
      {
        printMessage("Unable to create context.");
        return false;
      }
    }
    catch (Exception e)
    {
      // Any exception while building the URL prints a generic message, adds the exception text
      // only when the FND_DIAGNOSTICS profile is Y, and records the stack trace when the error
      // stack exists.
      String sMsg = "Unable to generate forwarding URL. Please " +
        "contact System Administrator for assistance";

      printMessage(sMsg);

      String diag = m_ctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
      if ((diag != null) && (diag.equals("Y")))
        printMessage("Exception:  " + e.toString());

      if (m_es != null)
      {
        m_es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
        m_es.addToken("MESSAGE", sMsg);
        m_es.addStackTrace(e);
        if(isLoggingEnabled(AppsLog.EXCEPTION))
        {
          sMsg = "Exception " + e + " raised when creating RunFunction URL - " +
                 m_es.getAllMessages();
          logWrite(sMsg, AppsLog.EXCEPTION); 
        }
      }
      return false;
    }
  }

  /**
   * Returns the Function object according to function_id parameter
   */
  public Function getFunction()
  {
    return m_function;
  }

  /**
   * Returns the redirection URL
   */
  public String getURL()
  {
    return m_url;
  }

  /**
   * Returns the forwarding errorURL to use in case of an error
   */
  public String getErrorURL()
  {
    return m_errorURL;
  }

  /**
   * Frees the context created by init; nothing happens when init never created one, and errors
   * while freeing are ignored.
   */
  public void close()
  {
    try
    {
      if ( m_ctx != null )
      {
        m_ctx.freeWebAppsContext();
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Creates an HTML href anchor link complete with onMouseOver
   * and javascript trigger.
   * Also creates a 'status' description.
   */
  static String getRunFunctionLink( String text,
                                    String target,
                                    Function function,
                                    Resp resp,
                                    SecurityGroup securityGroup,
                                    String parameters,
                                    Connection jdbcConnection,
                                    AppsContext ctx,
                                    long orgID,
                                    String lang,
                                    String debugServlet,
                                    boolean useFunctionParameters )
  {
    // Builds an HTML anchor around getRunFunctionURL for menus; function and security group must
    // be non-null or the result is null, while resp may be null.
    String replacedString = null;
    String runFunction    = null;
    int    urlLength      = 0;

    if (function == null || securityGroup == null)
    {
      return null;
    }
    else
    {
      // omitExtraLinks is false here, so a WWK function's URL comes back already wrapped in
      // window.open.
      String s = getRunFunctionURL( function,
                                    resp,
                                    securityGroup,
                                    parameters,
                                    jdbcConnection,
                                    ctx,
                                    orgID,
                                    lang,
                                    debugServlet,
                                    false, useFunctionParameters );

      // Escape the function name so it doesn't generate an error
      // when included in the JavaScript code.
      replacedString = replaceQuotes(function.getUserFunctionName());

      // Function Name added so browser status field shows the full name
      // of the function.
      //
      StringBuffer onMouseOverText =
        new StringBuffer(12 + replacedString.length() + 31);

      // The status bar text uses the quote-escaped user function name; for a function named
      // Order's Lines the attribute becomes onMouseOver="window.status='Order\'s Lines'; return
      // true".
      onMouseOverText.append( "onMouseOver=\"window.status='" );
      onMouseOverText.append(replacedString);
      onMouseOverText.append( "'; return true\"" );

      // Only a starting capacity; the StringBuffer grows if the estimate is short.
      urlLength = s.length() + onMouseOverText.length() + text.length();

      // Forms are launched from a javascript call.
      if (Function.FORM.equals(function.getType()))
      {
        // Forms open through a launchForm JavaScript call, e.g. <a
        // href="javascript:launchForm('URL')" onMouseOver=...>text</a>; 41 approximates the fixed
        // markup.
        urlLength += 41 /* <a href=\"javascript:launchForm('\" + \"')\" >\" */;

        StringBuffer link = new StringBuffer(urlLength);

        link.append("<a href=\"javascript:launchForm('");
        link.append(s);
        link.append("')\" ");
        link.append(onMouseOverText.toString());
        link.append(">");
        link.append(text);
        link.append("</a>");

        runFunction = link.toString();
      }
      else
      {
        // Other types become a plain anchor with the URL as href; target is written after target=
        // as given, without quotes.
        int targetLength = (target == null? 0 : target.length());
        urlLength += targetLength + 24;
        StringBuffer link = new StringBuffer(urlLength);
        link.append("<a href=\"");
        link.append(s);
        link.append("\" target=");
        link.append(target);
        link.append(" ");
        link.append(onMouseOverText.toString());
        link.append(">");
        link.append(text);
        link.append("</a>");

        runFunction = link.toString();
      }
      return runFunction;
    }
  }

  /**
   * Return the link's URL (used internally)
   *
   */
  static String getRunFunctionURL( Function function,
                                   Resp resp,
                                   SecurityGroup securityGroup,
                                   String parameters,
                                   Connection jdbcConnection,
                                   AppsContext ctx,
                                   long orgID,
                                   String lang,
                                   String debugServlet,
                                   boolean omitExtraLinks,
                                   boolean useFunctionParameters )
  {
    // Builds the RF.jsp URL that later returns to createURL, or for JavaScript web calls returns
    // the script itself after checking grants; returns null without a function or security group.
    if (function == null || securityGroup == null)
    {
      return null;
    }
    else
    {
      // -1 marks a missing responsibility; those values still go into the URL, e.g.
      // resp_id=-1&resp_appl_id=-1.
      long respID         = -1;
      long respApplID     = -1;
      long securityGroupID= securityGroup.getSecurityGroupID();
      String responseName = null;

      // Convert the arguments.
      //
      if (resp != null)
      {
        respID      = resp.getRespID();
        respApplID  = resp.getRespApplID();
        responseName  = resp.getRespName();
      }

      String strRespID      = String.valueOf(respID);
      String strRespApplID  = String.valueOf(respApplID);
      String strFunctionID  = String.valueOf(function.getFunctionID());
      String strSecurityGroupID = String.valueOf(securityGroupID);

      String webHTMLCall = function.getWebHTMLCall();

      // Javascript launchers are returned directly
      //
      if (webHTMLCall != null && webHTMLCall.startsWith("javascript"))
      {
        // 1) Retrieve current user
        // 2) Verify the resp is available to the user.
        // 3) If security groups are enabled, verify the security group.
        // 4) If resp is absent and function contextDependence
        //    is set to 'RESP', then return error.
        // 5) Check function security -- if testFunction fails return error.
        //
        FunctionSecurity fs = new FunctionSecurity(ctx);
        // JavaScript launchers do not pass through RF.jsp, so the user, responsibility and grant
        // checks RF.jsp would make are done here before the script is returned.
        User user = fs.getUser(ctx.getUserId());

        // Security groups count only when ENABLE_SECURITY_GROUPS is Y for this responsibility;
        // otherwise the availability test ignores the group.
        boolean enableSecurityGroups = "Y".equals(
          ctx.getProfileStore().getSpecificProfile(
                  "ENABLE_SECURITY_GROUPS", null, String.valueOf(respApplID), String.valueOf(respID)));

        SecurityGroup sg = (enableSecurityGroups? securityGroup : null);
        // isRespAvailable returns true for a null resp, so this only rejects a responsibility the
        // user does not hold with that group.
        if ( !isRespAvailable(user.getUserRespArray(), resp, sg, ctx, fs) )
        {
          Message m = new Message("FND", "FND_RESP_NOT_AVAILABLE");
          m.setToken("RESPNAME", responseName, false);
          // A failure returns an error-page URL in place of the script, so the caller still gets a
          // usable href.
          return generateErrorURL(m.getMessageText(ctx.getResourceStore()),
                                  ctx, -1, -1);
        }

        String functionCtxDep = function.getContextDependence();

        // A RESP-dependent function without a responsibility fails like a failed grant test; the
        // message names the responsibility only when one was given.
        if ((resp == null && "RESP".equals(functionCtxDep)) ||
            !fs.testFunction(function, user, resp, securityGroup))
        {
          String sMsg = null;

          if (responseName != null)
          {
            Message m = new Message("FND", "FND_FUNC_RESP_NOT_AUTH");
            m.setToken("FUNCNAME", function.getUserFunctionName(), false);
            m.setToken("RESPNAME", responseName, false);
            sMsg = m.getMessageText(ctx.getResourceStore());
          }
          else
          {
            Message m = new Message("FND", "FND_FUNC_NOT_AUTH");
            m.setToken("FUNCNAME", function.getUserFunctionName(), false);
            sMsg = m.getMessageText(ctx.getResourceStore());
          }
          return generateErrorURL(sMsg, ctx, respID, respApplID);
        }

        // Replace the embedded resp ID and PL/SQL agent variables in the
        // link.  Double quotes are switched to single quotes.
        //
        if (Version.major == 11)
        {
          String d;
          String e;

          // On release 11 double quotes become single quotes and placeholders are filled in, e.g.
          // [RESPONSIBILITY_ID] with resp 20420 becomes 20420 and /[PLSQL_AGENT] becomes the
          // APPS_WEB_AGENT URL; a null agent leaves that placeholder unchanged.
          d = replace(webHTMLCall, "\"", "'");
          d = replace(d, "[RESPONSIBILITY_ID]", strRespID);
          e = replace(d, "/[PLSQL_AGENT]", getPlsqlAgent(ctx, respID, respApplID));
          return e;
        }
        else
        {
          // From release 12, [RFCTX] is replaced with the context parameter built from function,
          // resp and group; a null context returns the call untouched.
          String rfContext = RunFunctionUtil.createRFContextParam(function,resp,securityGroup,ctx);
          if ( rfContext != null )
          {
            return replace(webHTMLCall, "[RFCTX]", rfContext);
          }
          else
          {
            return webHTMLCall;
          }
        }
      }
      // Read for every non-JavaScript link, because it keys the parameter encryption below.
      String strDatabaseID = getDatabaseID(ctx, jdbcConnection,
                                              respID, respApplID);

      String iRFURLProfile;
      // A debug servlet base replaces the JSP agent and is made to end with a slash, e.g. "/dbg"
      // becomes "/dbg/".
      if (debugServlet != null)
      {
        if (debugServlet.endsWith("/"))
        {
          iRFURLProfile = debugServlet;
        }
        else
        {
          iRFURLProfile = debugServlet+"/";
        }
      }
      else
      {
        iRFURLProfile = getJspAgent(ctx, respID, respApplID);
      }

      String e = null;
      String tID = null;
      if ((parameters != null) && (parameters.length() > 0))
      {
        // Split the transaction ID from the remaining parameters, which
        // are passed as the params parameter.
        String[] sParse = parseTransactionID(parameters);
        // The transaction ID is split from the rest, e.g. "a=1&transactionid=77&b=2" gives tID
        // "77" and parameters "a=1&b=2".
        String sParameters = sParse[1];
        tID = sParse[0];
        if (tID != null && tID.length() > 0)
        {
          try
          {
            // An encoding failure drops the transaction ID instead of failing the link.
            tID = URLEncoder.encode(tID, ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING"));
          }
          catch (Exception ex)
          {
            tID = null;
          }
        }
        if (sParameters != null && sParameters.length() > 0)
        {
          try
          {
            // With useFunctionParameters the parameters are encrypted and later sent as params;
            // otherwise they are URL-encoded and sent as params2.
            if (useFunctionParameters)
            {
              e = RunFunctionUtil.encryptParam(strDatabaseID, sParameters);
            }
            else
            {
              e = URLEncoder.encode(sParameters, ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING"));
            }
          }
          catch (Exception ex)
          {
            // A failure leaves e null, so the link is built without any parameters; the error is
            // only logged.
            AppsLog appsLog = ctx.getAppsLog();
            if (appsLog != null && appsLog.isEnabled(AppsLog.EXCEPTION))
            {
                String sLogStr = "Exception " + ex + " raised encrypting " + sParameters + ", dbid " + strDatabaseID;
                appsLog.write(ctx,sLogStr,AppsLog.EXCEPTION);
            }
          }
        }
      }

      // Initial capacity of the URL string without the parameters.
      int urlLength = iRFURLProfile.length() + strFunctionID.length() +
                      strRespID.length() + strRespApplID.length() +
                      strSecurityGroupID.length() + 90;

      // The 2 covers the "=" and "&" around transactionid; the 9 below covers "&params2=" or
      // "&params=".
      if (tID != null && tID.length() > 0)
        urlLength += ("transactionid".length() + tID.length() + 2);  // + ("=" + "&").length

      if (e != null)
        urlLength += e.length() + 9;

      StringBuffer link = new StringBuffer(urlLength);

      // Start with the servlet agent.
      link.append(iRFURLProfile);
      // The link always targets RF.jsp under the agent, e.g.
      // <agent>RF.jsp?function_id=5&resp_id=20420&resp_appl_id=222&security_group_id=0.
      link.append( "RF.jsp");

      link.append( "?" );
      link.append( FUNCTION_ID_PARAMETER );
      link.append( "=" );
      link.append( function.getFunctionID() );
      link.append( "&" );
      link.append( RESP_ID_PARAMETER );
      link.append( "=" );
      link.append( strRespID );
      link.append( "&" );
      link.append( RESP_APPL_ID_PARAMETER );
      link.append( "=" );
      link.append( strRespApplID );
      link.append( "&" );
      link.append( SECURITY_GROUP_ID_PARAMETER );
      link.append( "=" );
      link.append( securityGroup.getSecurityGroupID() );

      if (tID != null && tID.length() > 0)
      {
        link.append( "&" );
        link.append("transactionid");
        link.append( "=" );
        link.append( tID );
      }

      // A null lang takes the context's current language; lang_code is left out only when both are
      // null.
      if ( lang == null )
          lang = ctx.getCurrLangCode();
      if ( lang != null )
      {
        link.append( "&" );
        link.append( "lang_code" );
        link.append( "=" );
        link.append( lang );
      }
      // -1 means no organization; any other value is passed as org_id.
      if (orgID != -1)
      {
        link.append( "&" );
        link.append( "org_id" );
        link.append( "=" );
        link.append( orgID );
      }

      String urlStr = new String(link);

      // Generate a secure URL if MAC validation is enabled.
      if (ctx instanceof WebAppsContext)
      {
        // Only a WebAppsContext can be signed; any other context gets an unsigned URL.
        if (isMacEnabled(ctx))
          urlStr = URLTools.generateSecureURL(urlStr, (WebAppsContext)ctx);
      }

      // params or params2 is appended after the MAC is generated, so the parameter value lies
      // outside the signed part of the URL.
      if (e != null)
      {
        StringBuffer linkWithParams;

        if (useFunctionParameters)
        {
          linkWithParams = new StringBuffer(urlStr.length() + PARAMS_PARAMETER.length() + e.length() + 2);
          linkWithParams.append(urlStr).append("&").append(PARAMS_PARAMETER).append("=");
        }
        else
        {
          linkWithParams = new StringBuffer(urlStr.length() + PARAMS2_PARAMETER.length() + e.length() + 2);
          linkWithParams.append(urlStr).append("&").append(PARAMS2_PARAMETER).append("=");
        }
        linkWithParams.append(e);
        urlStr = new String(linkWithParams);
      }

      // WWK functions are wrapped in window.open unless the caller asked for the bare URL through
      // omitExtraLinks.
      if (!omitExtraLinks &&
           Function.WWK.equals(function.getType()))
      {
        // e.g.:
        //   javascript:void window.open('url', 'function_window',
        //        'status=yes,resizable=yes,scrollbars=yes,
        //         menubar=no,toolbar=no')
        //

        StringBuffer link2 = new StringBuffer(WINDOW_OPEN.length() + urlStr.length() + WINDOW_OPEN_ARGS.length());
        link2.append(WINDOW_OPEN);
        link2.append(urlStr);
        link2.append(WINDOW_OPEN_ARGS);
        return link2.toString();
      }
      else
      {
        return urlStr;
      }
    }
  }

  private static String getPlsqlAgent(AppsContext ctx, long respID, long respApplID)
  {
    String sAgent =
              ctx.getProfileStore().getSpecificProfile(
                "APPS_WEB_AGENT", null, String.valueOf(respApplID), String.valueOf(respID));
    if (sAgent == null)
    {
      return null;
    }

    // The prefix check ignores case and also accepts https values.
    if (!sAgent.toLowerCase().startsWith("http"))
    {
      sAgent = "http://" + sAgent;
    }
    if (sAgent.endsWith("/"))
    {
      // Okay
    }
    else
    {
        sAgent = sAgent + "/";
    }
    return sAgent;
  }

  private static String getFrameworkAgent(AppsContext ctx, long respID, long respApplID)
  {
    String sAgent =
              ctx.getProfileStore().getSpecificProfile(
                "APPS_FRAMEWORK_AGENT", null, String.valueOf(respApplID), String.valueOf(respID));
    if (sAgent == null)
    {
      return null;
    }

    if (!sAgent.toLowerCase().startsWith("http"))
    {
      sAgent = "http://" + sAgent;
    }
    if (sAgent.endsWith("/"))
    {
      // Okay
    }
    else
    {
      sAgent += "/";
    }
    // Pluck out the protocol and host:port part, and append the
    // OA_HTML alias.
    //
    int iTmp2  = sAgent.indexOf("/", sAgent.indexOf("//")+2);
    // indexOf finds the first slash after the "//"; one always exists because a trailing slash was
    // added above.
    return sAgent.substring(0, iTmp2) + "/OA_HTML/";

  }

  /**
   * Applies the same host-and-port reduction to the normalised APPS_SERVLET_AGENT, giving the
   * OA_HTML base used for JSPs, RF.jsp and error pages; null when that profile is unset.
   */
  private static String getJspAgent(AppsContext ctx, long respID, long respApplID)
  {
    String sAgentTmp = getServletAgent(ctx, respID, respApplID);
    if (sAgentTmp == null)
      return null;

    // Pluck out the protocol and host:port part, and append the
    // OA_HTML alias.
    //
    int iTmp2  = sAgentTmp.indexOf("/", sAgentTmp.indexOf("//")+2);
    return sAgentTmp.substring(0, iTmp2) + "/OA_HTML/";
  }

  /**
   * The launch URL of the Forms client for a form function: the responsibility, security group,
   * function and its parameters, and the JSP agent the client calls back (each URL-encoded), with
   * the database id.
   */
  private static String getFormsLaunchURL(WebAppsContext ctx, String encRespApp, String encRespKey,
                                          String encSecGroup, String encFunction,
                                          String encOtherParams, String encJspAgent)
    throws IOException
  {
    // gp2..gp7 name the launch parameters, gv2..gv7 hold their values; gp13 the database id
    String[] names = { "resp_app", "resp", "sec_group", "function", "other_params", "jsp_agent" };
    // With six names the loop writes indices 2 to 7, e.g. "&gp2=resp_app&gv2=<value>"; values are
    // appended as given, so callers must pass them already URL-encoded.
    String[] values = { encRespApp, encRespKey, encSecGroup, encFunction, encOtherParams, encJspAgent };
    StringBuffer sbTmp = new StringBuffer(200);
    for (int i = 0; i < names.length; i++)
      sbTmp.append("&gp").append(i + 2).append('=').append(names[i])
           .append("&gv").append(i + 2).append('=').append(values[i]);
    // The database ID is appended without encoding.
    sbTmp.append("&gp13=dbc&gv13=").append(ctx.getDatabaseId());

    // Release 12.2 and later use the archive list without fndswing.jar.
    return AppletLauncher.getLaunchURL(ctx, "oracle/apps/fnd/formsClient/FormsLauncher.class",
             (currRel.compareTo("12.2") >= 0) ? FORMS_ARCHIVE_LIST_NEW : FORMS_ARCHIVE_LIST,
             sbTmp.toString(), null, null);
  }

  /**
   * Launches the Forms client from runforms.jsp (the form function URL that createURL builds when
   * Java Web Start is on: runforms.jsp?resp_app=&amp;resp_key=&amp;secgrp_key=&amp;start_func=&amp;other_params=):
   * the browser is sent to the launch URL, made at the click for the request's valid session,
   * with this page's directory as the JSP agent. Without a valid session the answer is 401.
   */
  public static void launchForms(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    // The true argument and a null result both come from the helper; with no valid session it has
    // already answered, so nothing else is sent.
    WebAppsContext ctx = WebRequestUtil.validateContext(request, response, true);
    if (ctx == null)
      return;
    try
    {
      String enc = ctx.getClientEncoding();
      String page = request.getRequestURL().toString();
      // The JSP agent is this page's URL up to its last slash, e.g. ".../OA_HTML/runforms.jsp"
      // gives ".../OA_HTML/"; every request value is encoded with the client encoding.
      response.sendRedirect(getFormsLaunchURL(ctx,
        URLEncoder.encode(request.getParameter("resp_app"), enc),
        URLEncoder.encode(request.getParameter("resp_key"), enc),
        URLEncoder.encode(request.getParameter("secgrp_key"), enc),
        URLEncoder.encode(request.getParameter("start_func"), enc),
        URLEncoder.encode(request.getParameter("other_params"), enc),
        URLEncoder.encode(page.substring(0, page.lastIndexOf('/') + 1), enc)));
    }
    finally
    {
      // The context is freed even when encoding or the redirect throws.
      ctx.freeWebAppsContext();
    }
  }

  /**
   * Reads APPS_SERVLET_AGENT at responsibility level and normalises it the same way as the PL/SQL
   * agent, with scheme and trailing slash; null when unset.
   */
  private static String getServletAgent(AppsContext ctx, long respID, long respApplID)
  {
    String sAgent =
              ctx.getProfileStore().getSpecificProfile(
                "APPS_SERVLET_AGENT", null, String.valueOf(respApplID), String.valueOf(respID));

    if (sAgent == null)
    {
      return null;
    }
    if (!sAgent.toLowerCase().startsWith("http"))
    {
      sAgent = "http://" + sAgent;
    }
    if (sAgent.endsWith("/"))
    {
      // Okay
    }
    else
    {
        sAgent = sAgent + "/";
    }
    return sAgent;
  }

  // Read the database_id from the fnd_web_config package.
  //
  private static String queryDBID(Connection db)
  {
    // Returns null when the query finds no row or raises SQLException; the result set and
    // statement are closed in every case.
    String sRetValue = null;
    OraclePreparedStatement stmt;
    String sqlStmt = "select fnd_web_config.database_id from dual";
    ResultSet rset = null;
    stmt = null;

    try
    {
        {
         stmt = (OraclePreparedStatement)
                 db.prepareStatement(sqlStmt);

         // Declares column 1 as VARCHAR of up to 255 characters before the query runs.
         stmt.defineColumnType(1, Types.VARCHAR, 255);

         rset = stmt.executeQuery();

         if (rset.next())
         {
           sRetValue = rset.getString(1);
         }
       }
     }
     catch (SQLException e)
     {
     }
      finally
     {
       try
       {
         if (rset != null)
           rset.close();
         if (stmt != null)
           stmt.close();
       }
       catch (Exception e) { }
     }

    return sRetValue;
  }

  /**
   * Prepares a function name for a single-quoted JavaScript string in an HTML attribute, e.g.
   * a'b"c becomes a\'b&quot;c.
   */
  private static String replaceQuotes(String sSource)
  {
    // Invoked to replace single quoted arguments for use in javascript.
    //
    String sRet = replace(sSource, "'", "\\'");
    // special processing for quotes within javascript string
    sRet = replace(sRet, "\"", "&quot;");
    // Collapses a doubled backslash to one, so a name that already held \' ends as \' instead of
    // \\'.
    sRet = replace(sRet, "\\\\", "\\");
    return sRet;
  }


  /**
   * Replaces every match scanning left to right and never rescans inserted text, so replacing "a"
   * with "aa" in "aa" gives "aaaa"; any null argument returns sSource unchanged.
   */
  private static String replace(String sSource, String sMatch,
                                String sReplace)
  {
    // Replaces every occurrence of sMatch in sSource with sReplace.
    //
    StringBuffer sRet = null;

    if ((sSource == null) || (sMatch == null) || (sReplace == null))
      return sSource;

    int j=0;

    sRet = new StringBuffer();

    while (j < sSource.length())
    {
     // Tests for a match at every index; a match copies sReplace and skips its length, otherwise
     // one character is copied.
     if ((sSource.substring(j, sSource.length())).startsWith(sMatch))
     {
       sRet.append(sReplace);
       j += sMatch.length();
     }
     else
     {
       sRet.append(sSource.charAt(j));
       j++;
     }
    }

    return sRet.toString();
  }

  // Utility methods:

  private long getIdOfNamedParameter( String parameterName, String
      stringParameter )
  {
    // Used when a parameter is not numeric: function_id is looked up by function name and
    // security_group_id by group key, the two resp parameters are resolved together, and any other
    // name, org_id included, gives -1.
    if (parameterName.equals(FUNCTION_ID_PARAMETER)) {
        Function function = m_fs.getFunction(stringParameter);
        if (function != null) {
            return function.getFunctionID();
        }
    } else if (parameterName.equals(SECURITY_GROUP_ID_PARAMETER)) {
        SecurityGroup sg = m_fs.getSecurityGroup(stringParameter);
        if (sg != null) {
            return sg.getSecurityGroupID();
        }
    } else if (parameterName.equals(RESP_APPL_ID_PARAMETER)
              || parameterName.equals(RESP_ID_PARAMETER))
    {
        // Both resp parameters are read even when only one is asked for, because getResp needs the
        // pair.
        String sRespID = getParameter(RESP_ID_PARAMETER);
        String sRespApplID = getParameter(RESP_APPL_ID_PARAMETER);

        Resp resp = m_fs.getResp(sRespID, sRespApplID);

        if (resp != null) {
            if (parameterName.equals(RESP_APPL_ID_PARAMETER)) {
                return resp.getRespApplID();
            } else {
                return resp.getRespID();
            }
        }
    }
    return -1;
  }

  /**
   * Returns -1 for a missing parameter; e.g. function_id=1234 parses to 1234, while a non-numeric
   * value goes to getIdOfNamedParameter.
   */
  private long getParameterID( String parameterName )
  {
    String parameter = getParameter( parameterName );
    long id = -1;
    if ( parameter == null )
    {
        return -1;
    }
    else
    {
        try {
            id = Long.parseLong( parameter );
        } catch (NumberFormatException e) {
            id = getIdOfNamedParameter(parameterName, parameter);
        }
    }
    return id;
  }

  /**
   * Validates the given responsibility, org and security group for the
   * current user.
   *
   * @return  true if successful;
   *          false otherwise.
   */
  public boolean validate( FunctionSecurity fs,
                           long respID,
                           long respApplID,
                           long secGrp,
                           long orgID,
                           Hashtable ampHash )
  {
    // Checks resp, organization and group for the current user; on the path past the group check
    // it stores the group ID in ampHash before the final availability test, so ampHash is written
    // even when that test returns false.
    User user;

    if (respID < 0 || respApplID < 0)
      return false;

    // A null fs falls back to the instance's function security, which exists only after init.
    if (fs != null)
      user = fs.getUser(m_ctx.getUserId());
    else
    {
      fs = m_fs;
      user = fs.getUser(m_ctx.getUserId());
    }
    if (user == null)
      return false;

    Resp resp = fs.getResp(respID, respApplID);
    if (resp == null)
    {
       return false;
    }

    ProfileStore profileStore = m_ctx.getProfileStore();
    // A negative orgID means no organization was passed, and the ORG_ID check is skipped.
    if (orgID >= 0) // was the orgID parameter set?
    {
      if ( !validateOrg(profileStore, respApplID, respID, orgID) )
      {
        return false;
      }
    }

    String strSecuritySetting = profileStore.getSpecificProfile(
      "ENABLE_SECURITY_GROUPS", null, String.valueOf(respApplID), String.valueOf(respID));

    SecurityGroup securityGroup = null;
    // An enabled, non-negative group must exist; otherwise the group is ignored and 0 is stored.
    if (secGrp >= 0 && "Y".equals(strSecuritySetting))
    {
      securityGroup = fs.getSecurityGroup(secGrp);
      if (securityGroup == null)
      {
        return false;
      }
    }
    else
    {
      secGrp=0;
      // irrelevant, security groups are not enabled.
    }

    ampHash.put(Const.SECURITY_GROUP_ID, new Long(secGrp));
    return isRespAvailable( user.getUserRespArray(), resp, securityGroup, m_ctx, fs );
  }
  
  
  
  /**
   * <p>Given the function_id, responsibility_id, and responsibility application ID
   * arguments in the HttpServletRequest object creates a servlet or form
   * web_html_call.
   * </p>
   *
   * @return  redirection URL if successful
   *          null otherwise.
   *
   * @exception  Exception
   */
  private String createURL() throws Exception
  {
    // Each ID is -1 when its parameter is absent or its name cannot be resolved.
    long functionID    = getParameterID( FUNCTION_ID_PARAMETER );
    long securityGroupID = getParameterID( SECURITY_GROUP_ID_PARAMETER );
    long respID        = getParameterID( RESP_ID_PARAMETER );
    long respApplID    = getParameterID( RESP_APPL_ID_PARAMETER );
    long orgID         = getParameterID( ORG_ID_PARAMETER );

    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("BEGIN-- " +
           " functionID=" + functionID +
           " ;securityGroupID=" + securityGroupID +
           " ; respID=" + respID +
           " ; respApplID=" + respApplID +
           " ; orgID=" + orgID , AppsLog.STATEMENT);
    }

    User user;
    Resp resp;
    boolean validContext;
    boolean validFunction;
    boolean         alternateFunctionLink   = false;
    boolean guest                     = false;
    String functionType = null;

    ProfileStore profileStore = m_ctx.getProfileStore();

    // The user comes from the validated session; an unknown user or function sets an error URL and
    // stops.
    user = m_fs.getUser(m_ctx.getUserId());
    if (user == null)
    {
      setErrorURL(getInvalidMessageText("USER_ID="+m_ctx.getUserId()),
                                                      m_ctx, -1, -1);
      return null;
    }

    // Guest users get the login page instead of an error wherever validation fails.
    guest = Guest.isGuest( user.getUserName() );

    // Set when a NONE-dependent function is granted with no responsibility or group; such a grant
    // lets an unusable context continue and marks the function valid without a second test.
    boolean grantedFunctionNoCtx = false;
    Function function = m_fs.getFunction(functionID);
    if (function == null)
    {
      setErrorURL(getInvalidMessageText("FUNCTION_ID="+functionID),
                                        m_ctx, -1, -1);
      return null;
    }
    else
    {
      m_function = function;

      String functionCtxDep = m_function.getContextDependence();
      if ("NONE".equals(functionCtxDep))
      {
        if(isLoggingEnabled(AppsLog.STATEMENT))
        {
          logWrite("Testing context dependence NONE function " + functionID +
            " for grants to user " + user.getUserName(), AppsLog.STATEMENT); 
        }

        // Test out a NULL resp and secGroup.  If this passes
        // we will not pass the resp and secGroup to the function.

        if (m_fs.testFunction(function, user, null, null))
          grantedFunctionNoCtx = true;
      }
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("for " + functionID + " "
                          + "functionCtxDep=" + functionCtxDep + " & grantedFunctionNoCtx=" + grantedFunctionNoCtx , AppsLog.STATEMENT); 
      }
    }

    validContext = false;

    // Marks that the responsibility came from the session and not from the request; it softens
    // later failures, since an organization mismatch drops the responsibility and a failed grant
    // searches the user's other responsibilities.
    boolean isFromActionURL = false;

    // Retrieve session parameters when the resp_id and resp_appl_id
    // parameters are absent.

    if (respID == -1 || respApplID == -1)
    {
      // Both resp parameters must be present; if either is missing, responsibility, application
      // and group all come from the session.
      isFromActionURL = true;

      respID      = m_ctx.getRespId();
      respApplID  = m_ctx.getRespApplId();
      securityGroupID = m_ctx.getSecurityGroupID();
    }

    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("after Check 1--" +
           " ; respID=" + respID +
           " ; respApplID=" + respApplID, AppsLog.STATEMENT);
    }

    if (respID != -1 && respApplID != -1)
    {
      resp = m_fs.getResp(respID, respApplID);

      if (resp == null)
      {
        setErrorURL(getInvalidMessageText("RESP_ID="+respID+"/"+"RESP_APPL_ID="+respApplID),
                                                    m_ctx, -1, -1);
        return null;
      }

      // A responsibility whose ORG_ID profile differs from org_id fails when it came from the
      // request, but is only dropped when it came from the session.
      if (orgID != -1) // was the orgID parameter set?
      {
        if ( !validateOrg(profileStore, respApplID, respID, orgID) )
        {
          if (!isFromActionURL)
          {
            setErrorURL(getInvalidMessageText("RESP_ID="+respID+"/RESP_APPL_ID="+respApplID+"/ORG_ID="+orgID),
                                              m_ctx, respID, respApplID);
            return null;
          }
          else
          {
            // Suppress the org check for the session resp
            resp = null;
            respID = -1;
            respApplID = -1;
          }
        }
      }
    }
    else
    {
      resp = null;
    }

    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("after Check 2--" +
           " ; respID=" + respID +
           " ; respApplID=" + respApplID +
           " ;Resp=>" + resp, AppsLog.STATEMENT );
    }


    // The group setting is read for the responsibility as resolved so far, which may be -1/-1
    // after the organization check dropped it.
    String strSecuritySetting = profileStore.getSpecificProfile(
      "ENABLE_SECURITY_GROUPS", null, String.valueOf(respApplID), String.valueOf(respID));

    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("- ENABLE_SECURITY_GROUPS=" + strSecuritySetting, AppsLog.STATEMENT); 
    }

    SecurityGroup securityGroup;
    // With groups enabled the group must exist; with groups off the group is ignored and its ID
    // forced to 0 for the session update.
    if ("Y".equals(strSecuritySetting))
    {
      securityGroup           = m_fs.getSecurityGroup(securityGroupID);
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("- securityGroup=" + securityGroup, AppsLog.STATEMENT); 
      }
      if (securityGroup != null && isLoggingEnabled(AppsLog.STATEMENT) )
      {
        logWrite("- securityGroupID=" + securityGroup.getSecurityGroupID(), AppsLog.STATEMENT); 
      }

      if (securityGroup == null)
      {
        setErrorURL(getInvalidMessageText("SECURITY_GROUP_ID="+securityGroupID),
                                                      m_ctx, respID, respApplID);
        return null;
      }
    }
    else
    {
      securityGroup = null;
      securityGroupID = 0;
    }
    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("- securityGroup=" + securityGroup  +
                        " && securityGroupId=" + securityGroupID, AppsLog.STATEMENT);
    }

    // Get list of user responsibilities, and check for validity
    // of the resp and resp-appl IDs.

    UserResp[] userRespArray = user.getUserRespArray();

    // A null resp always counts as available here.
    validContext = isRespAvailable(userRespArray, resp, securityGroup, m_ctx, m_fs);
    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("isValidSecurityContext---> " + validContext, AppsLog.STATEMENT); 
    }
    // An invalid context fails unless the function was granted without context or the
    // responsibility came from the session; in the latter cases processing continues with the
    // responsibility cleared.
    if (!validContext &&
        !(grantedFunctionNoCtx || isFromActionURL))
    {
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("isValidSecurityContext --inside first else condition block--", AppsLog.STATEMENT); 
      }
      if (guest)
      {
        if(isLoggingEnabled(AppsLog.EVENT))
        {
          logWrite("Not a valid security context for guest user, displaying login page", 3); 
        }
        // No resp for the guest user: show the login page so the user
        // can log in as a different user.
        //
        displayConvertGuestLogin();
      }
      else
      {
        if(isLoggingEnabled(AppsLog.ERROR))
        {
          logWrite("Not a valid security context for user " + user.getUserName(), AppsLog.ERROR); 
        }
        // resp is non-null here: only a found responsibility can make the context invalid, and a
        // dropped one yields a valid context.
        Message m = new Message("FND", "FND_RESP_NOT_AVAILABLE");

        String sRespName = resp.getRespName();

        if (securityGroup != null)
        {
          String sSecGroupName = securityGroup.getSecurityGroupName();
          // With a group the name token joins both names with a comma, e.g. "Payables
          // Manager,Standard".
          m.setToken("RESPNAME", sRespName + "," + sSecGroupName, false);
        }
        else
        {
          m.setToken("RESPNAME", sRespName, false);
        }

        setErrorURL(m.getMessageText(m_ctx.getResourceStore()),
                                     m_ctx, -1, -1);
      }
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("isValidSecurityContext --returnning NULL here--point 1--", AppsLog.STATEMENT); 
      }
      return null;
    }
    else if (!validContext)
    {
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("isValidSecurityContext --inside first if condition block--", AppsLog.STATEMENT); 
      }
      // Clearing the responsibility makes the grant test run without context and, if it fails,
      // starts the search over the user's other responsibilities; isFromActionURL is set so that
      // search runs.
      resp            = null;
      respID          = -1;
      respApplID      = -1;
      isFromActionURL = true;
      securityGroupID = -1;
    }

    String sParams = getParameter(PARAMS_PARAMETER);

    if (sParams != null)
    {
      try
      {
        // Decryption uses the database ID for the responsibility as now settled, so it must follow
        // the context checks.
        sParams = decryptParameters(sParams, respID, respApplID);
      }
      catch (Exception e)
      {
        setErrorURL(getInvalidMessageText("params="+sParams), m_ctx, -1,-1);
        return null;
      }
    }
    else
    {
      // With neither params nor params2 the parameters are an empty string, never null.
      sParams = getParameter(PARAMS2_PARAMETER);
      if (sParams == null)
      {
        sParams = "";
      }
    }

    if (grantedFunctionNoCtx)
    {
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("inside  if (grantedFunctionNoCtx)", AppsLog.STATEMENT); 
      }
      validFunction = true;
    }
    else if (resp == null && "RESP".equals(m_function.getContextDependence()))
    {
      // This case occurs when the function is defined with resp
      // context dependence, and no resp parameter was supplied.
      //
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
          logWrite("No resp specified for function " + functionID +
              " with RESP context dependence", AppsLog.STATEMENT); 
      }
      validFunction = false;
    }
    else
    {
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("Testing function " + functionID + " for user " + user.getUserName() + " in resp "
                            + respApplID + "/" + respID + ", security group " + securityGroupID, AppsLog.STATEMENT); 
      }
      // The grant test uses the responsibility and group settled above, either of which may be
      // null.
      validFunction = m_fs.testFunction(m_function,
                                      user, resp, securityGroup);
    }

    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("isValidFunction --point 1--=" + validFunction , AppsLog.STATEMENT);
    }

    if (!validFunction)
    {
      if(isLoggingEnabled(AppsLog.STATEMENT))
      {
        logWrite("insided if !isValidFunction", AppsLog.STATEMENT);
      }
      // A guest failing the grant test gets the login page and no error URL.
      if (guest)
      {
        if(isLoggingEnabled(AppsLog.EVENT))
        {
          logWrite("testFunction failed for guest user" , 3);
        }
        // Function not available to the guest user: show the login page.
        //
        displayConvertGuestLogin();
        return null;
      }

      if(isLoggingEnabled(AppsLog.EVENT))
      {
        logWrite("testFunction failed" , 3);
      }
      // When the responsibility came from the request the failure is final and names it; resp is
      // non-null on this path because every way of clearing a request responsibility either failed
      // earlier or set isFromActionURL.
      if (!isFromActionURL)
      {
        if(isLoggingEnabled(AppsLog.STATEMENT))
        {
          logWrite("testFunction failed--else isRespMissing block" , AppsLog.STATEMENT);
        }
        Message m = new Message("FND", "FND_FUNC_RESP_NOT_AUTH");
        m.setToken("FUNCNAME", m_function.getUserFunctionName(), false);
        m.setToken("RESPNAME", resp.getRespName(), false);
        setErrorURL(m.getMessageText(m_ctx.getResourceStore()),
                                     m_ctx, respID, respApplID);
        return null;
      }
      // No resp context: look for the user's resps that grant the function.
      else
      {
        if(isLoggingEnabled(AppsLog.STATEMENT))
        {
          logWrite("testFunction failed--if isRespMissing" , AppsLog.STATEMENT);
        }
        // Searches the user's active responsibilities that are themselves active and match org_id
        // when given, keeping each proxy responsibility that grants the function and building one
        // link per match.
        StringBuffer allRespLinks = new StringBuffer();
        int allRespLinksCount = 0;

        for (int i=0; i < userRespArray.length; i++)
        {
          UserResp ur = userRespArray[i];

          if (!ur.isActive())
            continue;

          long urRespID = ur.getRespID();
          long urRespApplID = ur.getRespApplID();
          Resp currentResp = m_fs.getResp(urRespID, urRespApplID);
          if ( currentResp.isActive()
              && (orgID == -1 || validateOrg(profileStore, urRespApplID, urRespID, orgID) ))
          {
            SecurityGroup sg2 = m_fs.getSecurityGroup(ur.getSecurityGroupID());

            if (m_fs.isProxyResp(currentResp.getRespID(), currentResp.getRespApplID(), ur.getSecurityGroupID()) &&
                m_fs.testFunction(m_function, user, currentResp, sg2))
            {
              allRespLinksCount++;
              if(isLoggingEnabled(AppsLog.STATEMENT))
              {
                logWrite("if isRespMissing--inside for loo--adding-- " + "currentResp.respName="+currentResp.getRespName()+
                              " currentResp.respID="+currentResp.getRespID()+" currentResp.respApplID="
                              +currentResp.getRespApplID()+" currentResp.respKey="+currentResp.getRespKey(), AppsLog.STATEMENT);
              }

              // The first match becomes the working context, used when it is the only match or
              // when formsLink=yes picks it from several.
              if (allRespLinksCount == 1)
              {
                resp = currentResp;
                respID = resp.getRespID();
                respApplID = resp.getRespApplID();
                securityGroup = sg2;
                securityGroupID = securityGroup.getSecurityGroupID();
                if (securityGroup != null && isLoggingEnabled(AppsLog.STATEMENT))
                {
                  logWrite("if isRespMissing--inside for loop--securityGroup="
                                   + securityGroup.getSecurityGroupID(), AppsLog.STATEMENT);
                }
              }

              // When groups are enabled for that responsibility the link label adds the group
              // name, e.g. "Payables Manager - Standard"; the links carry the request parameters
              // followed by any extra passed parameters.
              String propValue = (profileStore.getSpecificProfile(
                      "ENABLE_SECURITY_GROUPS", null, String.valueOf(urRespApplID), String.valueOf(urRespID)));

              if ("Y".equals(propValue))
              {
                allRespLinks.append(
                  m_fs.getRunFunctionLink(
                    currentResp.getRespName() + " - " + sg2.getSecurityGroupName(),
                                                        null, function,
                                                        currentResp, sg2,
                                                        sParams + getPassedParameters()));
                allRespLinks.append("<br>").append("\n");
              }
              else
              {
                allRespLinks.append(
                  m_fs.getRunFunctionLink(currentResp.getRespName(), null, function,
                                          currentResp, sg2,
                                          sParams + getPassedParameters()));
                allRespLinks.append("<br>").append("\n");
              }
            }
          }
        }
        if(isLoggingEnabled(AppsLog.STATEMENT))
        {
          logWrite("testFunction failed--if isRespMissing--after for loop , respLinksCount=" + allRespLinksCount, AppsLog.STATEMENT); 
        }
        // No match gives a not-authorized error; exactly one match continues with it as the
        // context.
        if (allRespLinksCount == 0)
        {
          Message m = new Message("FND", "FND_FUNC_NOT_AUTH");
          m.setToken("FUNCNAME",
                     function.getUserFunctionName() , false);
          setErrorURL(m.getMessageText(m_ctx.getResourceStore()),
                      m_ctx, respID, respApplID);
          return null;
        }
        else if (allRespLinksCount > 1)
        {
          // Several matches without formsLink=yes write a choose-responsibility page to m_out and
          // return null without an error URL; with formsLink=yes the first match is used and
          // marked as an alternate link.
          if (!"yes".equalsIgnoreCase(m_request.getParameter("formsLink")))
          {
            String sCRm = new Message("FND", "CHOOSE_RESPONSIBILITY").
                              getMessageText(m_ctx.getResourceStore());
            println("<title>" + sCRm + "</title>");

            // Use Oracle logo along with a darker line.
            println( "<img alt=\"\" src=\"/OA_MEDIA/FNDLOGOS.gif\">" );
            println( "<hr>" );

            println( "<h2>" + sCRm + "</h2>" );

            println( allRespLinks.toString() );
            return null;
          }
          else
          {
            // There are multiple resps. Continue processing with the first
            // one that was found earlier.
            alternateFunctionLink = true;
          }
        }
      }
    }

    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("testFunction " + functionID + " succeeded", AppsLog.STATEMENT); 
    }
    functionType = function.getType();

    // A function without a type but with a positive form ID is handled as a form.
    if (functionType == null && function.getFormID() > 0)
      functionType = Function.FORM;
    if(isLoggingEnabled(AppsLog.STATEMENT))
    {
      logWrite("functionType=" +functionType +
                           " & usingFormsLink =" + alternateFunctionLink , AppsLog.STATEMENT);
    }

      // Route according to the function type.
      //
      if (Function.SERVLET.equals(functionType) ||
               Function.JSP.equals(functionType) || Function.INTEROPJSP.equals(functionType) ||
               Function.FORM.equals(functionType) || Function.REST.equals(functionType) || Function.ADFX.equals(functionType) || "REST_JAVA".equals(functionType) )
      {
        // funcParam holds the function's own parameters and sParams those from the request.
        String funcParam = m_function.getParameters();
        // Treat missing function parameters as an empty string.
        if (funcParam == null)
          funcParam = "";

        // fParam2 keeps the request parameters alone; the JSP, REST and ADFX branches append it
        // after MAC generation, while the servlet branch uses the merged sParams.
        String fParam2 = sParams;

        // Forms function parameters are part of WEB_HTML_CALL, so they
        // are not appended here.
        if (funcParam != null && !Function.FORM.equals(functionType))
        {
          // Example: request parameters a=1 and function parameters b=2 give a=1&b=2; with no
          // request parameters the result is b=2. Forms keep only the request parameters.
          if (sParams.length() > 0)
            sParams += ("&" + funcParam);
          else
            sParams = funcParam;
        }

        String functionName = m_function.getFunctionName();

        String webHTMLCall = m_function.getWebHTMLCall();
        if (webHTMLCall == null)
          webHTMLCall = "";

        String transactionID = "";

        long lThisTranID = -1;
        try
        {
          // verifyTransaction returns the transaction ID or -1; an IOException also leaves -1,
          // which becomes a NULL transaction in the session update and an empty transactionid
          // value in JSP URLs.
          lThisTranID = WebRequestUtil.verifyTransaction(m_request, m_response, m_ctx);
          if (lThisTranID != -1)
            transactionID = String.valueOf(lThisTranID);
        }
        catch (IOException e)
        {
          // Ignore exception -- the transaction ID stays -1.
        }

        String iLangCode = m_ctx.getCurrLangCode();

        try
        {

          // The session is not switched when an alternate responsibility was chosen from several
          // matches.
          if (!alternateFunctionLink)
          {
            if(isLoggingEnabled(AppsLog.STATEMENT))
            {
              logWrite("before respID= " + respID + " respApplID=" + respApplID + " isRespMissing=" + isFromActionURL , AppsLog.STATEMENT);
            }
            // If the responsibility was cleared to -1 for a session-derived context, the session's
            // own values are restored so the session update keeps them.
            if (isFromActionURL &&
                    respID == -1 && respApplID == -1)
            {
              respID     = m_ctx.getRespId();
              respApplID = m_ctx.getRespApplId();
              securityGroupID = m_ctx.getSecurityGroupID();
            }
            if(isLoggingEnabled(AppsLog.STATEMENT))
            {
              logWrite("after respID= " + respID + " respApplID=" + respApplID + " ; securityGroupID=" + securityGroupID, AppsLog.STATEMENT); 
            }
            if (securityGroup != null && isLoggingEnabled(AppsLog.STATEMENT))
            {
              logWrite("after securityGroupID in  securityGroup=" + securityGroup.getSecurityGroupID()+ " securityGroup=" + securityGroup, AppsLog.STATEMENT);
            }
            
            // The session is not updated for REST functions.
            if (!Function.REST.equals(functionType) && !"REST_JAVA".equals(functionType)) {
                if (securityGroup != null && isLoggingEnabled(AppsLog.STATEMENT))
                {
                   logWrite("final securityGroup=" + String.valueOf(securityGroup), AppsLog.STATEMENT);
                }

                if(isLoggingEnabled(AppsLog.STATEMENT))
                {
                  logWrite(" calling updateSession() with - respID= " + respID + " ;respApplID="
                    + respApplID + " ; securityGroupID=" + securityGroupID + " ; m_sessionID="
                    + m_sessionID, AppsLog.STATEMENT);
                }
                // REST and REST_JAVA skip this update; for the others the session is switched to
                // this function, responsibility and group before the URL is returned.
                updateSession(functionID, respID, respApplID, securityGroupID, m_sessionID, lThisTranID);
            }
          }
        }
        catch (SQLException e)
        {
          // A session update failure prints the error, records it on the error stack and returns
          // null without an error URL.
          printMessage("FND_SESSION_MANAGEMENT.UPDATESESSIONCONTEXT SQLException:  " + e.toString());
          m_es.addMessage("FND", "SQL_PLSQL_ERROR");
          m_es.addToken("ERRNO", e.getErrorCode());
          m_es.addToken("REASON", e.toString());
          m_es.addToken("ROUTINE", "RunFunction.createURL()");
          m_es.addStackTrace(e);
          return null;
        }

        String paramURL;

        // Remove the [MENU_ID] placeholder and map apps.jsp to OA.jsp.
        paramURL = replace(webHTMLCall, "[MENU_ID]", "");
        // Every occurrence is replaced, e.g. "apps.jsp?page=X[MENU_ID]" becomes "OA.jsp?page=X".
        paramURL = replace(paramURL, "apps.jsp", "OA.jsp");

        if (Function.SERVLET.equals(functionType) || "REST_JAVA".equals(functionType))
        {
          // Servlets and REST_JAVA use the servlet agent as is, without the OA_HTML reduction; a
          // missing profile gives an error naming the environment value.
          String sAgentTmp = getServletAgent(m_ctx, respID, respApplID);
          if (sAgentTmp == null)
          {
            setErrorURL(getInvalidMessageText("APPS_SERVLET_AGENT"+"="+
              m_ctx.getEnvStore().getEnv("APPS_SERVLET_AGENT")), m_ctx,
              respID, respApplID);
            return null;
          }
          // Do not prepend OA_HTML/ for servlets.

          String newWebHTMLCallTmp;
          // A servlet appends its own web call; REST_JAVA always targets the path "rest" and
          // stores the function, this object and the context as request attributes, and is
          // forwardable.
          if (Function.SERVLET.equals(functionType))
          {
            newWebHTMLCallTmp = paramURL;
          }
          else
            newWebHTMLCallTmp = "rest";

          if ("REST_JAVA".equals(functionType))
          {
            URLTools.setRequestAttribute(m_request, "_fnd_function", function);
            URLTools.setRequestAttribute(m_request, "_run_function", this);
            URLTools.setRequestAttribute(m_request,Const.REST_APPS_CTX, m_ctx);
            m_isForwardable = true;
          }

          int initStrLen = sAgentTmp.length() + newWebHTMLCallTmp.length()
            + sParams.length() + 1; // '?' length
          StringBuffer s_mainURL = new StringBuffer(initStrLen);
          s_mainURL.append(sAgentTmp).append(newWebHTMLCallTmp);
          // The separator depends on the call, e.g. "svc?x=1" with parameters a=1 gives
          // svc?x=1&a=1, while "svc" gives svc?a=1.
          if (sParams.length() > 0)
          {
            if(newWebHTMLCallTmp.indexOf("?") == -1)
            {
              s_mainURL.append("?");
            }
            else
            {
              s_mainURL.append("&");
            }
            s_mainURL.append(sParams);
          }

          return s_mainURL.toString();
        }
        else if (Function.JSP.equals(functionType) || Function.INTEROPJSP.equals(functionType))
        {
          String subStr = "";

          int iDotJsp = paramURL.indexOf(".jsp");

          int x = paramURL.indexOf("OA.jsp");

          int p  = paramURL.indexOf("/");

          // A relative JSP page can be forwarded to directly.
          if (iDotJsp != -1 && (p == -1 || p > iDotJsp))
          {
              // Only a relative page is forwardable: a .jsp with no slash before it, e.g.
              // "OA.jsp?page=/a/b" qualifies because its first slash follows .jsp, while
              // "jsp/x/y.jsp" does not.
              m_isForwardable = true;
          }

          String sAgentTmp = getJspAgent(m_ctx, respID, respApplID);

          String sUrlTmp, sMessageTmp;
          // Pages other than OA.jsp go to the JSP agent; OA.jsp goes to the framework agent and
          // loses forwarding when an old framework needs dbc or when the JSP agent does not start
          // with the framework agent.
          if (x == -1)
          {
            sUrlTmp = sAgentTmp;
            sMessageTmp = getInvalidMessageText("APPS_SERVLET_AGENT"+"="+
              m_ctx.getEnvStore().getEnv("APPS_SERVLET_AGENT"));
          }
          else
          {
            String sFrameworkAgentTmp = getFrameworkAgent(m_ctx, respID, respApplID);
            sUrlTmp = sFrameworkAgentTmp;
            sMessageTmp = getInvalidMessageText("APPS_FRAMEWORK_AGENT"+"="+
              m_ctx.getEnvStore().getEnv("APPS_FRAMEWORK_AGENT"));
            // Only release 11 with framework phase 5 or below and major version below 10 adds
            // dbc=<database id>& to the query.
            if (Version.major == 11 &&
                    getFrameworkPhase() <= 5 && getFrameworkMajorVersion() < 10)
            {
              // Older framework versions rely on the dbc parameter.
              String iDatabaseID = getDatabaseID(m_ctx, m_conn,
                                                     respID, respApplID);
              subStr = (DBC_PARAMETER + "=" + iDatabaseID + "&");
              m_isForwardable = false;
            }
            if (sAgentTmp.startsWith(sFrameworkAgentTmp) == false)
              m_isForwardable = false;
          }

          // A missing agent profile gives an error URL naming the environment value of that
          // profile.
          if (sUrlTmp == null)
          {
            setErrorURL(sMessageTmp, m_ctx, respID, respApplID);
            return null;
          }

          String rfContext = null;
          // The RF context parameter is built only after release 11.
          if ( Version.major > 11 )
          {
            rfContext = RunFunctionUtil.createRFContextParam(
                        function,resp,securityGroup,m_ctx);
          }

          int initStrLen = sUrlTmp.length() + paramURL.length() + subStr.length() +
                    sParams.length() + "transactionid".length() +
                    transactionID.length() + iLangCode.length() + 18;

          if ( rfContext != null && !isForwardable())
            initStrLen += (rfContext.length() + 1);

          StringBuffer sbUrlTmp = new StringBuffer(initStrLen);
          sbUrlTmp.append(sUrlTmp);
          if (paramURL.indexOf("?") == -1)
            sbUrlTmp.append(paramURL).append("?");
          else
            sbUrlTmp.append(paramURL).append("&");

          sbUrlTmp.append(subStr);
          // Example result: <agent>OA.jsp?page=X&transactionid=&language_code=US&b=2 when no
          // transaction exists and the function has the parameter b=2.
          sbUrlTmp.append("transactionid").append("=").append(transactionID)
                          .append("&");
          sbUrlTmp.append("language_code").append("=").append(iLangCode);

          if (funcParam.length() > 0)
          {
              sbUrlTmp.append("&").append(funcParam);
          }
          // added for RF context construct support
          if ( rfContext != null )
          {
            // A forwarded request receives the RF context as a request attribute, keeping it out
            // of the URL; a redirect gets it as a query parameter.
            if ( isForwardable() )
            {
              URLTools.setRequestAttribute(m_request,
                                           RunFunctionUtil.RF_CONTEXT, rfContext);
            }
            else
            {
                sbUrlTmp.append("&").append(rfContext);
            }
          }

          String urlStr = sbUrlTmp.toString();

          // Generate a secure URL if MAC validation is enabled.
          if (isMacEnabled(m_ctx))
          {
            // The MAC covers the URL built so far; this request is also marked for MAC checking
            // and its incoming URL is stored under APPS_INCOMING_URL.
            urlStr = URLTools.generateSecureURL(urlStr, (WebAppsContext)m_ctx);
            URLTools.setURLMACCheck(m_request, true);
            URLTools.setRequestAttribute(m_request, APPS_INCOMING_URL,
                HttpUtils.getRequestURL(m_request) + "?"  + m_request.getQueryString());
          }

          // The passed parameters are appended after the secured part.
          if (sParams.length() > 0)
          {
              // Request parameters go after the MAC; the test uses the merged sParams, so function
              // parameters alone also cause fParam2 to be appended.
              urlStr += ("&" + fParam2);
          }
          return urlStr;

        }
        else if (Function.REST.equals(functionType) || Function.ADFX.equals(functionType) )
        {
          // Unlike the JSP branch, REST and ADFX always use the framework agent and start
          // forwardable, losing it under the same two conditions.
          m_isForwardable = true;
          String subStr = "";

          String sAgentTmp = getJspAgent(m_ctx, respID, respApplID);

          String sUrlTmp, sMessageTmp;
          String sFrameworkAgentTmp = getFrameworkAgent(m_ctx, respID, respApplID);
          sUrlTmp = sFrameworkAgentTmp;
          sMessageTmp = getInvalidMessageText("APPS_FRAMEWORK_AGENT"+"="+
              m_ctx.getEnvStore().getEnv("APPS_FRAMEWORK_AGENT"));
          if (Version.major == 11 &&
                  getFrameworkPhase() <= 5 && getFrameworkMajorVersion() < 10)
          {
            // Older framework versions rely on the dbc parameter.
            String iDatabaseID = getDatabaseID(m_ctx, m_conn, respID, respApplID);
            subStr = (DBC_PARAMETER + "=" + iDatabaseID + "&");
            m_isForwardable = false;
          }
          if (sAgentTmp.startsWith(sFrameworkAgentTmp) == false)
            m_isForwardable = false;

          if (sUrlTmp == null)
          {
            setErrorURL(sMessageTmp, m_ctx, respID, respApplID);
            return null;
          }

          String rfContext = null;
          if ( Version.major > 11 )
          {
            rfContext = RunFunctionUtil.createRFContextParam(
                        function,resp,securityGroup,m_ctx);
          }

          int initStrLen = sUrlTmp.length() + paramURL.length() + subStr.length() +
                    sParams.length() + "transactionid".length() +
                    transactionID.length() + iLangCode.length() + 18;

          if ( rfContext != null && !isForwardable())
            initStrLen += (rfContext.length() + 1);

          StringBuffer sbUrlTmp = new StringBuffer(initStrLen);
          sbUrlTmp.append(sUrlTmp);
          if (paramURL.indexOf("?") == -1)
            sbUrlTmp.append(paramURL).append("?");
          else
            sbUrlTmp.append(paramURL).append("&");

          sbUrlTmp.append(subStr);
          sbUrlTmp.append("transactionid").append("=").append(transactionID)
                          .append("&");
          sbUrlTmp.append("language_code").append("=").append(iLangCode);

          if (funcParam.length() > 0)
          {
              sbUrlTmp.append("&").append(funcParam);
          }
          // added for RF context construct support
          if ( rfContext != null )
          {
            if ( isForwardable() )
            {
              URLTools.setRequestAttribute(m_request,
                                           RunFunctionUtil.RF_CONTEXT, rfContext);
              // A forwarded REST or ADFX request also receives the context, and ADFX additionally
              // gets its type under the gateway parameter.
              URLTools.setRequestAttribute(m_request,
                                            Const.REST_APPS_CTX, m_ctx);
              if(Function.ADFX.equals(functionType)){
                URLTools.setRequestAttribute(m_request,
                                             Const.GWY_APP_TYPE_PARAM,
                                             functionType);
              }
            }
            else
            {
                sbUrlTmp.append("&").append(rfContext);
            }
          }

          String urlStr = sbUrlTmp.toString();

          // Generate a secure URL if MAC validation is enabled.
          if (isMacEnabled(m_ctx))
          {
            urlStr = URLTools.generateSecureURL(urlStr, (WebAppsContext)m_ctx);
            URLTools.setURLMACCheck(m_request, true);
            URLTools.setRequestAttribute(m_request, APPS_INCOMING_URL,
                HttpUtils.getRequestURL(m_request) + "?"  + m_request.getQueryString());
          }

          if (sParams.length() > 0)
          {
              urlStr += ("&" + fParam2);
          }
          return urlStr;

        }
        else  if (Function.FORM.equals(functionType))
        {
          // Forms need a group key even when groups are disabled, so the group is looked up from
          // its ID, which is 0 in that case.
          if (securityGroup == null)
          {
            securityGroup = m_fs.getSecurityGroup(securityGroupID);
          }

          if (Version.major == 11)
          {
            // Release 11 launches forms through the PL/SQL agent and encodes values without the
            // client encoding.
            String sAgentTmp = getPlsqlAgent(m_ctx, respID, respApplID);
            if (sAgentTmp == null)
            {
              setErrorURL(getInvalidMessageText("APPS_WEB_AGENT"+"="+
                m_ctx.getEnvStore().getEnv("APPS_WEB_AGENT")), m_ctx, respID,
                respApplID);
              return null;
            }

            String Enc_resp_app = "";
            String Enc_resp_key = "";

            // Responsibility application and key are sent empty when no responsibility is known or
            // an alternate one was chosen.
            if ((resp != null) && !alternateFunctionLink)
            {
              Enc_resp_app = URLEncoder.encode(resp.getApplShortName());
              Enc_resp_key = URLEncoder.encode(resp.getRespKey());
            }

            String Enc_sec_group = URLEncoder.encode(securityGroup.getSecurityGroupKey());
            String Enc_function  = URLEncoder.encode(functionName);
            String Enc_other_params = URLEncoder.encode(sParams);

            int iStrLen = sAgentTmp.length() + Enc_resp_app.length() + Enc_resp_key.length() +
                          Enc_sec_group.length() + Enc_function.length() + Enc_other_params.length() + 79;
            StringBuffer sbTmp = new StringBuffer(iStrLen);
            // Example: <plsql
            // agent>fnd_icx_launch.launch?resp_app=SQLAP&resp_key=KEY&secgrp_key=STANDARD&start_func=FUNC&other_params=a%3D1.
            sbTmp.append(sAgentTmp).append("fnd_icx_launch.launch?");
            sbTmp.append("resp_app=").append(Enc_resp_app).append("&");
            sbTmp.append("resp_key=").append(Enc_resp_key).append("&");
            sbTmp.append("secgrp_key=").append(Enc_sec_group).append("&");
            sbTmp.append("start_func=").append(Enc_function).append("&");
            sbTmp.append("other_params=").append(Enc_other_params);

            return sbTmp.toString();
          }
          else
          {
            String Enc_resp_app = "";
            String Enc_resp_key = "";
            String clientEncoding = m_ctx.getClientEncoding();

            if ((resp != null) && !alternateFunctionLink)
            {
              Enc_resp_app = URLEncoder.encode(resp.getApplShortName(), clientEncoding);
              Enc_resp_key = URLEncoder.encode(resp.getRespKey(), clientEncoding);
            }
            String Enc_sec_group = URLEncoder.encode(securityGroup.getSecurityGroupKey(), clientEncoding);
            String Enc_function  = URLEncoder.encode(functionName, clientEncoding);
            // Double quotes in the parameters are replaced with the literal token "~#034;" before
            // encoding.
            String Enc_other_params = URLEncoder.encode(replace(sParams, "\"", "~#034;"),
                                                        clientEncoding);

            String sAgentTmp = getJspAgent(m_ctx, respID, respApplID);

            // In JWS launch mode the URL points at runforms.jsp, which calls launchForms;
            // otherwise the applet launch URL is built here with the JSP agent encoded as a value.
            if (AppletLauncher.isLaunchModeJWS(m_ctx))
            {
              StringBuffer sbTmp = new StringBuffer();
              sbTmp.append(sAgentTmp).append("runforms.jsp?");
              sbTmp.append("resp_app=").append(Enc_resp_app).append("&");
              sbTmp.append("resp_key=").append(Enc_resp_key).append("&");
              sbTmp.append("secgrp_key=").append(Enc_sec_group).append("&");
              sbTmp.append("start_func=").append(Enc_function).append("&");
              sbTmp.append("other_params=").append(Enc_other_params);

              return sbTmp.toString();
            }
            else
            {
              return getFormsLaunchURL(m_ctx, Enc_resp_app, Enc_resp_key, Enc_sec_group,
                                       Enc_function, Enc_other_params,
                                       URLEncoder.encode(sAgentTmp, clientEncoding));
            }
          }
        }
        else
        {
          return null;
        }
      }
      else
      {
        if(isLoggingEnabled(AppsLog.STATEMENT))
        {
          logWrite("returning getIcxRunFunctionURL ", AppsLog.STATEMENT);
        }
        // Other function types are launched through the iCX run function.
        //
        return getIcxRunFunctionURL(functionID, respID, respApplID,
                                          securityGroupID, sParams);
      }
  }

  /**
   * A null resp passes. Otherwise some user entry must match both IDs, be active and pass the
   * trust-level and proxy checks; with a group given, that entry must also carry the group's ID.
   * The proxy check uses group 0 when no group is given.
   */
  private static boolean isRespAvailable( UserResp[] userRespArray, Resp resp,
              SecurityGroup securityGroup, AppsContext ctx, FunctionSecurity fs)
  {
    if (resp == null)
      return true; // irrelevent responsibility test

    long respID = resp.getRespID();
    long respApplID =resp.getRespApplID();

    long secGrpID = 0;
    if (securityGroup != null)
       secGrpID = securityGroup.getSecurityGroupID();

    for (int i=0; i < userRespArray.length; i++)
    {
      UserResp element = userRespArray[i];
      // The resp must be an active, trusted proxy resp of the user.
      //
      if (   (element.getRespID() == respID)
          && (element.getRespApplID() == respApplID)
          && element.isActive()
          && fs.checkRespTrustLevel(respID, respApplID)
          && fs.isProxyResp(respID, respApplID, secGrpID)
        )
    {
      if (securityGroup == null)
      {
        return true;
      }
      else if (element.getSecurityGroupID() == secGrpID)
      {
        return true;
      }
    }
  }

  return false;
}


  /**
   * An unset ORG_ID profile accepts any organization; otherwise the values must match as strings,
   * e.g. profile "204" accepts orgID 204 and rejects 205.
   */
  private boolean validateOrg(ProfileStore profileStore, long respApplID, long respID, long orgID)
  {
    boolean bRet = false;
    String orgProfileString = profileStore.getSpecificProfile(
      "ORG_ID", null, String.valueOf(respApplID), String.valueOf(respID));
    if (orgProfileString == null)
    {
        // No org set for the resp; don't qualify it
        bRet = true; // = valid resp
    }
    else if (orgProfileString.equals(String.valueOf(orgID)))
    {
        // the resp's org matches the org passed as a parameter
        bRet = true;
    }
    return bRet;
  }

  /**
   * -1 unless the static block could read the framework constants.
   */
  public static int getFrameworkPhase()
  {
    return s_fwkPhase;
  }

  public static int getFrameworkMajorVersion()
  {
    return s_fwkMajorVersion;
  }

  // Whether the computed URL can be forwarded to instead of redirected to
  public boolean isForwardable()
  {
    return(m_isForwardable);
  }

  /**
   * Adds an HTML line break and flushes, so each line reaches the client at once.
   */
  private void println(String s)
  {
    m_out.println(s + "<br>");
    m_out.flush();
  }

  /**
   * Failures while printing are ignored.
   */
  private void printMessage(String sMsg)
  {
    try
    {
      WebRequestUtil.printMessage(m_request, m_response, m_ctx, sMsg);
    }
    catch (Exception e)
    {
      // Already in error reporting method -- nothing more to do here.
    }
  }

  private String getParameter(String key)
  {
    return m_request.getParameter(key);
  }

  /**
   * Builds the iCX launch URL in the database: E holds the encrypted application, resp, group and
   * function joined by the separators in the SQL, P holds the encrypted parameters, both passed
   * through conv_special_url_chars, and the PL/SQL agent is prepended.
   */
  private String getIcxRunFunctionURL( long functionID,
                                       long respID,
                                       long respApplID,
                                       long securityGroupID,
                                       String parameters )
  {
    String sAgentNEW =
      getPlsqlAgent(m_ctx, respID, respApplID);

    String sql =
      "begin :1 := " +
      "'OracleSSWA.Execute?E='||wfa_html.conv_special_url_chars(icx_call.encrypt(:2||'*'||:3||'*'||:4||'*'||:5||'**] '))||" +
      "'&P='||wfa_html.conv_special_url_chars(icx_call.encrypt(:6)); end;";

    String sUrl = null;
    OracleCallableStatement stmt = null;

    try
    {
      stmt = (OracleCallableStatement) m_conn.prepareCall(sql);
      // The OUT value is registered as VARCHAR of up to 2000 characters.
      stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0,
                                    2000);
      stmt.setLong(2, respApplID);
      stmt.setLong(3, respID);
      stmt.setLong(4, securityGroupID);
      stmt.setLong(5, functionID);
      stmt.setString(6, parameters);
      stmt.execute();
      // On SQLException the error is printed and recorded and null is returned; the statement is
      // closed either way.
      sUrl = sAgentNEW + stmt.getString(1);
    }
    catch (SQLException e)
    {
      printMessage("SQLException:  " + e.toString());
      m_es.addMessage("FND", "SQL_PLSQL_ERROR");
      m_es.addToken("ERRNO", e.getErrorCode());
      m_es.addToken("REASON", e.toString());
      m_es.addToken("ROUTINE", "RunFunction.getIcxRunFunctionURL()");
      m_es.addStackTrace(e);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException e)  { }
    }

    return sUrl;
  } // getIcxRunFunctionURL

  /**
   * Binds function, application, resp, group, session and transaction in that order, then resets
   * the context's function ID cache and records the new resp in the session manager; those last
   * steps run only after the call succeeds.
   */
  private void updateSession( long functionID, long respID, long respApplID,
                              long securityGroupID, long sessionID, long lTransactionID)
    throws SQLException
  {
    OracleCallableStatement s = null;

    try
    {
      s = (OracleCallableStatement)
        m_conn.prepareCall(UPDATE_SESSION_SQL);
      s.setLong(1, functionID);
      s.setLong(2, respApplID);
      s.setLong(3, respID);
      s.setLong(4, securityGroupID);
      s.setLong(5, sessionID);

      // No transaction is passed as null.
      if (lTransactionID == -1)
        s.setNull(6, Types.NUMERIC);
      else
        s.setLong(6, lTransactionID);
      s.execute();
    }
    catch (SQLException e)
    {
      // Rethrown so createURL can report it; the statement is still closed in the finally block.
      throw e;
    }
    finally
    {
      try
      {
        if (s != null)
          s.close();
      }
      catch (SQLException e) { }
    }

    // Resets the FunctionId cache for a change of resp/secgroup
    m_ctx.resetFunctionIdCache();
    // IDs are narrowed to int for the session manager.
    m_ctx.getSessionManager().setResp( (int)respApplID, (int)respID, (int)securityGroupID );
  }

  /**
   * Returns a generic unexpected-error text unless FND_DIAGNOSTICS is Y, in which case the message
   * names the bad value, e.g. "FUNCTION_ID=-1".
   */
  private String getInvalidMessageText(String sArg)
  {
    Message m = new Message();
    m.setName("FND", "FND_SSO_UNEXP_ERROR");

    String diag = m_ctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
    if ((diag != null) && (diag.equals("Y")))
    {
      m.setName("FND", "VALUE_INVALID");
      m.setToken("VALUE", sArg, false);
    }

    return m.getMessageText(m_ctx.getResourceStore());
  }

  /**
   * With formsLink=yes the message is printed into the response instead, leaving m_errorURL null.
   */
  private void setErrorURL(String sMsg, AppsContext ctx, long respID, long respApplID)
  {
    if (!"yes".equalsIgnoreCase(m_request.getParameter("formsLink")))
    {
      m_errorURL = generateErrorURL(sMsg, ctx, respID, respApplID);
    }
    else
    {
      printMessage(sMsg);
    }
  }

  /**
   * Points at jsp/fnd/fnderror.jsp under the JSP agent with the message URL-encoded in text, using
   * the client encoding or the default charset, and signs it with generateSecureErrUrl.
   */
  private static String generateErrorURL(String sMsg, AppsContext ctx,
                             long respID, long respApplID)
  {
    String sNewToUseUrl = getJspAgent(ctx, respID, respApplID);
    String sMyEncoding = null;
    if (ctx instanceof WebAppsContext)
    {
      sMyEncoding = ((WebAppsContext) ctx).getClientEncoding();
      if (sMyEncoding == null || "".equals(sMyEncoding))
        sMyEncoding = Const.DEFAULT_CHARSET_ENCODING;
    }
    else // non-JSP
      sMyEncoding = Const.DEFAULT_CHARSET_ENCODING;

    String sReturnErrorURL = sNewToUseUrl
                              + "jsp/fnd/fnderror.jsp"
                              + "?text="
                              + URLEncoder.encode(sMsg, sMyEncoding);

    return URLTools.generateSecureErrUrl(sReturnErrorURL, (WebAppsContext)ctx);
  }

  /**
   * True when params, params2 or any other request parameter not consumed here is present.
   */
  private boolean checkForRFParams()
  {
    if ((getParameter(PARAMS_PARAMETER) != null) ||
        (getParameter(PARAMS2_PARAMETER) != null) ||
        (getPassedParameters().length() != 0))
      return true ;
    else
      return false;
  }

  /**
   * Rebuilds the request's remaining parameters, each name and value encoded and prefixed with &;
   * a repeated name gives one pair per value, e.g. x=1&x=2&function_id=5 gives "&x=1&x=2".
   */
  private String getPassedParameters()
  {
    StringBuffer sRetParams = new StringBuffer();
    String strKey;

    Enumeration e = m_request.getParameterNames();

    while (e.hasMoreElements())
    {
      strKey = (String)e.nextElement();

      if (   (strKey.equals(DBC_PARAMETER))
          || (strKey.equals(FUNCTION_ID_PARAMETER))
          || (strKey.equals(RESP_ID_PARAMETER))
          || (strKey.equals(RESP_APPL_ID_PARAMETER))
          || (strKey.equals(SECURITY_GROUP_ID_PARAMETER))
          || (strKey.equals(PARAMS_PARAMETER))
          || (strKey.equals(PARAMS2_PARAMETER))
          || (strKey.equals(LANG_PARAMETER))
          || (strKey.equals(ORG_ID_PARAMETER))
          || (strKey.equals(Const.MAC_PARAMETER))
        )
        continue;
      else
      {
        String[] values = m_request.getParameterValues(strKey);
        if (values != null)
        {
          for (int i=0; i < values.length; i++)
          {
            sRetParams.append("&").append(encodeParameter(strKey)).append("=")
                      .append(encodeParameter(values[i]));
          }
        }
      }
    }

    return sRetParams.toString();
  }

  /**
   * A null value becomes empty; an encoding failure falls back to java.net.URLEncoder with
   * ISO-8859-1, and to an empty string if that also fails.
   */
  private String encodeParameter(String s)
  {
    if (s == null)
      return "";
    String sEncoding = m_ctx.getClientEncoding();
    if (sEncoding == null || "".equals(sEncoding))
      sEncoding = DEFAULT_ENCODING;
    try
    {
      return URLEncoder.encode(s, sEncoding);
    }
    catch (Exception e)
    {
      try
      {
        return java.net.URLEncoder.encode(s, DEFAULT_ENCODING);
      }
      catch (java.io.UnsupportedEncodingException uee)
      {
        return "";
      }
    }
  }

  /**
   * From release 12.2.2 on this is always true; earlier releases read the two validation-level
   * profiles once, cache them for the class's lifetime, and enable MAC when either is set to
   * anything but NONE.
   */
  static boolean isMacEnabled(AppsContext ctx)
  {
    if ( Version.major > 12 ||
         (Version.major == 12 && (Version.minor > 2 ||
           (Version.minor == 2 && Version.point >= 2))) )
    {
      return (true);
    }
    else
    {
      if ( s_isMacEnabled == null )
      {
        String strLevel = ctx.getProfileStore().getProfile("FND_VALIDATION_LEVEL");

        boolean b = (strLevel != null && !strLevel.equalsIgnoreCase("NONE"));
        s_isMacEnabled = new Boolean(b);
      }
      if ( s_isMacLiteEnabled == null )
      {
        String strLevel = ctx.getProfileStore().getProfile("FND_FUNCTION_VALIDATION_LEVEL");

        boolean b = (strLevel != null && !strLevel.equalsIgnoreCase("NONE"));

        s_isMacLiteEnabled = new Boolean(b);
      }

      return (s_isMacEnabled.booleanValue() || s_isMacLiteEnabled.booleanValue());
    }
  }

  /**
   * Returns {id, rest}, e.g. "transactionid=9&a=1" gives {"9", "&a=1"} with the leading & kept,
   * and a string without transactionid gives {null, input}.
   */
  private static String[] parseTransactionID( String sParams )
  {
    String[] sRet = new String[2];
    int i = sParams.indexOf("&transactionid=");
    if (i == -1)
    {
      String string = "transactionid=";
      if (sParams.startsWith(string))
      {
        int j = sParams.indexOf("&");
        if (j == -1)
        {
          sRet[0] = sParams.substring(string.length());
          sRet[1] = "";
        }
        else
        {
          sRet[0] = sParams.substring(string.length(), j);
          sRet[1] = sParams.substring(j);
        }
      }
      else
      {
        sRet[0] = null;
        sRet[1] = sParams;
      }
    }
    else
    {
      String sBefore = sParams.substring(0, i);
      // 15 is the length of "&transactionid=", so sAfter starts at the ID value.
      String sAfter = sParams.substring(i + 15);
      int j = sAfter.indexOf("&");
      if (j == -1)
      {
        sRet[0] = sAfter;
        sRet[1] = sBefore;
      }
      else
      {
        sRet[0] = sAfter.substring(0, j);
        sRet[1] = sBefore + sAfter.substring(j);
      }
    }
    return (sRet);
 }

  /**
   * Determines if logging is enabled at the corresponding log level
   * @param correspondingLoggingLevel
   * @return true if logging is enabled, else false
   */
  private boolean isLoggingEnabled(int correspondingLoggingLevel)
  {
    // False before init creates the context or when it has no log.
    if (m_ctx != null)
    {
      AppsLog appsLog = m_ctx.getAppsLog();
      return (appsLog != null && appsLog.isEnabled(correspondingLoggingLevel));
    }
    return false;
  }
  
  /**
   * Invokes the AppsLog.write interface with the corresponding message and level
   * @param message
   * @param logLevel
   */
  private void logWrite(String message, int logLevel)
  {
    // Every call in this class is guarded by isLoggingEnabled, which ensures m_ctx and its log
    // exist; messages are written under this class's name.
    m_ctx.getAppsLog().write(RunFunction.class.getName(),message, logLevel);
  }

  // end utility methods

  // Database ID used for parameter encryption.
  private static String getDatabaseID(AppsContext ctx, Connection db, long respID, long respApplID)
  {
    // Lookup order is the responsibility-level APPS_DATABASE_ID profile, then the DB_ID
    // environment value, then the database query; null when all three fail.
    String sDBID = ctx.getProfileStore().getSpecificProfile(
      "APPS_DATABASE_ID", null, String.valueOf(respApplID), String.valueOf(respID));

    if (sDBID == null)
    {
      // Fall back to the DB_ID environment value, then to the
      // fnd_web_config package.

      sDBID = ctx.getEnvStore().getEnv("DB_ID");
      if (sDBID == null)
      {
        sDBID = queryDBID(db);
      }
    }
    return sDBID;
  }

  /**
   * A null input gives an empty string; a decryption failure is logged with the database ID and
   * rethrown, which createURL turns into an invalid-params error.
   */
  private String decryptParameters(String sParams, long respID, long respApplID)
    throws Exception
  {
    String sDatabaseID = getDatabaseID(m_ctx, m_conn, respID, respApplID);

    if ( null == sParams )
    {
      sParams = "";
    }
    else
    {
      try
      {
        sParams = RunFunctionUtil.decryptParam(sDatabaseID, sParams);
      }
      catch (Exception ex)
      {
        AppsLog appsLog = m_ctx.getAppsLog();
        if (appsLog != null && appsLog.isEnabled(AppsLog.EXCEPTION))
        {
          String sLogStr = "Exception " + ex + " raised decrypting " + sParams + ", dbid " + sDatabaseID;
          appsLog.write(m_ctx,sLogStr,AppsLog.EXCEPTION);
        }
        throw ex;
      }
    }
    return sParams;
  }

  /**
   * Shows the login page, with the fixed argument 1, in place of a URL; an IOException is printed
   * and added to the error stack.
   */
  private void displayConvertGuestLogin()
  {
    try
    {
      WebRequestUtil.displayLogin(m_request, m_response, m_ctx,
                                       1,
                                       null, null);
    }
    catch (IOException e)
    {
      String sMsg = "IOException:  " + e.toString();

      printMessage(sMsg);
      m_es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      m_es.addToken("MESSAGE", sMsg);
      m_es.addStackTrace(e);
    }
  }
  
  /**
   * If REST services are supported, wraps the response of REST functions
   * in a REST response.
   *
   * @param function function instance
   */
  private void wrapResponse(Function function) {
      // Does nothing when the REST response class was not found at class load.
      if (!restServicesSupported) {
          return;
      }
      
      // Only REST and REST_JAVA functions are wrapped; the writer is taken again from the wrapper
      // so later printing goes through it. A construction failure is rethrown unchecked, which
      // init's catch turns into a false result.
      if (null != function && 
          (Function.REST.equals(function.getType()) ||
           "REST_JAVA".equals(function.getType()))) {
          try {
              m_response = 
                  (HttpServletResponse)restResponseConstructor.newInstance(
                              new Object[]{m_response, m_request, m_ctx});
              
              m_out = m_response.getWriter();              
          } catch (Exception e) {
              throw new RuntimeException(e);
          }
      }
  }
  
  /**
   * Returns the wrapper when wrapResponse replaced the response, so the caller should write
   * through this and not the original response.
   */
  public HttpServletResponse getResponse() {
      return m_response;
  }    
}  // class RunFunction
