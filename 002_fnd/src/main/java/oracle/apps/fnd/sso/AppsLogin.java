/*
 * Servlet for 11i instances that works out where a login request should go and sends the browser
 * there. Each GET or POST gets the per-thread apps context and log, passes the request through
 * SecureHttpRequest.verifySecurity and fills in defaults for requestUrl and cancelUrl. It then
 * decides whether re-authentication must be forced and asks SSOManager.getLoginRedirectUrl for the
 * target, which Utils.forwardOrRedirect follows. When no URL comes back, the FND-9930 message text
 * is written to the response instead. On every exit the context is released if this call created
 * it, and the ThreadContext is cleared.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 *   UI Call to get a Login Redirect Url, Login Page Url, SSO Server URL or Session page and redirecting with proper URL.
 */
public class AppsLogin extends HttpServlet
{
  public static final String RCS_ID =
  "$Header: AppsLogin.java 120.5 2009/09/03 06:35:26 dev_a ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion("$Header: AppsLogin.java 120.5 2009/09/03 06:35:26 dev_a ship $",
          "oracle.apps.fnd.sso");

  // Determines if forced logins on idle session timeout is activated
  // This is read from a JVM system property on 11i
  private static boolean useForcedAuthOnTimeout = false;
  private static final String secureTimeout_OptName = "oracle.apps.fnd.sso.secureIdleTimeout";
  /**
   * Shared by all requests of this servlet and created lazily by the first doGet, then kept for
   * the life of the class.
   */
  static SimpleURLToken appshome = null;
  static
  {
    if (Utils.release11i)
    {
      // A missing property defaults to "N", and the value is upper-cased so that lower-case forms
      // such as "yes" or "true" also match.
      String opt = System.getProperty(secureTimeout_OptName, "N").toUpperCase();
      // Only Y, YES, T, TRUE and 1 turn the option on; any other value, including the default "N",
      // leaves it off.
      useForcedAuthOnTimeout = "Y".equals(opt) || "YES".equals(opt) || "T".equals(opt) || "TRUE".equals(opt) || "1".equals(opt);

      useForcedAuthOnTimeout = true;  // FORCE ON!
    }
  }

  public AppsLogin()
  {
  }

  public void doPost (HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    doGet(request, response);
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Release 12 instances are rejected before any context is obtained, so the finally block below
    // is never entered and nothing needs releasing.
    if (Utils.release12)
    {
      throw new ServletException("This class is valid only on 11i instances:\n" + RCS_ID);
    }
     if (appshome == null) {
      appshome = new SimpleURLToken("APPSHOMEPAGE", "APPSHOMEPAGE");
    }
    String METHOD = "oracle.apps.fnd.sso.AppsLogin";
    // These three headers stop browsers and proxies from caching the redirect, whose target
    // depends on the current session.
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0 );
    WebAppsContext context = null;
    String url = null;
    ThreadContext threadContext = ThreadContext.getCurrent();
    AppsLog log=Utils.getLog();
    // Captured before getAppsContext so the finally block knows whether this call created the
    // context and must release it.
    boolean isContextAvail = Utils.isAppsContextAvailable(); //release context at the end of unlimited session context
    boolean isEnabledPROCEDURE = false;
    boolean isEnabledSTATEMENT = false;

    try
    {
      context = Utils.getAppsContext();
      log = Utils.getLog(context);
      // Log levels are checked once, so the many write calls below cost only a boolean test when
      // logging is off.
      isEnabledPROCEDURE = log.isEnabled(METHOD, AppsLog.PROCEDURE);
      isEnabledSTATEMENT = log.isEnabled(METHOD, AppsLog.STATEMENT);


      if (isEnabledPROCEDURE) log.write(METHOD, "BEGIN", AppsLog.PROCEDURE);

      Utils.setRequestCharacterEncoding(request);
      // The returned request replaces the original, so every parameter read below comes from the
      // verified request.
      request = SecureHttpRequest.verifySecurity(request, response, context); //verify that the admin enabled security checking
      if (isEnabledSTATEMENT) log.write(METHOD, "Passed security Checking", AppsLog.STATEMENT);

      String requestUrl = request.getParameter("requestUrl");
      // An absent or empty requestUrl falls back to the APPSHOMEPAGE token, so a bare call with no
      // parameters targets the home page.
      if (requestUrl == null || requestUrl.equals(""))
         requestUrl = "APPSHOMEPAGE";
       if (isEnabledSTATEMENT)  log.write(METHOD, "requestUrl="+requestUrl, AppsLog.STATEMENT);

      String cancelUrl = request.getParameter("cancelUrl");
      if (cancelUrl == null || cancelUrl.equals(""))
            cancelUrl = SSOManager.getLoginUrl();
      if (isEnabledSTATEMENT)  log.write(METHOD, "cancelUrl="+cancelUrl, AppsLog.STATEMENT);

      String errCode = request.getParameter("errCode");
      if (isEnabledSTATEMENT) log.write(METHOD, "errCode="+errCode, AppsLog.STATEMENT);

      String forcedAuth = request.getParameter("forcedAuth");
      if (isEnabledSTATEMENT) log.write(METHOD, "forcedAuth="+forcedAuth, AppsLog.STATEMENT);

      boolean isForcedAuth = false;

      // Only the exact value "Y" requests forced authentication; "y" or "yes" leave it off.
      if ("Y".equals(forcedAuth))
        isForcedAuth = true;

      // session is valid. The user must be authenticated again if he has exceeded idle timeout
      // and OSSO Agent is not being used
      if (SecureHttpRequest.hasICXSession(request,context))
      {
         if (isEnabledSTATEMENT) log.write(METHOD, "ICX Session Loaded", AppsLog.STATEMENT);
         //A expired session has been loaded onto a correct cookie
         if ("EXPIRED".equals(threadContext.get("session.status")) && SSOCommon.useParanoidSSO(context))
           isForcedAuth = true;
      }

      String authAgentProf = context.getProfileStore().getProfile("APPS_AUTH_AGENT");
      // Any non-blank APPS_AUTH_AGENT profile cancels both earlier decisions, so even forcedAuth=Y
      // from the request is dropped.
      if (authAgentProf != null && !"".equals(authAgentProf.trim()))
      {
        //is OSSO enabled?  If so no forced sso on idle timeouts
        isForcedAuth = false;
      }

      String bridgeUrl;
        bridgeUrl= SSOManager.getLoginRedirectUrl(request, requestUrl, cancelUrl,
                isForcedAuth, errCode,
                request.getParameter("langCode"), context);

      url = bridgeUrl;

      if (log.isEnabled(AppsLog.STATEMENT)) log.write(METHOD, "Checking the url in AppsLogin"+" url => "+url, AppsLog.STATEMENT);

      if (url != null && url != "") {
        Utils.forwardOrRedirect(url, request, response, context);
        } else {

            // With no target, the localized FND-9930 text is printed as the page body instead of
            // redirecting.
            String msg = new Message("FND","FND-9930").getMessageText(context.getResourceStore());
           response.getWriter().println(msg);
        }

    }
    catch (Exception exception)
    {
      // Exceptions are logged but not rethrown, so the client gets only what had been written
      // before the failure.
      if (log.isEnabled(AppsLog.EXCEPTION))
      {
        String stkTrc = Utils.getExceptionStackTrace(exception);
        log.write(METHOD, "Exception Occurred: " +  stkTrc, AppsLog.EXCEPTION);

      }
    }
    finally
    {

      if ( ! isContextAvail )
      {
        //no limited session context to tie the release.
        //release forcefully
        Utils.releaseAppsContext();
      }

      // Cleared on every exit so session.status and other entries set during this request are not
      // seen by the next request served on this thread.
      threadContext.clear();
    }
  }
}
