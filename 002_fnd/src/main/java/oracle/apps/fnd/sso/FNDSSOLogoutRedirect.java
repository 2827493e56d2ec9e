/*
 * Logs a user out and redirects the browser to a logout URL chosen by the SSO mode and, outside
 * PORTAL and SSWA modes, by the SSO version. doGet does all the work. It gets an Apps context,
 * wraps the request with SecureHttpRequest, then takes one of three paths. The PORTAL/SSWA/v1.0
 * path ends the local sessions and builds a portal or login-server logout URL with a done URL. The
 * v1.2 path wraps a return URL in the SSO logout link. The FNDAUTH path ends the local sessions,
 * asks for an auth-agent logout URL and sets EBSAuthCookie. Configuration errors go to the error
 * page through displayMsgAndCleanup and return at once; otherwise the final sendRedirect runs
 * after the finally block.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OraclePreparedStatement;

public class FNDSSOLogoutRedirect extends HttpServlet
{
	public static final String RCS_ID="$Header: FNDSSOLogoutRedirect.java 120.7 2010/01/19 20:24:30 jdoe ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

  /**
   * Both HTTP verbs take the same logout path.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
  {
    doGet(request, response);
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
    // Debug is on only for the exact value "y"; it is passed to every error-page call.
    boolean  debug_ = "y".equals(request.getParameter("debug"));
    String	ssoMode = null;
    String	ssovers = null;
    String	redirectURL = null;
    Cookie cookie ;

    // Outside 11i mode every request is refused before any context is obtained.
    if ( !Utils.release11i)
      throw new ServletException("Deprecated servlet " + getClass().getName());

    // releaseCtx_ becomes true when a context was already available; the finally block releases
    // the context only while it stays false.
    boolean	  releaseCtx_ = false;
    WebAppsContext appsCtx = null;

    if ( Utils.isAppsContextAvailable() )
    {
      appsCtx = Utils.getAppsContext();
      releaseCtx_ = true;
    }
    else
    	appsCtx = Utils.getAppsContext();

    try
    {
      Utils.setRequestCharacterEncoding(request);
      // Later getParameter calls read from the object returned here, not from the original
      // request.
      request = SecureHttpRequest.check(request, appsCtx);

      ssoMode = Utils.getSSOMode();

      // ssovers is fetched only outside PORTAL and SSWA modes; a null version or any failure leads
      // to the FND_SSO_REG_ERROR page.
      if ( !ssoMode.equals("PORTAL") && !ssoMode.equals("SSWA") )
      try { 
        ssovers = SSOUtil.getSSOVersion();

        if (ssovers == null)
        {
        	displayMsgAndCleanup("FND_SSO_REG_ERROR", appsCtx, response, debug_);
         return;
        }
      }
      catch (Exception e)
      {
        displayMsgAndCleanup("FND_SSO_REG_ERROR", appsCtx, response, debug_, e);
        return;
      }

      String		nugget = null;

      // The PORTAL/SSWA tests come first, so short-circuiting keeps ssovers.equals from running
      // while ssovers is still null in those modes.
      if ( ssoMode.equals("PORTAL") || ssoMode.equals("SSWA") || ssovers.equals("v1.0"))
      {
        String 	redirectURL1 = null;
        // HOME_URL and MODE_CODE are read before logoutUser runs below; the literal string "NULL"
        // counts as absent, like a missing key.
        Hashtable 	librariesColl = SessionMgr.getICXSessionInfo(SessionMgr.getAppsCookie(request));

        if ( librariesColl !=null)
        {
          redirectURL1 = (String) librariesColl.get("HOME_URL");

          if ( redirectURL1 != null)
            if (redirectURL1.equals("NULL"))
              redirectURL1 = null;

          nugget = (String) librariesColl.get("MODE_CODE");

          if ( nugget != null)
            if (nugget.equals("NULL"))
              nugget = null;
        }

        SessionMgr.logoutUser(request, response);

        // getSession(false) avoids creating a session only to invalidate it.
        HttpSession session = request.getSession(false);

        if ( session != null)
          session.invalidate();

        String  portal_url = appsCtx.getProfileStore().getProfile("APPS_PORTAL");

        // Without an APPS_PORTAL profile, PORTAL mode stops with FND-9930, while SSWA and v1.0
        // fall back to the login server's logout page.
        if (portal_url == null)
        {
          if (ssoMode.equals("PORTAL"))
          {
            displayMsgAndCleanup("FND-9930", appsCtx, response, debug_);
            return;
          }

          String lsLogoutURL = SSOUtil.getLSRedirectLink(null, null);
          // Everything from the ls_login page name onward is cut and replaced by ls_logout; if
          // that name is absent, lastIndexOf gives -1, substring throws, and the outer catch turns
          // this into a ServletException.
          lsLogoutURL = lsLogoutURL.substring(0, lsLogoutURL.lastIndexOf("portal30_sso.wwsso_app_admin.ls_login?"));
          lsLogoutURL += "portal30_sso.wwsso_app_admin.ls_logout?p_done_url=";

          // Done URL order: the session's home URL; else mode 115X stops with FND-9930; else the
          // login URL.
          if (redirectURL1 != null)
            redirectURL = lsLogoutURL + URLEncoder.encode(redirectURL1);
          else if ((nugget != null) && (nugget.equals("115X")))
          {
            displayMsgAndCleanup("FND-9930", appsCtx, response, debug_);
            return;
          }
					else
            redirectURL = lsLogoutURL +  URLEncoder.encode(SSOManager.getLoginUrl());
        }
        else
        {
          // The profile value loses its last four characters before the logout procedure is
          // appended, e.g. a 20-character value keeps its first 16.
          redirectURL = portal_url.substring(0, portal_url.length() - 4);

          redirectURL = redirectURL + "wwsec_app_priv.logout?p_done_url=";

          if (redirectURL1 != null)
            redirectURL = redirectURL + URLEncoder.encode(redirectURL1);
          else if ((nugget != null) && (nugget.equals("115X")))
            redirectURL = redirectURL +  URLEncoder.encode(portal_url);
          else
            redirectURL = redirectURL +  URLEncoder.encode(SSOManager.getLoginUrl());
        }
      }
      else if ( ssovers.equals("v1.2"))
      {
        try
        {
          // A returnUrl parameter overrides the login URL as the destination after logout; a null
          // wrapped link is treated as a registration error.
          redirectURL = request.getParameter("returnUrl");

          if (redirectURL == null)
            redirectURL = SSOManager.getLoginUrl();

          redirectURL = SSOUtil.getSSOLogoutLink(redirectURL);

          if (redirectURL == null)
          {
            displayMsgAndCleanup("FND_SSO_REG_ERROR", appsCtx, response, debug_);
            return;
          }
        }
        catch (Exception e)
        {
          displayMsgAndCleanup("FND_SSO_REG_ERROR", appsCtx, response, debug_, e);
          return;
        }
      }
      else if (ssovers.equals("FNDAUTH"))
      {
        try
        {
          // Unlike v1.2, this path ends the local sessions before redirecting to the auth agent.
          SessionMgr.logoutUser(request, response);

          HttpSession session = request.getSession(false);

          if ( session != null)
            session.invalidate();

          redirectURL = request.getParameter("returnUrl");

          if (redirectURL == null)
            redirectURL = SSOManager.getLoginUrl();

          redirectURL = SSOManager.getAuthAgentLogoutUrl(redirectURL);

          if (redirectURL != null)
          {
            String value = null;
            String thisHost = null;

            // A missing APPL_SERVER_ID becomes "-1", which the query looks up like any other id.
            thisHost = appsCtx.getEnvironmentStore().getEnv("APPL_SERVER_ID");

            if (thisHost == null)
              thisHost="-1";

            cookie = null;
            String cookieName = "EBSAuthCookie";

	    	String connect = " SELECT SERVER_ID, NODE_ID FROM FND_NODES" +
	    					" WHERE SERVER_ID = :1";
	    	OraclePreparedStatement pstmt = null;
	    	ResultSet rset = null;
	    	String nodeId = null;

	    	try
	            {
	    		pstmt = (OraclePreparedStatement)Utils.getConnection(appsCtx).prepareStatement(connect);

	    		pstmt.setString(1, thisHost);
	    		rset = pstmt.executeQuery();

	    		// If several rows match, the last NODE_ID read wins; no rows gives "-1".
	    		while (rset.next())
	    		{
	    			nodeId = rset.getString(2);
                }

	    		if (nodeId == null)
	    			nodeId = "-1";
	            }
	            catch (Exception e)
	            {
	                // Query failures become a RuntimeException, which the enclosing catch turns
	                // into the FND_SSO_REG_ERROR page.
	                throw new RuntimeException(e.toString());
	            }
	            finally
	            {
	                try
                    {
                        if (pstmt != null)
                            pstmt.close();
                    }
                    catch (Exception e){}
                    try
                    {
                        if (rset != null)
                            rset.close();
                    }
                    catch (Exception e){}
	              }
	    	// For node id 7 the value is "7|||N|-1"; with no node it is "-1|||N|-1".
	    	value = nodeId+"|||N|-1";

	        cookie = new Cookie(cookieName, value);

	        // The HTTPOnly path variant is disabled.
	        if (false)
	          cookie.setPath("/; HTTPOnly");
	        else
	    	  cookie.setPath("/");

	        // The domain comes from the context, else from getServerDomain with its failures
	        // ignored; if both give null, no domain is set.
	        String dom = appsCtx.getSessionCookieDomain();

	        if (dom == null)
	        {
	          try
	          {
	            dom = SessionMgr.getServerDomain(request, response);
	          }
	          catch (Exception pe){}
	        }

	        if (dom != null)
	          cookie.setDomain(dom);

	        if (SessionMgr.isSSLMode(request))
	          cookie.setSecure(true);

	        response.addCookie(cookie);
          }
        }
        catch (Exception e)
        {
          displayMsgAndCleanup("FND_SSO_REG_ERROR", appsCtx, response, debug_, e);
          return;
        }
      }
			else 
      {
				displayMsgAndCleanup("FND_SSO_REG_ERROR", appsCtx, response, debug_);
				return;
      }

    }
    catch (Exception e)
    {
      // Unexpected exceptions reach the container as a ServletException whose message is the stack
      // trace text.
      throw new ServletException(Utils.getExceptionStackTrace(e));
    }
    finally
	{
		if ( !releaseCtx_ )
			Utils.releaseAppsContext();
	}

  // Reached only when no branch returned early; each early return has already redirected to the
  // error page, and a second sendRedirect on that response would fail.
  response.sendRedirect(redirectURL);
	}

	/**
	 *
	 * @param msg	Non-null message key on fnd message dictionary.
	 * @param appsCtx	Non-null Apps context.
	 * @param response	Non-null servlet http response.
	 */
	private static void displayMsgAndCleanup(
		String msg, WebAppsContext appsCtx, HttpServletResponse response, boolean debug)
        throws IOException
	{
		displayMsgAndCleanup( msg, appsCtx, response, debug, null);
	}

	/**
	 *
	 * @param msg	Non-null message key on fnd message dictionary.
	 * @param appsCtx	Non-null Apps context.
	 * @param response	Non-null servlet http response.
	 */
	private static void displayMsgAndCleanup(
		String msg, WebAppsContext appsCtx, HttpServletResponse response, boolean debug, Exception e)
        throws IOException
	{
    // The stack trace is logged only when STATEMENT level is enabled.
    if (((AppsLog)appsCtx.getLog()).isEnabled(AppsLog.STATEMENT))
		 Utils.writeToLog(FNDSSOLoginRedirect.class.getName(), "Exception::" + Utils.getExceptionStackTrace(e), appsCtx);

	String htmlalias = SSOUtil.getHtmlAlias();
	// msg is appended unencoded; every caller shown passes a fixed message key.
	String url = htmlalias  + "jsp/fnd/fnderror.jsp" + "?msg_app=FND" + "&msg_name=" + msg;
	response.sendRedirect(url);
	}
}
