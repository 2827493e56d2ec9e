/*
 * Builds the URLs that login and single sign-on flows send users to: home, start, local login,
 * password change, portal and logout pages. It also drives the SSOEnabler SDK through reflection
 * to produce login-server redirects, and manages the session tickets, cookies and encrypted
 * parameters those redirects rely on. Most public methods borrow the thread's WebAppsContext
 * through Utils.getAppsContext and release it in a finally block only when
 * Utils.isAppsContextAvailable reported none beforehand, so a context the caller already held
 * stays open. Long redirect targets are replaced by REQ_ and CAN_ session attributes keyed by a
 * MAC, which processCancel, processRedirect and retreiveCompressed later resolve from the reloaded
 * ICX session. Several lookups are cached in static fields shared by every thread and request.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;

/**
 * Class to hold all related ssointegration utility functions
 */
public class SSOUtil
{
  final public static String RCS_ID = "$Header: SSOUtil.java 120.21.12020000.14 2020/09/15 13:08:20 devuser ship $";
  /**
   * Initialising this static field registers RCS_ID under the package name as soon as the class is
   * loaded.
   */
  final public static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

  private static String plsqlHome = null;
  private static String OAHome = null;

  // ICX attribute id of the session user name
  private static final int PV_USER_NAME = 99;
  private static final String INVALID_SESSION = "-1";


  /**
   * Picks the home page for the request by delegating to computeUrl, with PDA requests treated as
   * mobile clients; the response argument is not used.
   */
  public static String getNavigatorUrl(HttpServletRequest request, HttpServletResponse response)
  {
    String navUrl = null;
    // Captured before getAppsContext so that the finally block releases the context only when this
    // call caused it to be acquired, leaving a caller's own context untouched.
    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();

    WebAppsContext ctx = Utils.getAppsContext();

    try
    {
      boolean isPdaRequest = URLHelper.isPDARequest(request);
      navUrl = computeUrl(ctx, isPdaRequest);
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }

    return navUrl;
  }

  public static String getStartPageUrl(WebAppsContext ctx)
  {
    return getStartPageUrl(ctx, false);
  }


  /**
   * Returns the URL of the function named by the APPLICATIONS_START_PAGE profile, or the
   * computeUrl home page when the profile is blank or produces no URL.
   */
  public static String getStartPageUrl(WebAppsContext ctx, boolean isPDAReq)
  {

    String startPageUrl = null;
    String methodName = "oracle.apps.fnd.sso.SSOUtil.getStartPageUrl(WebAppsContext, isPDAReq)";

    if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
    {
      Utils.writeToLog(methodName, "BEGIN", ctx, AppsLog.PROCEDURE);
    }

    if (ctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }

    try
    {
      String startPageProfileVal = ctx.getProfileStore().getProfile("APPLICATIONS_START_PAGE");

      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
      {
        Utils.writeToLog(methodName, "profile APPLICATIONS_START_PAGE: " + startPageProfileVal, ctx, AppsLog.STATEMENT);
      }

      // A null or empty profile value skips function security entirely and goes straight to the
      // computed home page.
      if (startPageProfileVal == null || startPageProfileVal.equals(""))
      {
        startPageUrl = computeUrl(ctx, isPDAReq);
      }
      else
      {
        // StringTokenizer treats every character of the delimiter string as a delimiter, so this
        // splits on each '$' and collapses runs. FN$$$APP$$$RESP$$$SG yields FN, APP, RESP and SG;
        // fewer than three tokens makes nextToken throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(startPageProfileVal, "$$$");
        String fname = st.nextToken();
        String respApplShortName = st.nextToken();
        String respKey = st.nextToken();
        String securityGroup = null;
        // The fourth token, the security group, is optional; when it is absent, null is passed to
        // getSecurityGroup.
        if (st.hasMoreTokens())
        {
          securityGroup = st.nextToken();
        }

        FunctionSecurity functionSecurityObj = new FunctionSecurity(ctx);

        Function mainMenuFunction = functionSecurityObj.getFunction(fname);

        // The responsibility is looked up by key and application short name, and the run-function
        // URL is built with an empty parameter list.
        startPageUrl = functionSecurityObj.
                getRunFunctionURL(mainMenuFunction, // The function whose URL you want
                        functionSecurityObj.getResp(respKey, respApplShortName), // If you have one, we suggest that you pass it, otherwise NULL
                        functionSecurityObj.getSecurityGroup(securityGroup), // The desired security group, if you have one
                        "" // Any parameter list is optional and should be a string of the form
                // "param1=value1&param2=value2...."
                );
      }
    }
    finally
    {
      // The finally fallback replaces a null or empty URL with computeUrl. When the try block
      // threw, the fallback still runs but the exception keeps propagating, so it only changes a
      // normal return.
      if (startPageUrl == null || startPageUrl.equals(""))
      {
        startPageUrl = computeUrl(ctx, isPDAReq);
      }
    }
    if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
    {
      Utils.writeToLog(methodName, "END: startPageURL: " + " " + startPageUrl, ctx, AppsLog.PROCEDURE);
    }
    return startPageUrl;
  }

  /**
   * Only the request is consulted, to detect a PDA client; con and response are ignored.
   */
  public static String getHomePage(WebAppsContext ctx, Connection con, HttpServletRequest request, HttpServletResponse response)
  {
    return computeUrl(ctx, URLHelper.isPDARequest(request));
  }



  public static String computeUrl(WebAppsContext ctx)
  {
    return computeUrl(ctx, false);
  }

  /**
   * Maps the APPLICATIONS_HOME_PAGE profile to a home page URL. The first matching branch wins,
   * and an unrecognised mode on a non-PDA request leaves the empty string, which the DBC step
   * below also leaves alone.
   */
  public static String computeUrl(WebAppsContext ctx, boolean isPDAReq)
  {
    String url = "";

    String methodName = "SSOUtil.computeUrl(WebAppsContext, isPDAReq)";


    if (ctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }

    String homepageMode = ctx.getProfileStore().getProfile("APPLICATIONS_HOME_PAGE");
    // The session mode code is read only for the log line below and does not affect the result.
    String modeCode = ctx.getEnvStore().getEnv("ICX_PV_SESSION_MODE");
    AppsLog log = (AppsLog) ctx.getLog();
    if (log.isEnabled(AppsLog.STATEMENT))
    {
      log.write(methodName, "homepageMode = " + homepageMode + ", modeCode: " + modeCode, AppsLog.STATEMENT);
    }

    // The PHP modes are honoured only on 11i. On other releases they fall through to the PDA and
    // framework checks, match none of the framework modes, and give an empty URL unless the
    // request comes from a PDA.
    if (Utils.release11i && ("PHP".equals(homepageMode) || "PHP_FWK".equals(homepageMode)))
    {
      url = AppsAgent.getServer("PLSQL", ctx) + "OracleMyPage.home";
    }
    else if (isPDAReq)
    {
      // PDA requests get the mobile home page whatever the profile says, except in the 11i PHP
      // case above.
      if (log.isEnabled(AppsLog.STATEMENT))
      {
        log.write(methodName, " PDA, returninig OAHOMEPAGE", AppsLog.STATEMENT);
      }
      // Oracle Applications Mobile Home page
      url = AppsAgent.getServer("OA_HTML", ctx) + "OA.jsp?OAFunc=OAMOBILEHOMEPAGE";
    }
    else if ("FWK".equals(homepageMode))
    {
      url = AppsAgent.getServer("OA_HTML", ctx) + "OA.jsp?OAFunc=OAHOMEPAGE";
    }
    else if ("FWK_TREE".equals(homepageMode))
    {
      url = AppsAgent.getServer("OA_HTML", ctx) + "OA.jsp?OAFunc=OANEWHOMEPAGE";
    }
    else if ("FWK_SIMPLE".equals(homepageMode))
    {
      url = AppsAgent.getServer("OA_HTML", ctx) + "OA.jsp?OAFunc=OASIMPLEHOMEPAGE";
    }

    // The DBC name is appended only to a non-empty URL on 11i with a framework major version below
    // 10 and a phase of 5 or lower.
    if (Utils.release11i && (Utils.getFwkPhase() <= 5 && Utils.getFwkMajorVersion() < 10) && url.length() > 0)
    {
      // The separator depends on whether the URL already has a query. OA.jsp?OAFunc=OAHOMEPAGE
      // contains '?', so dbc is joined with '&', whereas OracleMyPage.home gets '?dbc='.
      url = url + (url.indexOf('?') == -1 ? "?" : "&") + "dbc=" + AppsAgent.getDBC(ctx);
    }
    if (log.isEnabled(AppsLog.STATEMENT))
    {
      log.write(methodName, "homepageURL = " + url, AppsLog.STATEMENT);
    }

    return url;
  }



  /**
   * Last computed local login URL. It is returned as a cache only on 11i; other releases recompute
   * it on every call but still overwrite this field.
   */
  private static String localLoginPage = null;

  /**
   * On release 12 the URL is the bare local login JSP. Otherwise APPS_LOCAL_LOGIN_URL is read:
   * null or the bare page name AppsLocalLogin.jsp becomes /OA_HTML/AppsLocalLogin.jsp, and any
   * other value is returned unchanged.
   */
  public static String getLocalLoginUrl()
  {
    if (Utils.release11i && (localLoginPage != null))
    {
      return localLoginPage;
    }

    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    AppsLog log = null;
    String url = null;
    try
    {
      if (Utils.release12)
      {
        // With an empty string, encryptParam returns its input early, so this yields exactly
        // /OA_HTML/AppsLocalLogin.jsp.
        url = getLocalLoginUrl("");
      }
      else
      {
        url = ctx.getProfileStore().getProfile("APPS_LOCAL_LOGIN_URL");
        if (url != null && url.equals("AppsLocalLogin.jsp"))
        {
          url = getHtmlAlias() + "AppsLocalLogin.jsp";
        }

        if (url == null)
        {
          url = getHtmlAlias() + "AppsLocalLogin.jsp";
        }
      }
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }
    // This assignment is outside the finally, so a failure in the try leaves the previously cached
    // value in place.
    localLoginPage = url;
    return localLoginPage;

  }



  /**
   * Appends the parameters, with any username value encrypted by encryptParam, to
   * /OA_HTML/AppsLocalLogin.jsp and normalises the leading separator. Text starting with '?' is
   * appended as is, a leading '&' is replaced by '?', and anything else gets '?' prepended. For
   * example, &errCode=X becomes /OA_HTML/AppsLocalLogin.jsp?errCode=X, while null or empty
   * parameters leave the bare page.
   */
  public static String getLocalLoginUrl(String params)
  {

    String paramName = "username";
    String encrypted = encryptParam(paramName, params);
    StringBuffer result = new StringBuffer();
    result.append(getHtmlAlias() + "AppsLocalLogin.jsp");
    if (encrypted != null && !encrypted.equals(""))
    {
      if (encrypted.startsWith("?"))
      {
        result.append(encrypted);
      }
      else if (encrypted.startsWith("&"))
      {
        result.append("?" + encrypted.substring(1));
      }
      else
      {
        result.append("?" + encrypted);
      }
    }
    return result.toString();
  }

