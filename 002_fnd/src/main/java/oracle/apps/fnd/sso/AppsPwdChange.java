/*
 * Servlet that sends the user to a password-change page and later routes them back from it. On
 * release 12, a query string of exactly redirdone=null, redircancel=null or redirhome=null is
 * answered by redirecting to the done, cancel or home URL that shortUrl stored in the session.
 * Otherwise returnUrl and cancelUrl default to the navigator URL, and
 * SSOManager.getPwdChangeRedirectUrl supplies the target. A null target sends the browser to the
 * FND-9903 error page. A context created by this call is released in finally.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 *   This is a UI interface. Send the user to Password Reset Page
 */

public class AppsPwdChange extends HttpServlet
{
  public static final String RCS_ID =
  "$Header: AppsPwdChange.java 120.5.12020000.2 2014/08/25 15:23:49 dev_c ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion("$Header: AppsPwdChange.java 120.5.12020000.2 2014/08/25 15:23:49 dev_c ship $",
          "oracle.apps.fnd.sso");

  public AppsPwdChange()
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
    // Captured before getAppsContext so that only a context created here is released in finally.
    boolean isContextAvail = Utils.isAppsContextAvailable(); //release context at the end of unlimited session context
    String METHOD = "oracle.apps.fnd.sso.AppsPwdChange";
    WebAppsContext context = null;
    try {
      context = Utils.getAppsContext();
      AppsLog appsLog = Utils.getLog(context);

      boolean isProcedure = appsLog.isEnabled(METHOD, AppsLog.PROCEDURE);
      boolean isEvent     = appsLog.isEnabled(METHOD, AppsLog.STATEMENT);
      boolean isUnexpected= appsLog.isEnabled(METHOD, AppsLog.EXCEPTION);

      String returnUrl = null, cancelUrl = null;
      Utils.setRequestCharacterEncoding(request);
      // Every later parameter read uses the request returned by the check.
      request = SecureHttpRequest.check(request, context);
      if (Utils.release12)
      {
        String sesCookie = SessionMgr.getAppsCookie(request);
        if (sesCookie == null)
        {
          // On release 12 a request without an apps session cookie is fatal; the exception leaves
          // doGet after finally has released the context.
          throw new RuntimeException("Invalid Session");
        }

        String requestParams = request.getQueryString();
        // redirect targets are kept in the session by shortUrl
        String redirectUrl = null;
        // The whole query string must match exactly, so an added parameter matches none of these
        // branches and the request falls through to the normal flow.
        if ("redircancel=null".equals(requestParams))
        {
          // The session named by the cookie is validated before its stored URL is read.
          context.validateSession(sesCookie, true);
          redirectUrl = context.getSessionAttribute("pwd_cancel");
        }
        else if ("redirdone=null".equals(requestParams))
        {
          context.validateSession(sesCookie, true);
          redirectUrl = context.getSessionAttribute("pwd_done");
        }
        else if ("redirhome=null".equals(requestParams))
        {
          context.validateSession(sesCookie, true);
          redirectUrl = context.getSessionAttribute("pwd_home");
        }

        // A matching query whose session attribute is null also falls through to the normal flow.
        if (redirectUrl != null)
        {
          if (isEvent)
          {
            appsLog.write(METHOD, requestParams + ":" + redirectUrl, AppsLog.STATEMENT);
          }
          if (isProcedure)
          {
            appsLog.write(METHOD, "END[redir]", AppsLog.PROCEDURE);
          }

          response.sendRedirect(redirectUrl);
          // Returning here skips the normal flow; finally still releases the context.
          return;
        }
      }

      returnUrl = request.getParameter("returnUrl");
      cancelUrl = request.getParameter("cancelUrl");



      if (isEvent)
      {
        appsLog.write(METHOD, "[request] returnUrl=" + returnUrl + " cancelUrl=" + cancelUrl, AppsLog.STATEMENT);
      }
      // Only null falls back to the navigator; an empty returnUrl is passed on as given, and the
      // same holds for cancelUrl below.
      if (returnUrl == null)
      {
        returnUrl = SSOUtil.getNavigatorUrl(request, response);
        if (isEvent)
        {
          appsLog.write(METHOD, "Use navigator for returnUrl=" + returnUrl, AppsLog.STATEMENT);
        }
      }

      if (cancelUrl == null)
      {
        cancelUrl = SSOUtil.getNavigatorUrl(request, response);
        if (isEvent)
        {
          appsLog.write(METHOD, "Use navigator for cancelUrl=" + cancelUrl, AppsLog.STATEMENT);
        }
      }

      if (isEvent)
      {
        appsLog.write(METHOD, "[after] returnUrl=" + returnUrl + " cancelUrl=" + cancelUrl, AppsLog.STATEMENT);
      }

      String bridgeUrl=null;
      bridgeUrl=SSOManager.getPwdChangeRedirectUrl(request,returnUrl, cancelUrl);

      if (isProcedure)
      {
        appsLog.write(METHOD, "END ->" + bridgeUrl, AppsLog.PROCEDURE);
      }

      // A null bridge URL sends the browser to the fnderror JSP under the JSP agent, which shows
      // FND-9903.
      if (bridgeUrl == null)
      {
         if (isUnexpected)
         {
           appsLog.write(METHOD,  "Your SSO system is not properly configured.  The password cannot be changed at this time. Please review profile settings for APPS_SSO_LOCAL_LOGIN, APPS_SSO_CHANGE_PWD_URL, APPS_SSO_LDAP_SYNC and APPS_AUTH_AGENT.", AppsLog.EXCEPTION);
         }

         String agent= context.getURLUtils().jspAgent();

         String errUrl = agent + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND-9903";
         response.sendRedirect(errUrl);
      }
      else
      {
         response.sendRedirect(bridgeUrl);
      }
    }
    finally {
       if ( ! isContextAvail )
      {
        //no limited session context to tie the release.
        //release forcefully
        Utils.releaseAppsContext();
      }
    }
  }

  /**
   * Builds the doneURL, cancelURL and homeURL parameters for the password page and stores the real
   * targets in the session under pwd_done, pwd_cancel and pwd_home, which doGet reads back later.
   * The links carry only a marker: with requestUrl "X/", doneURL is X/AppsPwdChange%3Fredirdone,
   * where %3F is an encoded "?". ctx must have a session for the attributes to be kept.
   */
  static String shortUrl(String requestUrl,
    String returnUrl, String cancelUrl, String homeUrl, WebAppsContext ctx)
  {
    String l2 = requestUrl + "AppsPwdChange%3F" + "redir";
    String url = "doneURL=" + l2  + "done";

    String curl = l2 + "cancel";
    String hurl = l2 + "home";
    url += "&cancelURL="  + curl;
    url += "&homeURL=" + hurl;

    ctx.setSessionAttribute("pwd_done", returnUrl);
    ctx.setSessionAttribute("pwd_cancel", cancelUrl);
    ctx.setSessionAttribute("pwd_home", homeUrl);

    return url;
  }
}
