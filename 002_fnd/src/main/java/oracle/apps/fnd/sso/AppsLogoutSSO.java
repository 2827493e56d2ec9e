/*
 * Servlet that ends the user's session and then redirects to osso_logout_success on the AppsAgent
 * server. SessionMgr.logoutUser runs first. Any existing servlet session is then invalidated,
 * first through OAPageBean when that class can be loaded and then directly. Failures in either
 * invalidation step are ignored so that the redirect still happens.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Logs the user out, invalidates the servlet session and redirects to the OSSO logout success page.
 */
public class AppsLogoutSSO extends HttpServlet
{
  public static final String RCS_ID =
  "$Header: AppsLogoutSSO.java 120.2 2008/01/07 19:11:29 dev_b ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion("$Header: AppsLogoutSSO.java 120.2 2008/01/07 19:11:29 dev_b ship $",
          "oracle.apps.fnd.sso");

  public AppsLogoutSSO()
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
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Pragma", "no-cache");
    response.setHeader("Expires", "Thu, 29 Oct 1970 17:04:19 GMT");
    SessionMgr.logoutUser(request, response);


    // Passing false avoids creating a new session only to invalidate it; with no session both
    // invalidation steps are skipped.
    HttpSession session = request.getSession(false);

    if (session != null)
    {
      try
      {
        // Loaded by name so the servlet still works where the framework class is absent; a missing
        // class lands in the ignored catch.
        Class c_OAPageBean = Class.forName("oracle.apps.fnd.framework.webui.OAPageBean");
        Utils.callMethod(c_OAPageBean, "invalidateServletSession", new Object[]{session, Boolean.TRUE});
      }
      catch (Exception ignore) { }

      try
      {
        session.invalidate();
      }
      catch (Exception ignore) { }
    }

    response.sendRedirect(AppsAgent.getServer() + "osso_logout_success");
  }
}