  /**
   * Builds the run-function URL of the function named by APPS_LOGIN_FUNCTION with no
   * responsibility, passing the parameters through; null parameters are sent as the empty string.
   */
  public static String getLocalLoginRFUrl(String params)
  {
    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    AppsLog log = null;
    String urlVal = "";

    try
    {

      if (params == null)
      {
        params = "";
      }

      String functionName = ctx.getProfileStore().getProfile("APPS_LOGIN_FUNCTION");
      FunctionSecurity fnd = new FunctionSecurity(ctx);
      Function function = fnd.getFunction(functionName);
      SecurityGroup splashSecGroup;
      // A context without a security group reports -1, which is mapped to security group 0 before
      // the lookup.
      if (ctx.getSecurityGroupID() == -1)
        splashSecGroup = fnd.getSecurityGroup(0L);
      else
        splashSecGroup = fnd.getSecurityGroup(ctx.getSecurityGroupID());
      urlVal = fnd.getRunFunctionURL(function, // The function whose URL you want
              null, // If you have one, we suggest that you pass it, otherwise NULL
              splashSecGroup, // The desired security group, if you have one
              params// Any parameter list is optional and should be a string of the form
      // "param1=value1&param2=value2...."
      );
      return urlVal;
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }
  }

  /**
   * Portal URL cache shared by all callers. Once portalUrlCheck is set, the value from the first
   * successful profile lookup, even null, is returned without consulting any later context.
   */
  private static  String portalUrl = null;
  private static boolean portalUrlCheck = false;

  /**
   * Borrows a context only to fill the cache through getPortalUrl(WebAppsContext); once the cache
   * is filled, the early return skips acquiring a context at all.
   */
  public static String getPortalUrl()
  {
    if (portalUrlCheck) return portalUrl;

    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();

    try
    {
      portalUrl = getPortalUrl(ctx);
      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
      {
        ((AppsLog) ctx.getLog()).write("oracle.apps.fnd.sso.SSOUtil", "Before returning portal URL:=> " + portalUrl, AppsLog.STATEMENT);
      }
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }

    return portalUrl;
  }

  public static String getPortalUrl(WebAppsContext ctx)
  {
    if (portalUrlCheck) return portalUrl;

    if (ctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }
    try
    {
      portalUrl = ctx.getProfileStore().getProfile("APPS_PORTAL");
      // The flag is set only after getProfile returns, so a lookup that throws leaves the cache
      // empty and the next call retries.
      portalUrlCheck = true;
    }
    finally
    {
      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
      {
        ((AppsLog) ctx.getLog()).write("oracle.apps.fnd.sso.SSOUtil", "Before returning portal URL:=> " + portalUrl, AppsLog.STATEMENT);
      }
    }

    return portalUrl;
  }


  /**
   * Asks the SSOEnabler, loaded and invoked through reflection, for the URL the user originally
   * requested and turns it into a fresh login-server redirect. The cancel URL comes from the first
   * urlc request parameter and the client address from the request's remote address. Every
   * exception, including a missing urlc parameter, is logged and ends in an empty-string result.
   */
  static String getLSRedirectAfterException(WebAppsContext ctx, Connection con, HttpServletRequest request)
  {
    String methodName = "oracle.apps.fnd.sso.SSOUtil.getLSRedirectAfterException(WebAppsContext, Connection, HttpServletRequest)";
    String requestURL = "";
    String listenerToken = "";
    String cancelURL = "";
    String returnValue = "";
    InetAddress clientIpAddress = null;
    try
    {
      listenerToken = Utils.getPartnerAppToken();
      cancelURL = (request.getParameterValues("urlc"))[0];
      clientIpAddress = InetAddress.getByName(request.getRemoteAddr());
      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
      {
        Utils.writeToLog(methodName, "listenerToken: " + listenerToken + " urlc: " + cancelURL, ctx);
      }
      // Looking the class up by name means a missing SDK surfaces as ClassNotFoundException, which
      // the outer catch turns into an empty result.
      Class ssoEnablerClass = Class.forName("oracle.security.sso.enabler.SSOEnabler");
      Class jdbcConnectionClass = Class.forName("java.sql.Connection");
      Class[] constructorParams = { jdbcConnectionClass };
      Object[] constructorArgs = { con };
      Object ssoEnabler = null;
      try
      {
        ssoEnabler = ssoEnablerClass.getConstructor(constructorParams).newInstance(constructorArgs);
      }
      catch (NoSuchMethodException ex)
      {
        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
        {
          Utils.writeToLog(methodName, "NoSuchMethodException in ssoEnabler constructor", ctx, AppsLog.EXCEPTION);
        }
        throw ex;
      }
      // getRequestedURL is located by this exact signature: partner token, cancel URL and client
      // address, in that order; any mismatch raises NoSuchMethodException.
      Class[] lSRedirectAfterExptnParam = { String.class, String.class, InetAddress.class };
      Object[] lSRedirectAfterExptnArgs = { listenerToken, cancelURL, clientIpAddress };
      try
      {
        requestURL = (String) ssoEnablerClass.getMethod("getRequestedURL", lSRedirectAfterExptnParam).invoke(ssoEnabler, lSRedirectAfterExptnArgs);
        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
        {
          Utils.writeToLog(methodName, "requestUrl: " + requestURL, ctx);
        }
        Class[] generateRedirectParams = { String.class, String.class, String.class, boolean.class };
        // The recovered URL is passed back to generateRedirect with '/' as the cancel URL and
        // false for the boolean argument, which Method.invoke unboxes to the primitive parameter.
        Object[] generateRedirectArgs = { listenerToken, requestURL, "/", new Boolean(false) };
        returnValue = (String) ssoEnablerClass.getMethod("generateRedirect", generateRedirectParams).invoke(ssoEnabler, generateRedirectArgs);
      }
      catch (NoSuchMethodException ex)
      {
        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
        {
          Utils.writeToLog(methodName, "NoSuchMethodException: " + Utils.getExceptionStackTrace(ex), ctx, AppsLog.EXCEPTION);
        }
        throw ex;
      }
      catch (IllegalAccessException ex)
      {
        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
        {
          Utils.writeToLog(methodName, "IllegalAccessException: " + Utils.getExceptionStackTrace(ex), ctx, AppsLog.EXCEPTION);
        }
        throw ex;
      }
      catch (InvocationTargetException ex)
      {
        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
        {
          Utils.writeToLog(methodName, "InvocationTargetException: " + Utils.getExceptionStackTrace(ex), ctx, AppsLog.EXCEPTION);
        }
        throw ex;
      }
    }
    catch (Exception ex)
    {
      // Exceptions rethrown by the inner handlers land here too, so callers never receive an
      // exception from this method, only the empty string; the finally still logs the END line.
      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
      {
        Utils.writeToLog(methodName, "Exception: " + Utils.getExceptionStackTrace(ex), ctx, AppsLog.EXCEPTION);
      }
      return returnValue;
    }
    finally
    {
      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
      {
        Utils.writeToLog(methodName, "END returnValue: " + returnValue, ctx, AppsLog.PROCEDURE);
      }
    }
    return returnValue;
  }



