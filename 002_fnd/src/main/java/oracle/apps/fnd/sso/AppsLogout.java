/*
 * Servlet for 11i instances that sends the browser to the logout target chosen by SSOManager. It
 * verifies the request through SecureHttpRequest, reads the optional returnUrl parameter and
 * passes it, with the request and apps context, to SSOManager.getLogoutRedirectUrl. The result is
 * then followed with Utils.forwardOrRedirect. Nothing is caught, so any failure reaches the
 * container after the finally block releases a context this call created.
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
 * Sends the user to the logout URL computed by SSOManager.
 */
public class AppsLogout extends HttpServlet
{
  public static final String RCS_ID =
  "$Header: AppsLogout.java 120.3 2009/05/28 18:43:27 dev_b ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion("$Header: AppsLogout.java 120.3 2009/05/28 18:43:27 dev_b ship $",
          "oracle.apps.fnd.sso");

  public AppsLogout()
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
    if (Utils.release12)
    {
      throw new ServletException("This class is valid only on 11i instances:\n" + RCS_ID);
    }
    String METHOD = "oracle.apps.fnd.sso.AppsLogout.doGet";
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0 );
    // Set before any parameter is read.
    Utils.setRequestCharacterEncoding(request);
    WebAppsContext context = null;
    // Checked before getAppsContext so that only a context created by this call is released in
    // finally.
    boolean isContextAvail = Utils.isAppsContextAvailable(); //release context at the end of unlimited session context
    try
    {
      context = Utils.getAppsContext();
      AppsLog appsLog=Utils.getLog();
      if (appsLog.isEnabled(AppsLog.PROCEDURE))
      {
        appsLog.write(METHOD, "BEGIN", AppsLog.PROCEDURE);
      }
      request = SecureHttpRequest.verifySecurity(request, response, context);
      // A missing returnUrl is passed on as null; no default is applied here.
      String returnUrl=request.getParameter("returnUrl");

      if (appsLog.isEnabled(AppsLog.STATEMENT))
      {
        String msg = " form request: returnUrl:" + returnUrl;
        appsLog.write(METHOD, msg, AppsLog.STATEMENT);
      }

      String url = null;


      url =SSOManager.getLogoutRedirectUrl(returnUrl,request,context);

      Utils.forwardOrRedirect(url, request, response, context);
      // Runs only if the forward or redirect returned without throwing, so the END entry confirms
      // the response was handed off.
      if (appsLog.isEnabled(AppsLog.PROCEDURE))
      {
        String msg = "END redirected to " + url;
        appsLog.write(METHOD,  msg, AppsLog.PROCEDURE);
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
    }
  }
}
