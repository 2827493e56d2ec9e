/*
 * Servlet that works out the login URL for a request and forwards or redirects to it. doPost hands
 * over to doGet. doGet turns off caching, gets or reuses the applications context, passes the
 * request through SecureHttpRequest.verifySecurity, fills defaults for requestUrl and cancelUrl,
 * decides forcedAuth, and asks SSOManager for the target. Thread state is always cleared at the
 * end, and the context is released only when this request created it.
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
import oracle.apps.fnd.common.WebAppsContext;

/**
 * The login servlet (/AppsLogin): sends the browser on to the login page the configuration
 * chooses (local, single sign-on or its bridge, see SSOManager.getLoginRedirectUrl), taking
 * requestUrl, cancelUrl, errCode, forcedAuth and langCode from the request. A session that has
 * idled out is made to sign on again when the configuration asks for it and no authentication
 * agent is set (APPS_AUTH_AGENT).
 */
public class AppsLoginRedirect extends HttpServlet
{
  public AppsLoginRedirect()
  {
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    doGet(request, response);
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    String method = "oracle.apps.fnd.sso.AppsLoginRedirect";
    // Set first so that neither the redirect nor the fallback message is cached.
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0);
    ThreadContext threadContext = ThreadContext.getCurrent();
    // Recorded before getAppsContext so that finally releases only a context created here.
    boolean isContextAvail = Utils.isAppsContextAvailable();
    AppsLog log = Utils.getLog();
    try
    {
      WebAppsContext context = Utils.getAppsContext();
      log = Utils.getLog(context);
      Utils.setRequestCharacterEncoding(request);
      // All later parameter reads use the request returned here, not the original one.
      request = SecureHttpRequest.verifySecurity(request, response, context);

      String requestUrl = request.getParameter("requestUrl");
      // A missing or empty requestUrl becomes APPSHOMEPAGE.
      if (requestUrl == null || requestUrl.length() == 0)
        requestUrl = "APPSHOMEPAGE";
      String cancelUrl = request.getParameter("cancelUrl");
      if (cancelUrl == null || cancelUrl.length() == 0)
        cancelUrl = SSOManager.getLoginUrl();
      // Only the exact value Y turns this on; y or Yes do not.
      boolean forcedAuth = "Y".equals(request.getParameter("forcedAuth"));
      // Sign-on is forced only when all three hold: the request has an existing session, the
      // thread context marks it EXPIRED, and the configuration asks for it.
      if (SecureHttpRequest.hasICXSession(request, context)
          && "EXPIRED".equals(threadContext.get("session.status"))
          && SSOCommon.useParanoidSSO(context))
        forcedAuth = true;
      String authAgent = context.getProfileStore().getProfile("APPS_AUTH_AGENT");
      // Any non-blank agent overrides both the request parameter and the expired-session case.
      if (authAgent != null && authAgent.trim().length() > 0)
        forcedAuth = false;

      String url = SSOManager.getLoginRedirectUrl(request, requestUrl, cancelUrl, forcedAuth,
                                                  request.getParameter("errCode"),
                                                  request.getParameter("langCode"), context);
      if (log.isEnabled(method, AppsLog.STATEMENT))
        log.write(method, "url=" + url, AppsLog.STATEMENT);
      // A null or empty URL prints message FND-9930 instead of redirecting.
      if (url != null && url.length() > 0)
        Utils.forwardOrRedirect(url, request, response, context);
      else
        response.getWriter().println(
          new Message("FND", "FND-9930").getMessageText(context.getResourceStore()));
    }
    catch (Exception e)
    {
      // Exceptions are only logged, and nothing more is written to the response.
      if (log.isEnabled(method, AppsLog.EXCEPTION))
        log.write(method, "Exception Occurred: " + Utils.getExceptionStackTrace(e), AppsLog.EXCEPTION);
    }
    finally
    {
      if (!isContextAvail)
        Utils.releaseAppsContext();
      // Cleared on every path so that values from this request do not carry over to the next
      // request on this thread.
      threadContext.clear();
    }
  }
}