  /**
   * Calls the PL/SQL procedure fnd_oid_util.on_demand_user_create with the upper-cased user name
   * and the GUID on the given connection. It returns silently when either value is null or empty
   * or the connection is null. A database error becomes an SSOException whose message is a name
   * parsed from the first line of the SQL error message.
   */
  public static void createUserOnDemand(String userName, String userGuid, Connection con) throws SSOException
  {
    String sql = "BEGIN fnd_oid_util.on_demand_user_create(  p_user_name=>:1  ,p_user_guid=>:2);END;";
    String methodName = "oracle.apps.fnd.sso.SSOUtil.createUserOnDemand(String, String, Connection)";

    boolean ctxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    try
    {
      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
      {
        Utils.writeToLog(methodName, "BEGIN", ctx, AppsLog.PROCEDURE);
      }

      if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
      {
        Utils.writeToLog(methodName, "username : " + userName + " GUID: " + userGuid, ctx);
      }

      // This early return sits inside the try, so the outer finally still releases a context
      // borrowed by this call.
      if (userName == null || userName.equals("") || userGuid == null || userGuid.equals("")) return;
      if (con == null)
      {
        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
        {
          Utils.writeToLog(methodName, "Connection is null : " + con, ctx);
        }
      }
      else
      {
        OracleCallableStatement cstmt = null;
        try
        {
          cstmt = (OracleCallableStatement) con.prepareCall(sql);
          cstmt.setString(1, userName.toUpperCase());
          cstmt.setString(2, userGuid);
          cstmt.execute();
          if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
          {
            Utils.writeToLog(methodName, "Complete pl/sql call to create user", ctx);
          }
          if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
          {
            Utils.writeToLog(methodName, "END", ctx, AppsLog.PROCEDURE);
          }
        }
        catch (SQLException sqlerr)
        {
          if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
          {
            Utils.writeToLog(methodName, "Catching SQL Exception: " + Utils.getExceptionStackTrace(sqlerr), ctx, AppsLog.EXCEPTION);
          }
          String message = sqlerr.getMessage();
          if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
          {
            Utils.writeToLog(methodName, "SQL EXception occurred " + message, ctx);
          }
          // The parse expects a first line ending in a newline that contains the numeric error
          // code followed by two separator characters. For the line E-20001: PKG: MSG_X with error
          // code 20001, the code is found at index 2 and indexToBegin is 2+5+2=9, so resultStr is
          // PKG: MSG_X. The text after the first colon and its following space gives MSG_X.
          String firstline = message.substring(0, message.indexOf("\n"));
          String errCode = String.valueOf(sqlerr.getErrorCode());
          String resultStr = "";
          int indexToBegin = firstline.indexOf(errCode) + errCode.length() + 2;
          String errCodeStr = "Line 1";
          resultStr = firstline.substring(indexToBegin);
          if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
          {
            Utils.writeToLog(methodName, errCodeStr + "::" + resultStr + ":::", ctx);
          }
          String msgName = "";
          // Without a colon, the whole remainder after the error code is used as the message name.
          if (resultStr.indexOf(":") != -1)
          {
            msgName = resultStr.substring(resultStr.indexOf(":") + 2);
          }
          else
          {
            msgName = resultStr;
          }
          if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.EXCEPTION))
          {
            Utils.writeToLog(methodName, "Message name " + msgName, ctx);
          }
          throw new SSOException(msgName);
        }
        finally
        {
          // The commit runs after both a successful and a failed call. Any SQLException from
          // commit or close is ignored, so it cannot replace the SSOException being thrown.
          try
          {
            con.commit();
            if (cstmt != null) cstmt.close();
          }
          catch (SQLException ignored)
          {
          }
        }
      }
    }
    finally
    {
      if (!ctxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }
  }



  /**
   * Fixed virtual path prefix used to build every JSP URL in this class; it ends in '/' so page
   * names are appended directly.
   */
  public static String getHtmlAlias()
  {
	  return "/OA_HTML/";
  }

  /**
   * When APPS_LOCAL_CHANGE_PWD_URL is blank or names the default page, 11i gets
   * /OA_HTML/AppsChangePassword.jsp without parameters. Later releases get the run-function URL of
   * APPS_CHANGE_PWD in security group 0 with the parameters. Any other profile value is used as
   * the base, with the parameters appended after '?'.
   */
  public static String getLocalPwdChangeUrl(String subparams)
  {
    // On 11i the first computed URL is returned for every later call, whatever subparams those
    // calls pass.
    if (Utils.release11i && (localPwdChangePage != null))
    {
      return localPwdChangePage;
    }

    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();

    WebAppsContext ctx = Utils.getAppsContext();
    if (subparams == null) subparams = "";
    String url;
    try
    {

      String functionName = null;
      url = ctx.getProfileStore().getProfile("APPS_LOCAL_CHANGE_PWD_URL");

      if (url == null || url.equals("") || url.equals("AppsChangePassword.jsp"))
      {
        if (Utils.release11i)
        {
          url = getHtmlAlias() + "AppsChangePassword.jsp";
        }
        else
        {
          if (subparams.startsWith("?"))
          {
            // Only a single leading '?' is removed before the parameters go to getRunFunctionURL.
            subparams = subparams.substring(1);
          }
          functionName = "APPS_CHANGE_PWD";
          FunctionSecurity fnd = new FunctionSecurity(ctx);
          Function function = fnd.getFunction(functionName);
          SecurityGroup group;
          group = fnd.getSecurityGroup(0L);

          url = fnd.getRunFunctionURL(function, // The function whose URL you want
                  null, // If you have one, we suggest that you pass it, otherwise NULL
                  group, // The desired security group, if you have one
                  subparams // Any parameter list is optional and should be a string of the form
          // "param1=value1&param2=value2...."
          );
        }
      }
      else
      {
        while (subparams.startsWith("?")) subparams = subparams.substring(1);
        while (subparams.startsWith("&")) subparams = subparams.substring(1);

        // The loops above strip leading '?' characters and then leading '&' characters, so ?&a=1
        // becomes a=1 and the URL ends in ?a=1. If nothing remains, the profile URL is returned
        // bare.
        if (!subparams.equals("")) url += "?" + subparams;
      }
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }
    localPwdChangePage = url;
    return localPwdChangePage;
  }

  public static String getLocalPwdChangeUrl()
  {
    return getLocalPwdChangeUrl("");
  }

  /**
   * Cache for getLocalPwdChangeUrl; it holds the URL together with whatever parameters were passed
   * by the call that filled it.
   */
  private static String localPwdChangePage = null;
  /**
   * Cached result of getSSOVersion: FNDAUTH when an authentication agent profile is set, otherwise
   * the enabler's URL cookie version; it stays null until a lookup produces a value.
   */
  private static String ssoSDKVersion = null;


  /**
   * Reads the logout URL from the enabler configuration for the partner application token through
   * reflection, then appends doneURL, encoded in the session character set, as p_done_url. Every
   * exception from the lookup is swallowed, so any failure, like a missing URL, surfaces only as
   * the generic Exception thrown below.
   */
  public static String getSSOLogoutLink(String doneURL) throws Exception
  {
    String logoutURL = null;
    String configToken = null;
    Class ssoEnablerConfigMgrClass = null;
    Class jdbcConnectionClass = null;
    Class[] constructorParams = null;
    Object[] constructorArgs = null;
    Object ssoEnablerConfigMgr = null;

    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = null;

    // The lookup is attempted only when Utils.getConnection, called here while ctx is still null,
    // returns a connection; otherwise logoutURL stays null and the exception below is thrown.
    if (Utils.getConnection(ctx) != null)
    {
      try
      {
        ctx = Utils.getAppsContext();
        Connection con = Utils.getConnection(ctx);

        ssoEnablerConfigMgrClass = Class.forName("oracle.security.sso.enabler.SSOEnablerConfigMgr");
        ssoEnablerConfigMgr = null;
        jdbcConnectionClass = Class.forName("java.sql.Connection");

        constructorParams = new Class[] { jdbcConnectionClass };
        constructorArgs = new Object[] { con };
        ssoEnablerConfigMgr = ssoEnablerConfigMgrClass.getConstructor(constructorParams).newInstance(constructorArgs);


        Class[] getEnablerConfigParams = { String.class };
        configToken = Utils.getPartnerAppToken();
        Class ssoEnablerConfig = Class.forName("oracle.security.sso.enabler.SSOEnablerConfig");
        Object[] getConfigArgs = { configToken };
        // getEnablerConfig takes the partner application token and returns the configuration
        // object whose no-argument getLogoutUrl is then invoked.
        Object enablerConfigObj = ssoEnablerConfigMgrClass.getMethod("getEnablerConfig", getEnablerConfigParams).
                invoke(ssoEnablerConfigMgr, getConfigArgs);
        logoutURL = (String) ssoEnablerConfig.getMethod("getLogoutUrl", null).
                invoke(enablerConfigObj, null);
      }
      catch (Exception e)
      {
      }
      finally
      {
        if (!isAppsCtxAvbl)
        {
          Utils.releaseAppsContext();
        }
      }
    }

    if (logoutURL == null)
    {
      throw new Exception("Cannot retrieve SSO Logout Url. Please contact your System Administrator for help.");
    }
    // The separator follows the existing query: /logout becomes /logout?p_done_url=..., while
    // /logout?a=1 becomes /logout?a=1&p_done_url=....
    if (logoutURL.indexOf('?') == -1)
    {
      logoutURL = logoutURL + "?p_done_url=" + URLEncoder.encode(doneURL, SessionMgr.getCharSet());
    }
    else logoutURL = logoutURL + "&p_done_url=" + URLEncoder.encode(doneURL, SessionMgr.getCharSet());
    return logoutURL;
  }

  /**
   * Builds a login-server redirect through the SSOEnabler's three-String generateRedirect, passing
   * the partner application token, the request URL and the cancel URL. Every failure is logged at
   * unexpected level and rethrown. A missing SDK class throws from Class.forName before any
   * context is acquired.
   */
  public static String getLSRedirectLink(String requestURL, String cancelURL) throws Exception
  {
    String methodName = "oracle.apps.fnd.sso.SSOUtil.getLSRedirectLink";
    AppsLog log = Utils.getLog();
    // Log levels are checked once up front; the request details are written only when procedure
    // and statement logging are both enabled.
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logErr = log.isEnabled(methodName, AppsLog.UNEXPECTED);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);

    if (logProc)
    {
      log.write(methodName, "BEGIN", AppsLog.PROCEDURE);
      if (logEvent)
      {
        log.write(methodName, "requestURL=" + requestURL + "\n" +
                "cancelURL=" + cancelURL, AppsLog.STATEMENT);
      }
    }

    String redirectLink = null;

    Class ssoEnablerClass = null;
    Class jdbcConnectionClass = null;
    Class[] constructorParams = null;
    Object[] constructorArgs = null;
    Object ssoEnabler = null;
    ssoEnablerClass = Class.forName("oracle.security.sso.enabler.SSOEnabler");

    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = null;
    try
    {
      ctx = Utils.getAppsContext();
      Connection con = Utils.getConnection(ctx);

      jdbcConnectionClass = Class.forName("java.sql.Connection");
      constructorParams = new Class[] { jdbcConnectionClass };
      constructorArgs = new Object[] { con };
      try
      {
        ssoEnabler = ssoEnablerClass.getConstructor(constructorParams).newInstance(constructorArgs);
      }
      catch (NoSuchMethodException ex)
      {
        if (logErr)
        {
          log.write(methodName, "No suchmethod " + ssoEnablerClass.getName() + ".<constructor>(" + constructorArgs[0].toString() +
                  ")", AppsLog.UNEXPECTED);
        }
        if (logEvent)
        {
          printSSOSDKVersion(log);
        }
        throw ex;
      }
      Class[] generateRedirectParams = { String.class, String.class, String.class };
      String partnerAppToken = Utils.getPartnerAppToken();
      Object[] generateRedirectArgs = { partnerAppToken, requestURL, cancelURL };
      try
      {
        redirectLink = (String) ssoEnablerClass.getMethod("generateRedirect", generateRedirectParams).invoke(ssoEnabler, generateRedirectArgs);
      }
      catch (NoSuchMethodException ex)
      {
        if (logErr)
        {
          log.write(methodName, ex, AppsLog.UNEXPECTED);
        }
        if (logEvent)
        {
          printSSOSDKVersion(log);
        }
        throw ex;
      }
      catch (IllegalAccessException ex)
      {
        if (logErr)
        {
          log.write(methodName, ex, AppsLog.UNEXPECTED);
        }
        if (logEvent)
        {
          printSSOSDKVersion(log);
        }
        throw ex;
      }
      catch (InvocationTargetException ex)
      {
        if (logErr)
        {
          log.write(methodName, ex, AppsLog.UNEXPECTED);
        }
        if (logEvent)
        {
          printSSOSDKVersion(log);
        }
        throw ex;
      }
    }
    catch (Exception e)
    {
      if (logErr)
      {
        log.write(methodName, e, AppsLog.UNEXPECTED);
      }
      if (logEvent)
      {
        printSSOSDKVersion(log);
      }
      throw e;
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }
    if (logProc) log.write(methodName, "END", AppsLog.PROCEDURE);
    return redirectLink;
  }

  /**
   * Wraps the Boolean overload and appends a locale parameter holding the HTTP language tag mapped
   * from the language code, joined with '&' if the link already has a query and '?' otherwise. All
   * exceptions are swallowed: a failing redirect returns null, and a failing language mapping
   * returns the link without a locale.
   */
  public static String getLSRedirectLink(String requestURL, String cancelURL, Boolean forceAuth, String langCode) throws Exception
  {
    String redirectLink = null;

    try
    {
      redirectLink = getLSRedirectLink(requestURL, cancelURL, forceAuth);
      if (redirectLink != null && langCode != null && !(langCode.equals("")))
      {
        String httpLC = Authenticator.lmap.getHttpLangFromOracle(langCode);

        if (httpLC != null && !(httpLC.equals("")))
        {
          if (redirectLink.indexOf("?") == -1)
          {
            redirectLink += "?locale=" + httpLC;
          }
          else
          {
            redirectLink += "&locale=" + httpLC;
          }
        }
      }
    }
    catch (Exception e)
    {
    }
    return redirectLink;
  }

  /**
   * Same reflection sequence as the two-argument overload, but calling the four-argument
   * generateRedirect with forceAuth and without any logging. The Boolean is unboxed by
   * Method.invoke, so a null forceAuth fails with IllegalArgumentException, which is rethrown.
   */
  public static String getLSRedirectLink(String requestURL, String cancelURL, Boolean forceAuth) throws Exception
  {
    String redirectLink = null;

    Class ssoEnablerClass = null;
    Class jdbcConnectionClass = null;
    Class[] constructorParams = null;
    Object[] constructorArgs = null;
    Object ssoEnabler = null;
    ssoEnablerClass = Class.forName("oracle.security.sso.enabler.SSOEnabler");

    boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = null;
    try
    {
      ctx = Utils.getAppsContext();
      Connection con = Utils.getConnection(ctx);

      jdbcConnectionClass = Class.forName("java.sql.Connection");
      constructorParams = new Class[] { jdbcConnectionClass };
      constructorArgs = new Object[] { con };
      try
      {
        ssoEnabler = ssoEnablerClass.getConstructor(constructorParams).newInstance(constructorArgs);
      }
      catch (NoSuchMethodException ex)
      {
        throw ex;
      }
      Class[] generateRedirectParams = { String.class, String.class, String.class, boolean.class };
      String partnerAppToken = Utils.getPartnerAppToken();
      Object[] generateRedirectArgs = { partnerAppToken, requestURL, cancelURL, forceAuth };
      try
      {
        redirectLink = (String) ssoEnablerClass.getMethod("generateRedirect", generateRedirectParams).invoke(ssoEnabler, generateRedirectArgs);
      }
      catch (NoSuchMethodException ex)
      {
        throw ex;
      }
      catch (IllegalAccessException ex)
      {
        throw ex;
      }
      catch (InvocationTargetException ex)
      {
        throw ex;
      }
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      if (!isAppsCtxAvbl)
      {
        Utils.releaseAppsContext();
      }
    }
    return redirectLink;
  }

  /**
   * Computes the SDK version once and caches it. A non-null APPS_AUTH_AGENT profile short-circuits
   * to FNDAUTH without touching the SDK. Otherwise the SSOEnabler class must load, and with a
   * connection the version comes from getUrlCookieVersion on the partner application's enabler
   * configuration. Without a connection nothing is cached and null is returned, so the next call
   * tries again; exceptions are rethrown.
   */
  public static String getSSOVersion() throws Exception
  {
    Class ssoEnablerConfigMgrClass = null;
    Class jdbcConnectionClass = null;
    Class[] constructorParams = null;
    Object[] constructorArgs = null;
    Object ssoEnablerConfigMgr = null;
    String ssoEnablerClassName = "oracle.security.sso.enabler.SSOEnabler";

    if (ssoSDKVersion == null)
    {
      boolean isAppsCtxAvbl = Utils.isAppsContextAvailable();
      WebAppsContext ctx = null;
      try
      {
        ctx = Utils.getAppsContext();
        if (ctx.getProfileStore().getProfile("APPS_AUTH_AGENT") != null)
        {
          // Returning from inside the try still runs the finally that releases a borrowed context.
          SSOUtil.ssoSDKVersion = "FNDAUTH";
          return SSOUtil.ssoSDKVersion;
        }

        // The class object is not used again; this load only makes a missing SDK throw
        // ClassNotFoundException before any configuration lookup.
        Class ssoEnablerClass = Class.forName(ssoEnablerClassName);
        Connection con = Utils.getConnection(ctx);

        // read the SSO version from the enabler configuration
        if (con != null)
        {
          ssoEnablerConfigMgrClass = Class.forName("oracle.security.sso.enabler.SSOEnablerConfigMgr");
          ssoEnablerConfigMgr = null;
          jdbcConnectionClass = Class.forName("java.sql.Connection");

          constructorParams = new Class[] { jdbcConnectionClass };
          constructorArgs = new Object[] { con };
          try
          {
            ssoEnablerConfigMgr = ssoEnablerConfigMgrClass.getConstructor(constructorParams).newInstance(constructorArgs);
          }
          catch (NoSuchMethodException ex)
          {
            throw ex;
          }

          Class[] getEnablerConfigParams = { String.class };
          String configToken = Utils.getPartnerAppToken();
          Class ssoEnablerConfig = Class.forName("oracle.security.sso.enabler.SSOEnablerConfig");
          Object[] getConfigArgs = { configToken };

          Object enablerConfigObj = null;

          try
          {
            enablerConfigObj = ssoEnablerConfigMgrClass.getMethod("getEnablerConfig", getEnablerConfigParams).
                    invoke(ssoEnablerConfigMgr, getConfigArgs);
          }
          catch (NoSuchMethodException ex)
          {
            throw ex;
          }
          catch (IllegalAccessException ex)
          {
            throw ex;
          }
          catch (InvocationTargetException ex)
          {
            throw ex;
          }
          try
          {
            SSOUtil.ssoSDKVersion = (String) ssoEnablerConfig.getMethod("getUrlCookieVersion", null).
                    invoke(enablerConfigObj, null);
          }

          catch (NoSuchMethodException ex)
          {
            throw ex;
          }
          catch (IllegalAccessException ex)
          {
            throw ex;
          }
          catch (InvocationTargetException ex)
          {
            throw ex;
          }
        }
      }
      catch (Exception e)
      {
        throw e;
      }
      finally
      {
        if (!isAppsCtxAvbl)
        {
          Utils.releaseAppsContext();
        }
      }
    }
    return SSOUtil.ssoSDKVersion;
  }

  /**
   * Host and port of the login server. Both are filled together by whichever getter succeeds
   * first, and both stay null after a failure so later calls retry.
   */
  static private String ssoHostname = null;
  static private String ssoPort = null;

  /**
   * Derives the host from a redirect generated for placeholder request and cancel URLs, since only
   * the server part of the link is read; exceptions are swallowed and yield null.
   */
  static String getSSOHostName()
  {
    if (ssoHostname == null)
    {
      URL ssoURL = null;
      try
      {
        ssoURL = new URL(getLSRedirectLink("requestUrl", "CancelUrl", new Boolean(false)));
        ssoHostname = ssoURL.getHost();
        // URL.getPort returns -1 when the link has no explicit port, so the cached port is then
        // the string -1.
        ssoPort = Integer.toString(ssoURL.getPort());
      }
      catch (Exception e)
      {
      }

    }
    return ssoHostname;

  }

  /**
   * Mirrors getSSOHostName but tests the port cache; a successful call fills both fields.
   */
  static String getSSOPort()
  {
    if (ssoPort == null)
    {
      URL ssoURL = null;
      try
      {
        ssoURL = new URL(getLSRedirectLink("requestUrl", "CancelUrl", new Boolean(false)));
        ssoHostname = ssoURL.getHost();
        ssoPort = Integer.toString(ssoURL.getPort());
      }
      catch (Exception e)
      {
      }
    }
    return ssoPort;
  }


  /*-----------------------------------------------------------------
   SERVLET AGENT UTILITY FUNCTIONS
   ------------------------------------------------------------------*/

  private static boolean loadICXSession(WebAppsContext ctx, HttpServletRequest request)
  {
    // Delegates with expiry checking turned off.
    return loadICXSession(ctx, request, false);
  }

  /**
   * Finds cookie from request and uses it to load sesionId to context
   * @param ctx context
   * @param request with cookies
   * @param chkExpire whether session expiry is checked
   * @return true if successfull
   */
  private static boolean loadICXSession(WebAppsContext ctx, HttpServletRequest request, boolean chkExpire)
  {
    // Success is judged solely by the context user id, where -1 means no user is loaded, both
    // before and after validateSession.
    AppsLog log = Utils.getLog(ctx);
    String methodName = ClassName + ".loadICXSession";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    // If already loaded, we are happy
    if (ctx.getUserId() != -1)
    {
      if (logProc) log.write(methodName, "END (ready) usetId=" + ctx.getUserId(), AppsLog.PROCEDURE);
      return true;
    }

    if (logEvent) log.write(methodName, "Not loaded previsouly", AppsLog.STATEMENT);

    // Get icx cookie from request
    String sessionCookie = SessionMgr.getAppsCookie(request);
    // A missing or empty ICX cookie leaves nothing to validate, so false is returned without
    // touching the context.
    if (sessionCookie == null || sessionCookie.length() == 0)
    {
      if (logProc) log.write(methodName, "END : no cookie ", AppsLog.PROCEDURE);
      return false;
    }

    if (logEvent) log.write(methodName, "cookie found", AppsLog.STATEMENT);

    // With chkExpire true, validateSession also checks expiry. encryptParam and decryptParam use
    // that form, while the cancel, redirect and ticket handlers use the non-expiring one.
    if (chkExpire)
    {
      if (logEvent) log.write(methodName, "ValidateSession - check expiry", AppsLog.STATEMENT);
      ctx.validateSession(sessionCookie, true);
    }
    else
    {
      if (logEvent) log.write(methodName, "ValidateSession - do not check expiry", AppsLog.STATEMENT);
      ctx.validateSession(sessionCookie, false);
    }
    boolean retVal = ctx.getUserId() != -1;

    if (logEvent) log.write(methodName, "UserId=" + ctx.getUserId(), AppsLog.STATEMENT);

    if (logProc) log.write(methodName, "END ret=" + retVal, AppsLog.PROCEDURE);
    return retVal;
  }


  /**
   * Returns true when an existing ICX session was loaded, and false when a new guest session had
   * to be created and its cookie added to the response. A failure to create the guest session
   * throws RuntimeException rather than returning false. getShortLSRedirectLink uses the false
   * result to add drop=1 so the temporary session can be discarded on cancel.
   */
  private static boolean loadICXSessionOrCreateNew(WebAppsContext ctx, HttpServletRequest request, HttpServletResponse response)
  {
    AppsLog log = Utils.getLog(ctx);
    String methodName = ClassName + ".loadICXSessionOrCreateNew";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    // Loads current session or do nothing
    if (loadICXSession(ctx, request))
    {
      if (logProc) log.write(methodName, "END had session", AppsLog.PROCEDURE);
      return true;
    }

    // User has no session, create a new intermidiate session
    boolean rc = ctx.createAnonymousSession();

    if (!rc)
    {
      if (log.isEnabled(methodName, AppsLog.UNEXPECTED))
        log.write(methodName, "Cannot create Guest Session", AppsLog.UNEXPECTED);

      if (log.isEnabled(methodName, AppsLog.EXCEPTION))
      {
        ErrorStack errorStack = ctx.getErrorStack();
        if (errorStack != null && errorStack.getMessageCount() > 0)
        {
          log.write(methodName, "Exception at WebAppsContext.createAnonymousSession", AppsLog.EXCEPTION);
          log.write(methodName, errorStack.getAllMessages(), AppsLog.EXCEPTION);
          // The error stack is cleared only after its messages are logged, and only when exception
          // logging is enabled.
          errorStack.clear();
        }
        else
        {
          log.write(methodName, "Exception at WebAppsContext.createAnonymousSession WITHOUT " +
                  "error description", AppsLog.EXCEPTION);
        }
        log.write(methodName, "Can't create a GUEST session, rising RunTimeException ", AppsLog.EXCEPTION);
      }

      if (logProc) log.write(methodName, "END with errors", AppsLog.PROCEDURE);

      throw new RuntimeException("Can't create guest session");
    }
    else if (logEvent) log.write(methodName, "Created GUEST session", AppsLog.STATEMENT);

    Cookie c = null;
    String domain = SessionMgr.getServerDomain(request, response);
    if (logEvent) log.write(methodName, "WARNING: CookieDomain from Request", AppsLog.STATEMENT);

    // log cookie
    if (logEvent)
    {
      String name = ctx.getSessionCookieName();
      log.write(methodName, "Creating cookie \n\tname=" + name + "\n\tdomain=" + domain, AppsLog.STATEMENT);
    }

    c = new Cookie(ctx.getSessionCookieName(), ctx.getSessionCookieValue());

    // The domain from SessionMgr is applied unless it is null or the literal NONE; in those cases
    // the cookie is left without a domain and the browser scopes it to the request host.
    if (domain != null && !"NONE".equals(domain)) c.setDomain(domain);

    // A negative max age makes this a browser-session cookie, and path / sends it with every
    // request to the host.
    c.setMaxAge(-1);
    c.setPath("/");

    response.addCookie(c);

    if (logProc) log.write(methodName, "END - new session", AppsLog.PROCEDURE);

    return false;
  }


  /**
   * Disables the user session in the context and overwrites the client's session cookie with the
   * value -1, which createLockedSession treats like a missing cookie. Max age -1 keeps it as a
   * browser-session cookie rather than deleting it.
   */
  private static void destroySession(WebAppsContext ctx, HttpServletRequest request, HttpServletResponse response)
  {
    AppsLog log = Utils.getLog(ctx);
    String methodName = ClassName + ".destroySession";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    ctx.disableUserSession();

    Cookie c = new Cookie(ctx.getSessionCookieName(), "-1");
    String domain = null;
    domain = SessionMgr.getServerDomain(request, response);
    if (domain != null && !"NONE".equals(domain)) c.setDomain(domain);
    c.setMaxAge(-1);

    response.addCookie(c);

    if (logProc) log.write(methodName, "END", AppsLog.PROCEDURE);
  }


  /**
   * Shortens a login-server redirect by storing the real request and cancel URLs in the ICX
   * session and passing only tickets. The request URL becomes REQ_ plus a MAC, which
   * retreiveCompressed later resolves. The cancel URL is stored as CAN_ plus the same MAC, and the
   * login server receives the servlet URL AppsSSOServlet?cancel=MAC, which processCancel resolves.
   * A session is loaded, or a guest one created, first because the tickets live in session
   * attributes.
   */
  static String getShortLSRedirectLink(WebAppsContext ctx, HttpServletRequest req, HttpServletResponse res,
          String requestURL, String cancelURL, Boolean auth, String langCode) throws Exception
  {
    AppsLog log = Utils.getLog(ctx);
    String methodName = ClassName + ".getShortLSRedirectLink";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    // Log
    if (logEvent)
    {
      log.write(methodName, " requestURL=" + requestURL, AppsLog.STATEMENT);
      log.write(methodName, " cancelURL=" + cancelURL, AppsLog.STATEMENT);
      log.write(methodName, " auth=" + auth, AppsLog.STATEMENT);
      log.write(methodName, " rlangCode=" + langCode, AppsLog.STATEMENT);
    }

    // First, load or create new session
    boolean hadCookie = loadICXSessionOrCreateNew(ctx, req, res);

    if (logEvent) log.write(methodName, "hadSession=" + hadCookie, AppsLog.STATEMENT);

    // Generate 20 chars token (may use MAC to make sure authenticity)
    String newRequestUrl = "REQ_" + ctx.computeMAC(requestURL); // 4 + 20
    ctx.setSessionAttribute(newRequestUrl, requestURL);
    // The cancel ticket is computed from requestURL, not cancelURL, so both tickets share one MAC
    // and differ only in their prefix.
    String cancelUrlTicket = ctx.computeMAC(requestURL);
    ctx.setSessionAttribute("CAN_" + cancelUrlTicket, cancelURL);
    // The servlet base comes from APPS_SERVLET_AGENT, read through getSpecificProfile with every
    // qualifier null.
    String servlet = ctx.getProfileStore().getSpecificProfile("APPS_SERVLET_AGENT", null, null, null);
    // When a guest session was created by this call, &drop=1 is added so that processCancel
    // destroys that temporary session before redirecting.
    String newCancelUrl = servlet + "/AppsSSOServlet?cancel=" + cancelUrlTicket;

    // Drop
    if (!hadCookie) newCancelUrl += "&drop=1";

    // Log more
    if (logEvent)
    {
      log.write(methodName, "newRequestUrl=" + newRequestUrl, AppsLog.STATEMENT);
      log.write(methodName, " newCancelURL=" + newCancelUrl, AppsLog.STATEMENT);
    }

    // Ask for link
    String retVal = getLSRedirectLink(newRequestUrl, newCancelUrl, auth, langCode);

    if (logEvent) log.write(methodName, " return=" + retVal, AppsLog.STATEMENT);

    //that's all
    if (logProc) log.write(methodName, "END", AppsLog.PROCEDURE);
    return retVal;
  }


  /**
   * Log prefix used by processCancel, processRedirect, isLockedDownFlow and createLockedSession;
   * the other methods use ClassName, which ends in .java.
   */
  private static String className = "oracle.apps.fnd.sso.SSOUtil";

  /**
   * Method processCancel
   * @param req servlet request
   * @param res servlet response
   * @return true if cancel was in request, and request handled
   * @exception IOException  if can't write output
   */
  protected static boolean processCancel(HttpServletRequest req, HttpServletResponse res) throws IOException
  {

    // Test param
    String methodName = className + ".processCancel";
    // Without a non-empty cancel parameter, the method returns false before logging or acquiring a
    // context, leaving the request to the caller.
    String cancelParam = req.getParameter("cancel");

    if (cancelParam == null || "".equals(cancelParam)) return false;

    // Start logging
    AppsLog log = Utils.getLog();
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logErr = log.isEnabled(methodName, AppsLog.UNEXPECTED);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    String dropParam = req.getParameter("drop");
    // Any non-empty drop value counts, so drop=1 and drop=0 both destroy the guest session.
    boolean drop = (dropParam != null) && (dropParam.length() > 0);
    if (logEvent) log.write(methodName, "cancel=" + cancelParam + " drop=" + drop, AppsLog.STATEMENT);

    // Get servlet context
    boolean ctxAvbl = Utils.isAppsContextAvailable();
    try
    {
      // The cancel ticket can only be resolved from the session that stored it, so a request
      // without a loadable ICX session, or whose CAN_ attribute is missing or empty, ends in
      // RuntimeException.
      WebAppsContext ctx = Utils.getAppsContext();
      AppsLog ctxLog = Utils.getLog(ctx);
      boolean ctxLogEvent = ctxLog.isEnabled(methodName, AppsLog.STATEMENT);
      boolean ctxLogProc = ctxLog.isEnabled(methodName, AppsLog.PROCEDURE);
      boolean ctxLogErr = ctxLog.isEnabled(methodName, AppsLog.UNEXPECTED);

      // Try to reload session
      if (!loadICXSession(ctx, req))
      {
        if (ctxLogErr) ctxLog.write(methodName, "Cannot reload session", AppsLog.UNEXPECTED);
        if (ctxLogEvent) ctxLog.write(methodName, "No ICX session", AppsLog.STATEMENT);
        if (ctxLogProc) ctxLog.write(methodName, "END (with errors)", AppsLog.PROCEDURE);
        throw new RuntimeException("Cannot restore cancel url, no session");
      }

      if (ctxLogEvent) ctxLog.write(methodName, "Session re-loaded", AppsLog.STATEMENT);

      // Get requestUrl from context
      String cancelUrl = ctx.getSessionAttribute("CAN_" + cancelParam);

      if (cancelUrl == null || cancelUrl.length() == 0)
      {
        if (ctxLogErr) ctxLog.write(methodName, "Attribute CAN_" + cancelParam + " not found in this session", AppsLog.UNEXPECTED);
        if (ctxLogProc) ctxLog.write(methodName, "END (with errors)", AppsLog.PROCEDURE);
        throw new RuntimeException("Cannot restore cancel url, invalid reference");
      }

      // Drop guest session if required
      if (drop)
      {
        if (ctxLogEvent) ctxLog.write(methodName, "Destroying temporary GUEST session", AppsLog.STATEMENT);
        // destroySession adds its cookie before sendRedirect commits the response; cookies added
        // after the commit would not reach the client.
        destroySession(ctx, req, res);
      }

      // Redirect to new URL

      res.sendRedirect(cancelUrl);

      // Log result
      if (ctxLogProc)
      {
        ctxLog.write(methodName, "END", AppsLog.PROCEDURE);
        if (ctxLogEvent) ctxLog.write(methodName, "\tCancel: redirect to " + cancelUrl, AppsLog.STATEMENT);
      }


      return true;
    }

    finally
    {
      if (!ctxAvbl) Utils.releaseAppsContext();
    }

  }

  /**
   * Redirects to the URL stored in the session attribute named by the redir parameter, used
   * verbatim as the attribute name with no prefix added. It returns false when redir is absent or
   * empty, and throws RuntimeException when no session loads or the attribute is missing.
   */
  protected static boolean processRedirect(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    // Test param
    String methodName = className + ".processRedirect";
    AppsLog log = Utils.getLog();
    String redirParam = req.getParameter("redir");

    if (redirParam == null || "".equals(redirParam)) return false;

    // Start logging
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logErr = log.isEnabled(methodName, AppsLog.UNEXPECTED);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    if (logEvent) log.write(methodName, "redir=" + redirParam, AppsLog.STATEMENT);

    // Get servlet context
    boolean ctxAvbl = Utils.isAppsContextAvailable();
    try
    {
      WebAppsContext ctx = Utils.getAppsContext();
      AppsLog ctxLog = Utils.getLog(ctx);
      boolean ctxLogEvent = ctxLog.isEnabled(methodName, AppsLog.STATEMENT);
      boolean ctxLogProc = ctxLog.isEnabled(methodName, AppsLog.PROCEDURE);
      boolean ctxLogErr = ctxLog.isEnabled(methodName, AppsLog.UNEXPECTED);

      // Try to reload session
      if (!loadICXSession(ctx, req))
      {
        if (ctxLogErr) ctxLog.write(methodName, "Cannot reload session", AppsLog.UNEXPECTED);
        if (ctxLogEvent) ctxLog.write(methodName, "No ICX session", AppsLog.STATEMENT);
        if (ctxLogProc) ctxLog.write(methodName, "END (with errors)", AppsLog.PROCEDURE);
        throw new RuntimeException("Cannot restore cancel url, no session");
      }

      if (ctxLogEvent) ctxLog.write(methodName, "Session re-loaded", AppsLog.STATEMENT);

      // Get requestUrl from context
      String redirectUrl = ctx.getSessionAttribute(redirParam);

      if (redirectUrl == null || redirectUrl.length() == 0)
      {
        if (ctxLogErr) ctxLog.write(methodName, "Attribute " + redirParam + " not found in this session", AppsLog.UNEXPECTED);
        if (ctxLogProc) ctxLog.write(methodName, "END (with errors)", AppsLog.PROCEDURE);
        throw new RuntimeException("Cannot redirect to ticket invalid reference");
      }

      // Redirect to new URL

      res.sendRedirect(redirectUrl);

      // Log result
      if (ctxLogEvent)
      {
        ctxLog.write(methodName, "\tCancel: redirect to " + redirectUrl, AppsLog.STATEMENT);
      }

      if (ctxLogProc) ctxLog.write(methodName, "END", AppsLog.PROCEDURE);

      return true;
    }

    finally
    {
      if (!ctxAvbl) Utils.releaseAppsContext();
    }
  }

  /**
   * Expands a REQ_ ticket produced by getShortLSRedirectLink or getShortFNDAUTHRedirectLink into
   * the stored request URL; any other value, including null, is returned unchanged. A ticket that
   * cannot be resolved, because no session loads or the attribute is empty, yields the literal
   * APPSHOMEPAGE instead of an exception.
   */
  protected static String retreiveCompressed(WebAppsContext ctx, HttpServletRequest req, String requestUrl)
  {
    AppsLog log = Utils.getLog(ctx);
    String methodName = ClassName + ".retreiveCompressed";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logError = log.isEnabled(methodName, AppsLog.EXCEPTION);

    if (requestUrl != null && requestUrl.startsWith("REQ_"))
    {
      // Session is needed to resolve the ticket

      if (!loadICXSession(ctx, req))
      {
        if (logError) log.write(methodName, "ERROR: cannot reload session", AppsLog.EXCEPTION);

        if (logProc) log.write(methodName, "END, with error, fallback to APPSHOMEPAGE", AppsLog.PROCEDURE);
        return "APPSHOMEPAGE";
      }

      // Retrive true value
      String retVal = ctx.getSessionAttribute(requestUrl);

      if (retVal == null || retVal.length() == 0)
      {
        if (logError) log.write(methodName, "ERROR: retreive ticket from session:" + requestUrl, AppsLog.EXCEPTION);
        if (logProc) log.write(methodName, "END, with error, fallback to APPSHOMEPAGE", AppsLog.PROCEDURE);
        return "APPSHOMEPAGE";
      }

      // Log
      if (logEvent) log.write(methodName, "requestUrl=" + retVal, AppsLog.STATEMENT);

      // That's it
      if (logProc) log.write(methodName, "END (ticket retreived)", AppsLog.PROCEDURE);
      return retVal;
    }

    // Return same URL if not compressed
    if (logEvent) log.write(methodName, "Not compressed: requestUrl=" + requestUrl, AppsLog.STATEMENT);

    // .. and quit
    if (logProc) log.write(methodName, "END (not compressed)", AppsLog.PROCEDURE);

    return requestUrl;
  }


  private static String ClassName = "oracle.apps.fnd.sso.SSOUtil.java";

  /*-----------------------------------------------------------------
   Methods related to url length limitations
   ------------------------------------------------------------------*/

  // Default URL length limit for MSIE agents
  static final int MSIE_THRESHOLD = 500;

  static final int OTHERS_THRESHOLD = 4095;

  /**
   * Overall URL length ceiling, 0 until loadAgentLimits sets it to 4095; TooLong calls
   * loadAgentLimits while agentLimits is null, before comparing against this value.
   */
  static int MAX_URL_LENGTH;

  /**
   * Names the system property that holds per-agent limits as colon-separated name=length pairs,
   * for example AgentA=2000:AgentB=8000.
   */
  static final String propertyName = "oracle.apps.fnd.sso.AgentLimits";

  // agent name - max_length config
  static Hashtable agentLimits = null;


  // Load agent limits
  private static synchronized void loadAgentLimits()
  {
    // Fills agentLimits once and sets MAX_URL_LENGTH to 4095. A well-formed property supplies the
    // only entries. When the property is missing, or any entry fails to parse, MSIE is mapped to
    // MSIE_THRESHOLD (500), keeping any entries already added. Being synchronized, only one thread
    // loads at a time, and the null check stops a second load.
    AppsLog log = Utils.getLog();
    String methodName = ClassName + ".loadAgentLimits";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    // Check if already loaded
    if (agentLimits != null)
    {
      if (logProc) log.write(methodName, "END already loaded", AppsLog.PROCEDURE);
      return;
    }

    // Borwser URL limitations (Client side)
    MAX_URL_LENGTH = 4095;
    if (logEvent) log.write(methodName, "MAX_URL_LENGTH=" + MAX_URL_LENGTH, AppsLog.STATEMENT);

    // make aplace to load
    agentLimits = new Hashtable();

    // Get property value
    String propertyValue = System.getProperty(propertyName);
    boolean fatal = false;

    if (propertyValue != null)
    {
      if (logEvent) log.write(methodName, "Loading " + propertyName + "=" + propertyValue, AppsLog.STATEMENT);

      // Split at ':'
      try
      {
        // split uses StringTokenizer, so empty pieces vanish: A=2000::B=8000 gives two entries,
        // and A==2000 still splits into A and 2000.
        String entry[] = split(propertyValue, ":");

        // For every entry, split at '='
        for (int i = 0; i < entry.length; i++)
        {
          // An entry without exactly two parts throws RuntimeException, as does a non-numeric
          // length through the NumberFormatException from new Integer; both reach the catch below.
          String entryValue[] = split(entry[i], "=");

          // If 2, then fill value
          if (entryValue.length == 2)
          {
            // aka:Integer
            agentLimits.put(entryValue[0], new Integer(entryValue[1]));
            if (logEvent) log.write(methodName, "added " + entryValue[0] + "=" + ((Integer) agentLimits.get(entryValue[0])).intValue(), AppsLog.PROCEDURE);
            continue;
          }

          // else error
          if(log.isEnabled(methodName, AppsLog.EXCEPTION))
          {
             log.write(methodName,
                "Exception during property parsing \n"+
                " System property "+propertyName+"="+propertyValue+
                "\n entry '"+entry[i]+"'",
                AppsLog.EXCEPTION);
          }
          throw new RuntimeException("Invalid agent limit spec");
        }
      }

      // If problem during parsing, then reset
      catch (RuntimeException e)
      {
        // Entries parsed before the failure stay in the table, and the fatal flag adds the MSIE
        // default alongside them.
        if(log.isEnabled(methodName, AppsLog.EXCEPTION))
        {
           log.write(methodName,
              "Exception during property parsing \n"+
              " System property "+propertyName+"="+propertyValue,
              AppsLog.EXCEPTION);
           log.write(methodName, e, AppsLog.EXCEPTION);
        }
        if (logEvent) log.write(methodName, "Error parsing string, cotinue with defaults instead", AppsLog.STATEMENT);

        fatal = true;
      }

    }
    // Agent limits not defined
    else
    {
      if (logEvent) log.write(methodName, "Property " + propertyName + " nod defined", AppsLog.STATEMENT);
      fatal = true;
    }

    // Fill defaults
    if (fatal)
    {
      // Fill default values
      agentLimits.put("MSIE", new Integer(MSIE_THRESHOLD));

      if (logEvent) log.write(methodName, "adde MSIE=" + MSIE_THRESHOLD, AppsLog.STATEMENT);
    }
    else
    {
      if (logEvent) log.write(methodName, "no defaults", AppsLog.STATEMENT);
    }

    if (logProc) log.write(methodName, "END", AppsLog.PROCEDURE);
  }



  /**
   * Decides if current request is longer than Agent Server allows to
   * deliver to client
   * @param req servlet request
   * @return true if request is too long for current agent
   */
  public static boolean TooLong(HttpServletRequest req)
  {
    // Measures the path info concatenated with the query string against the request's User-Agent
    // header.
    return TooLong(req.getPathInfo() + req.getQueryString(), req.getHeader("User-Agent"));
  }

  /**
   * Decides if current url is longer than Agent Server
   * wont't accept
   * @param url to check
   * @param req servlet request
   * @return true if request is too long for current agent
   */
  public static boolean TooLong(String url, HttpServletRequest req)
  {
    return TooLong(url, req.getHeader("User-Agent"));
  }

  /**
   * Decides if current url/agent combo is longer than Agent Server
   * wont't accept
   * @param url to check
   * @param agent to check
   * @return true if request is too long for current agent
   */
  public static boolean TooLong(String url, String agent)
  {
    // Keys of agentLimits are matched as substrings of the agent string, and the scan stops at the
    // first matching key whose limit the URL reaches. The URL is also too long when its length
    // reaches MAX_URL_LENGTH. Both comparisons use >=, so with default limits a 500-character URL
    // from an agent containing MSIE is too long, while a 600-character URL from any other agent
    // passes until 4095.
    AppsLog log = Utils.getLog();
    String methodName = ClassName + ".TooLong";

    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc)
    {
      log.write(methodName, "BEGIN length=" + (url != null ? url.length() : 0) + " agent=" + agent, AppsLog.PROCEDURE);
      if (logEvent) log.write(methodName, "MAX_UR_LENGTH=" + MAX_URL_LENGTH + "url=" + url, AppsLog.STATEMENT);
    }

    // If no agent name, then return false
    if (agent == null || agent.length() == 0)
    {
      if (logProc) log.write(methodName, "END -> false  Zero length AGENT ", AppsLog.PROCEDURE);
      return false;
    }

    // If no url, then return false
    if (url == null || url.length() == 0)
    {
      if (logProc) log.write(methodName, "END -> false  Zero length URL ", AppsLog.PROCEDURE);
      return false;
    }

    // Load agent limits if required
    if (agentLimits == null)
    {
      if (logEvent) log.write(methodName, "load agent limits", AppsLog.STATEMENT);
      loadAgentLimits();
    }

    // For every entry in agent limits
    int length = url.length();
    boolean tooLong = false;

    // Hashtable key order is unspecified, but the result does not depend on it: any matching key
    // whose limit is reached makes the answer true.
    for (Enumeration e = agentLimits.keys(); (tooLong == false) && e.hasMoreElements(); )
    {
      // Get next entry
      String nextEntry = (String) e.nextElement();

      // Check if found
      if (agent.indexOf(nextEntry) >= 0)
      {
        if (logEvent) log.write(methodName, "'" + agent + "' matches '" + nextEntry + "'", AppsLog.STATEMENT);

        // Check if too long
        tooLong = length >= ((Integer) agentLimits.get(nextEntry)).intValue();

        if (logEvent)
          log.write(methodName, " too log=" + tooLong + " " +
                  "url length=" + length + " > agemt_limit=" + ((Integer) agentLimits.get(nextEntry)).intValue(), AppsLog.STATEMENT);
      }
      // Not found
      else
      {
        if (logEvent) log.write(methodName, " didn't match to agent='" + nextEntry + "'", AppsLog.STATEMENT);
      }
    }

    // Check also general length
    if (logProc) log.write(methodName, "END ->" + (tooLong || length >= MAX_URL_LENGTH), AppsLog.PROCEDURE);
    return tooLong || (length >= MAX_URL_LENGTH);
  }

  /**
   * String split with non regexp delimiters
   * @param source string to split
   * @param separator to use
   * @return string[]
   */
  static String[] split(String source, String separator)
  {
    // Unlike String.split, this treats every character of separator as a delimiter and drops empty
    // tokens, so no regular-expression escaping is involved.
    Vector v = new Vector();
    int count = 0;
    StringTokenizer st = new StringTokenizer(source, separator);

    // While more
    while (st.hasMoreTokens())
    {
      v.add(st.nextToken());
      ++count;
    }

    // Get equalent list as string[]
    String entry[] = new String[count];
    v.copyInto(entry);

    // Return the string[]
    return entry;
  }

  private static void printSSOSDKVersion(AppsLog log)
  {
  }


  /**
   * Counterpart of getShortLSRedirectLink for the authentication agent. It stores the request and
   * cancel URLs under REQ_ and CAN_ tickets built from one MAC of the request URL, and appends
   * them to the agent's login URL as iqn_REQ and iqn_CAN, plus langCode when given. Unlike the
   * login-server variant, the cancel ticket passed on keeps its CAN_ prefix and no drop flag is
   * added.
   */
  static String getShortFNDAUTHRedirectLink(
          WebAppsContext ctx,
          HttpServletRequest req,
          HttpServletResponse res,
          String requestURL,
          String cancelURL,
          String langCode) throws Exception
  {
    AppsLog log = Utils.getLog(ctx);
    String methodName = ClassName + ".getShortFNDAUTHRedirectLink";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    // Log
    if (logEvent)
    {
      log.write(methodName, " requestURL=" + requestURL, AppsLog.STATEMENT);
      log.write(methodName, " cancelURL=" + cancelURL, AppsLog.STATEMENT);
      log.write(methodName, " rlangCode=" + langCode, AppsLog.STATEMENT);
    }

    // First, load or create new session
    boolean hadCookie = loadICXSessionOrCreateNew(ctx, req, res);

    if (logEvent) log.write(methodName, "hadSession=" + hadCookie, AppsLog.STATEMENT);

    // Generate 20 chars token (use MAC for authenticity)
    String tmp = ctx.computeMAC(requestURL); // 20 chars (hex)

    String newRequestUrl = "REQ_" + tmp;

    ctx.setSessionAttribute(newRequestUrl, requestURL);

    String cancelUrlTicket = "CAN_" + tmp;
    ctx.setSessionAttribute(cancelUrlTicket, cancelURL);

    // Log more
    if (logEvent)
    {
      log.write(methodName, "newRequestUrl=" + newRequestUrl, AppsLog.STATEMENT);
      log.write(methodName, " cancelUrlTicket=" + cancelUrlTicket, AppsLog.STATEMENT);
    }

    // Ask for link
    String retVal = SSOManager.getAuthAgentLoginUrl();

    // A null login URL from SSOManager is returned as null. Otherwise, for MAC m, /login becomes
    // /login?iqn_REQ=REQ_m&iqn_CAN=CAN_m, followed by &langCode=xx when a language code is given.
    if (retVal != null)
    {
      // If the configured login url already has some parameters
      // then append "&" to it
      if (retVal.indexOf("?") == -1)
        retVal += "?iqn_REQ=" + newRequestUrl;
      else
        retVal += "&iqn_REQ=" + newRequestUrl;
      retVal += "&iqn_CAN=" + cancelUrlTicket;
      if (langCode != null && !(langCode.equals("")))
      {
        retVal += "&" + "langCode=" + langCode;
      }
    }

    // Log retVal
    if (logEvent) log.write(methodName, " return=" + retVal, AppsLog.STATEMENT);

    // Return link to servlet
    if (logProc) log.write(methodName, "END", AppsLog.PROCEDURE);
    return retVal;
  }



  /**
   * Replaces the value of parameter pName inside the query string rFUrl with the encrypted text
   * :name:value:. Both parts are URL-decoded before encryption, and the resulting name and value
   * are URL-encoded again. A blank name, a blank query string, or a query string without pName= is
   * returned unchanged. If the value is blank or encryption throws, the parameter is rewritten
   * with its original value.
   */
  public static String encryptParam(String pName, String rFUrl)
  {
    AppsLog log = Utils.getLog();
    //deal with input null/ empty string early else will have to do
    //it at each if conditional below
    String methodName = ClassName + ".encryptParam";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logError = log.isEnabled(methodName, AppsLog.UNEXPECTED);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);

    if (logEvent) log.write(methodName, " query string before encrypting " + pName + " value =" + rFUrl, AppsLog.STATEMENT);

    if (pName == null || pName.trim().length() == 0)
    {
      if (logProc) log.write(methodName, "END[pName empty]->" + rFUrl, AppsLog.PROCEDURE);
      return rFUrl;
    }

    if (rFUrl == null || rFUrl.trim().length() == 0)
    {
      if (logProc) log.write(methodName, "END[qString empty]->" + rFUrl, AppsLog.PROCEDURE);
      return rFUrl;
    }

    // Only the first occurrence is rewritten, and the value runs to the next '&' or to the end.
    // For ?username=bob&x=1 the match starts at 1 and the value spans indices 10 to 13, giving
    // bob; the result is ?username=ENC&x=1, with the ? prefix and the &x=1 tail copied around the
    // encrypted ENC.
    int start = rFUrl.indexOf(pName + "=");
    if (start > -1)
    {
      String rFUrlTemp = rFUrl.substring(0, start);
      int finalPosOfThisKey = rFUrl.indexOf('&', start); // -1 in case this def.start param
      String pValue = rFUrl.substring(start + (pName + "=").length(), finalPosOfThisKey > -1 ? finalPosOfThisKey : rFUrl.length());
      if (pValue != null && !"".equals(pValue.trim()))
      {
        boolean ctxAvbl = Utils.isAppsContextAvailable();
        try
        {
          // When the context has no session id (-1), the session is reloaded from the cookie of
          // the request stored in ThreadContext under request.http.request, with expiry checked. A
          // failed reload is only logged, and encryption is still attempted.
          WebAppsContext ctx = Utils.getAppsContext();
          // re-load ICX session from Cookie
          if (ctx.getSessionIdAsInt() == -1)
          {
            if (logProc) log.write(methodName, "ICX Session is -1 - attempt to load the session", AppsLog.PROCEDURE);
            HttpServletRequest currentHttpRequest = (HttpServletRequest) ThreadContext.getCurrent().get("request.http.request");
            boolean isRestored = loadICXSession(ctx, currentHttpRequest, true);
            if (!isRestored)
            {
              if (logProc) log.write(methodName, "Cannot load ICX Session", AppsLog.PROCEDURE);
            }
            else
            {
              if (logProc) log.write(methodName, "ICX Session loaded: " + ctx.getSessionIdAsInt(), AppsLog.PROCEDURE);
            }
          }
          pValue = ctx.encrypt(":" + URLDecoder.decode(pName, Const.DEFAULT_CHARSET_ENCODING) + ":" + URLDecoder.decode(pValue, Const.DEFAULT_CHARSET_ENCODING) + ":"); //encrypt pulled value
        }
        catch (Exception e)
        {
          if (log != null && log.isEnabled(AppsLog.EXCEPTION))
          {
            log.write(methodName, "encryptParam - WebAppsContext.encrypt(pValue) raised " + e, AppsLog.EXCEPTION);
          }
        }
        finally
        {
          if (!ctxAvbl) Utils.releaseAppsContext();
        }
      }
      String encryptedParam = null;
      try
      {
        encryptedParam = java.net.URLEncoder.encode(pName, Const.DEFAULT_CHARSET_ENCODING) + "=" + java.net.URLEncoder.encode(pValue, Const.DEFAULT_CHARSET_ENCODING);
      }
      catch (UnsupportedEncodingException e)
      { // should not reach here
        if (logError) log.write(methodName, e, AppsLog.UNEXPECTED);
        // If the named charset is unsupported, the name and value are used without URL encoding.
        encryptedParam = pName + "=" + pValue;
      }
      if (logEvent) log.write(methodName, "param substring after encryption = " + encryptedParam, AppsLog.STATEMENT);
      String rFUrlAfterPName = "";
      if (finalPosOfThisKey != -1) rFUrlAfterPName = rFUrl.substring(finalPosOfThisKey);
      rFUrl = rFUrlTemp + encryptedParam + rFUrlAfterPName;
      if (logEvent) log.write(methodName, "query string after encrypting " + pName + " value =" + rFUrl, AppsLog.STATEMENT);
    }
    if (logEvent) log.write(methodName, " return=" + rFUrl, AppsLog.STATEMENT);
    if (logProc) log.write(methodName, "END", AppsLog.PROCEDURE);
    return rFUrl;
  }


  /**
   * Reverses encryptParam. The decrypted text :name:value: splits on ':' into an empty first
   * element, the name and the value, so :username:bob: gives '', username and bob, and bob is
   * returned when pName is username. Null is returned for blank input, a blank decryption, fewer
   * than three parts, a different name, or any exception.
   */
  public static String decryptParam(String pName, String ecrypted)
  {
    if (pName == null || pName.trim().length() == 0) return null;

    if (ecrypted == null || ecrypted.trim().length() == 0) return null;

    //get a context
    boolean ctxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    AppsLog log = ctx.getAppsLog();
    String methodName = "oracle.apps.fnd.sso.SSOUtil.decryptParam";
    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logErr = log.isEnabled(methodName, AppsLog.UNEXPECTED);
    if (logProc) log.write(methodName, "BEGIN", AppsLog.PROCEDURE);
    if (logEvent) log.write(methodName, " pName=" + pName + " ecrypted=" + ecrypted, AppsLog.STATEMENT);

    // re-load ICX session from Cookie
    if (ctx.getSessionIdAsInt() == -1)
    {
      // The session is reloaded from the request cookie exactly as in encryptParam before
      // decrypting, and a failed reload is only logged.
      if (logProc) log.write(methodName, "ICX Session is -1 - attempt to load the session", AppsLog.PROCEDURE);
      HttpServletRequest currentHttpRequest = (HttpServletRequest) ThreadContext.getCurrent().get("request.http.request");
      boolean isRestored = loadICXSession(ctx, currentHttpRequest, true);
      if (!isRestored)
      {
        if (logProc) log.write(methodName, "Cannot load ICX Session", AppsLog.PROCEDURE);
      }
      else
      {
        if (logProc) log.write(methodName, "ICX Session loaded: " + ctx.getSessionIdAsInt(), AppsLog.PROCEDURE);
      }
    }

    //decrypt input
    String decrypted = null;
    try
    {
      decrypted = ctx.decrypt(ecrypted);
      if (logEvent) log.write(methodName, "decrypted=" + ecrypted, AppsLog.STATEMENT);
      if (decrypted == null || decrypted.trim().length() == 0)
      {
        if (logProc) log.write(methodName, "END: null", AppsLog.PROCEDURE);
        return null;
      }
      String[] results = decrypted.split(":");
      if (results == null || (results.length < 3) || !pName.equals(results[1]))
      {
        if (logEvent) log.write(methodName, "Inconsistent encrypted data", AppsLog.STATEMENT);
        if (logProc) log.write(methodName, "END null", AppsLog.PROCEDURE);
        return null;
      }
      if (logProc) log.write(methodName, "END " + results[2], AppsLog.PROCEDURE);
      return results[2];
    }
    catch (Exception e)
    {
      if (logErr) log.write(methodName, e, AppsLog.UNEXPECTED);
      if (logProc) log.write(methodName, "END:null", AppsLog.PROCEDURE);
      return null;
    }finally {
        if (!ctxAvbl) Utils.releaseAppsContext();
    }

  }
/**
 * Decides whether a login should take the locked-down security configuration path. Unless
 * APPS_SECURITY_CONFIG_MAINTENANCE_MODE is exactly Y, it returns NO_LOCKED_FLOW without checking
 * the password. Otherwise validateLogin yields YES_VALID_FLOW for valid credentials,
 * YES_EXPIRED_FLOW for an expired password, and NO_LOCKED_FLOW for any other status. Any Throwable
 * is logged and rethrown as RuntimeException carrying only its toString text.
 */
public static String isLockedDownFlow(UserPwd pUser) {
    String IS_LOCKED_FLOW = "NO_LOCKED_FLOW";

    boolean ctxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();


    String methodName = className +
            ".isLockedDownFlow(UserPwd)";
    AppsLog log = Utils.getLog(ctx);
    boolean logProc =
        log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent =
        log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logErr =
        log.isEnabled(methodName, AppsLog.UNEXPECTED);
    boolean logUnExc =
        log.isEnabled(methodName, AppsLog.EXCEPTION);
    
    SessionManager sessionMgr = null;
    
    sessionMgr = ctx.getSessionManager();
    
    try {
        // The error stack is cleared first so that messages already on the context are not mixed
        // with those from this validation.
        ctx.getErrorStack().clear();
        if (logProc) {
            log.write(methodName, "BEGIN", AppsLog.PROCEDURE);
            log.write(methodName,
                  "Paramlist:  pUser.userName: " + pUser.getUsername(),
                  AppsLog.PROCEDURE);
        }

        String appsSecConfigMntnceMode =
            ctx.getProfileStore().getProfile("APPS_SECURITY_CONFIG_MAINTENANCE_MODE");
        if (logEvent)
            log.write(methodName,
                      "APPS_SECURITY_CONFIG_MAINTENANCE_MODE profile is : " +
                      appsSecConfigMntnceMode, AppsLog.STATEMENT);

        if (appsSecConfigMntnceMode != null &&
            !appsSecConfigMntnceMode.equals("") &&
            appsSecConfigMntnceMode.trim().length() > 0 &&
            appsSecConfigMntnceMode.equals("Y")) {

            //Check username & password
            SessionManager.AuthStatusCode status = sessionMgr.validateLogin(pUser);

            if (logEvent) 
                log.write(methodName, "Authentication status is : " + status.toString() , AppsLog.STATEMENT); 

            if (status != null)
            {
                if (status.equals(SessionManager.AuthStatusCode.VALID))
                   IS_LOCKED_FLOW = "YES_VALID_FLOW";
                if (status.equals(SessionManager.AuthStatusCode.EXPIRED))
                           IS_LOCKED_FLOW = "YES_EXPIRED_FLOW";
            }
        }
        if (logEvent) 
            log.write(methodName, "Status of default Login behavior is : " + IS_LOCKED_FLOW , AppsLog.STATEMENT); 


    } catch (Throwable ex) {
        if (logErr) {
            log.write(methodName, "Exception" + ex.toString(), AppsLog.UNEXPECTED);
            log.write(methodName, ex, AppsLog.UNEXPECTED);
        }
        throw new RuntimeException (ex.toString());
    } finally {
        if (!ctxAvbl) Utils.releaseAppsContext();
    }
    return IS_LOCKED_FLOW;
    }

/**
 * Chooses where the locked-down login flow sends pUserName, given a pLockedFlow value from
 * isLockedDownFlow. Non-administrators get the fnderror.jsp warning page. For administrators,
 * YES_VALID_FLOW sets up a guest session carrying the user name and returns the security
 * configuration page; YES_EXPIRED_FLOW returns the local login page with an expired-password error
 * code; any other value returns the empty string. Any Throwable becomes a RuntimeException with
 * its toString text.
 */
public static String createLockedSession(String pUserName, String pLockedFlow, HttpServletRequest request, HttpServletResponse response) {
    boolean ctxAvbl = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();

    String methodName = className + 
            ".createLockedSession(String, String, HttpServletRequest, HttpServletResponse)";
    AppsLog log = Utils.getLog(ctx);
    String retUrl = "";

    boolean logProc = log.isEnabled(methodName, AppsLog.PROCEDURE);
    boolean logEvent = log.isEnabled(methodName, AppsLog.STATEMENT);
    boolean logErr = log.isEnabled(methodName, AppsLog.UNEXPECTED);
    boolean logUnExc = log.isEnabled(methodName, AppsLog.EXCEPTION);
    try {
        ctx.getErrorStack().clear();

        if (logProc) {
            log.write(methodName, "BEGIN", AppsLog.PROCEDURE);
            log.write(methodName, "Paramlist:  pUserName: " + pUserName + " pLockedFlow: " + 
                      pLockedFlow + " request: " + request + " response: " + 
                      response, AppsLog.PROCEDURE);
        }
        
        String langCode = request.getParameter("langCode");
        FunctionSecurity fs = new FunctionSecurity(ctx);
        String fwkAgent = ctx.getURLUtils().jspAgent();

        // true when the current session already belongs to the guest user
        boolean guestSession = false;
        boolean validateSessionFlag = true;

        // The existing cookie is inspected only to learn whether it already belongs to the guest
        // user. A missing cookie, the value -1 written by destroySession, a session that
        // checkSession does not report as VALID, or a failed validateSession all leave
        // guestSession false.
        String cookie = SessionMgr.getAppsCookie(request);
        if (logEvent) log.write(methodName, "Cookie present: " + (cookie != null), AppsLog.STATEMENT);
        if (cookie == null || cookie.equals("-1")) {
        }
        else {

            String checkSession = ctx.checkSession(cookie);
            if (logEvent) log.write(methodName, "CheckSession check: " + checkSession, AppsLog.STATEMENT);
            if (checkSession == null || !checkSession.equals("VALID")) {
            }
            else {

                validateSessionFlag = ctx.validateSession(cookie);
                // Once a session validates, any earlier $FND$USER$NAME$ value is cleared, so only
                // the value set below for an administrator remains.
                ctx.setSessionAttribute("$FND$USER$NAME$", null);
                if (logEvent) log.write(methodName, "ValidateSession check1: " + validateSessionFlag, AppsLog.STATEMENT);

                if (!validateSessionFlag) {

                }
                else {
                    try {
                        String icxUserNameAtt =
                                ctx.getID(PV_USER_NAME);
                        // The comparison ignores case. Any exception, such as one from a null
                        // attribute, is logged and leaves guestSession false.
                        if (icxUserNameAtt.equalsIgnoreCase(Utils.getGuestUserName()))
                            guestSession = true;
                    }
                    catch (Exception ex) {
                        if (logUnExc) log.write(methodName, "Exception Occurred. : " + Utils.getExceptionStackTrace(ex), AppsLog.EXCEPTION);
                    }

                    finally {
                        if (logEvent)
                            log.write(methodName, "Done Executing Valid Path : : " + checkSession,
                                      AppsLog.STATEMENT);
                    }

                }

            }

        }
        if (fs.isAdminUser(pUserName)) {
            if (pLockedFlow.equals("YES_VALID_FLOW"))
            {
            // A new guest session cookie is added only when the current session is not already the
            // guest's, so an existing guest session is reused.
            if (!guestSession)
                response.addCookie(SessionMgr.createGuestSession(request, response, langCode));
             // The session mode is updated for the id held in ICX_SESSION_ID; Integer.parseInt
             // throws if that value is missing or not numeric, and the catch turns this into
             // RuntimeException.
             SessionMgr.updateSessionModeCode(ctx,
                                Integer.parseInt(ctx.getEnvStore().getEnv("ICX_SESSION_ID")),false);
             ctx.setSessionAttribute("$FND$USER$NAME$", pUserName);
             Function fun = null;
             FunctionSecurity configFs = new FunctionSecurity(ctx);
             fun = configFs.getFunction("FND_SECURITY_CONFIG_PAGE");
             // The configuration page URL is built with no responsibility, security group or
             // parameters.
             String RFUrl = configFs.getRunFunctionURL(fun, null, null, null);
             retUrl = RFUrl;
            }
            if (pLockedFlow.equals("YES_EXPIRED_FLOW")) {
                String str = "&errCode=";
                String subparams = "";
                subparams += str + java.net.URLEncoder.encode("APPS_SEC_CONFIG_ADMIN_PWD_EXP",SessionMgr.getCharSet());
                // langCode is passed on only when URL encoding leaves it unchanged, which rejects
                // any value containing characters that need escaping. With langCode US the result
                // is
                // /OA_HTML/AppsLocalLogin.jsp?errCode=APPS_SEC_CONFIG_ADMIN_PWD_EXP&langCode=US,
                // because getLocalLoginUrl turns the leading '&' into '?' and finds no username to
                // encrypt.
                if (langCode != null && !langCode.equals("") && ((langCode)).equals(java.net.URLEncoder.encode(langCode,SessionMgr.getCharSet()))) subparams += "&langCode=" + langCode;
                retUrl = getLocalLoginUrl(subparams);
            }
        }
        else{
          // Non-administrators are sent to the error page with the warning message name, whatever
          // flow value was passed.
          retUrl = fwkAgent + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=APPS_SEC_CONFIG_USR_WARN_MSG";

        }
    } catch (Throwable ex) {
        if (logErr) {
            log.write(methodName, "Exception" + ex.toString(), AppsLog.UNEXPECTED);
            log.write(methodName, ex, AppsLog.UNEXPECTED);
        }
        throw new RuntimeException (ex.toString());
    } finally {
        if (!ctxAvbl) Utils.releaseAppsContext();
    }
    return retUrl;
}
}
