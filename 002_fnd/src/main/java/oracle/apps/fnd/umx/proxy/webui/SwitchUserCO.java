/*
 * Implements the Switch User page, which lets a signed-in user continue under another user's
 * identity through a proxy session. processRequest blocks the page when the current session is
 * already a proxy one; otherwise it has the application module run initQuery to load the search
 * results. processFormRequest handles the SwitchToUser event: it turns the chosen user id into a
 * new proxy session, checks that session's cookie and, if valid, sets up the worklist proxy before
 * forwarding to the home page. addCookie writes the session cookie with a domain taken from the
 * context or derived from the request's host name.
 */
package oracle.apps.fnd.umx.proxy.webui;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

/*------------------------------------------------------------------------------
Program Name  : SwitchUserCO.java
Description   : Switch User controller object
Notes         : Prepares search results prior to rendering and handles the actions
                triggered from this page appropriately.
------------------------------------------------------------------------------*/
public class SwitchUserCO extends OAControllerImpl
{

  public static final String RCS_ID=
    "$Header: SwitchUserCO.java 120.4.12020000.3 2014/04/21 12:44:52 jdoe ship $";
  /**
   * Evaluated once when the class loads, so the version is recorded as a side effect of static
   * initialization.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public SwitchUserCO() { }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);

      // The apps context comes from the root application module's transaction, which holds the
      // session state for the whole page.
      OADBTransactionImpl dbtx = (OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction();

      WebAppsContext ctx = (WebAppsContext) dbtx.getAppsContext();

      /* Check if this is a Proxy Session.
      * If it is, then the Switch To UI should not be shown.
      */

	if(ctx.isProxySession() != null) {

	  // A non-null result from isProxySession marks the current session as a proxy. Switching
	  // again from there is refused with the UMX_INVALID_SWITCH_USER error dialog.
	  OAException iOAEx =
				new OAException("FND", "UMX_INVALID_SWITCH_USER");
	  iOAEx.setMessageType(OAException.ERROR);
	  OADialogPage dialogPage =
				new OADialogPage(OAException.ERROR, iOAEx, null, null, null);
	  pageContext.redirectToDialogPage(dialogPage);
	}

      // initQuery on this region's application module prepares the search results shown before
      // rendering.
      pageContext.getApplicationModule(webBean).invokeMethod("initQuery");

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

        // Only the SwitchToUser event is handled; any other form submit gets just the superclass
        // behaviour.
        if ("SwitchToUser".equals(pageContext.getParameter("UmxPageEvent"))) {

        String userId = pageContext.getParameter("UmxUserId");
        String userName = pageContext.getParameter("UmxUserName");

        /*
        * Setup  the Proxy session Info
         */

        OADBTransactionImpl dbtx = (OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction();
        // Read before the session is replaced, so the worklist proxy can be linked from the
        // original user to the chosen one.
        String oldUserName = dbtx.getUserName();

        WebAppsContext webAppsContext = (WebAppsContext) dbtx.getAppsContext();
        // The current user session is disabled before the proxy session is created. UmxUserId must
        // be a numeric string, or parseInt throws NumberFormatException.
        webAppsContext.disableUserSession();
        webAppsContext.createProxySession(Integer.parseInt(userId));

        //Only continue to the home page if the new session cookie validates
        boolean sessionValid = webAppsContext.validateSession(webAppsContext.getSessionCookieValue());

        // If the new cookie fails validation, nothing is forwarded and the request finishes on
        // this page.
        if (sessionValid)
        {
            NtfUtil ntf = new NtfUtil(pageContext.getRootApplicationModule(), dbtx);
            ntf.initializeWorklistProxy(pageContext, userName, oldUserName);

            SessionMgr.forwardToHomePage(pageContext, webAppsContext);
        }
    } //endif("SwitchToUser"...)
  }


   private void addCookie(WebAppsContext webAppsContext,
                          HttpServletRequest request,
                          HttpServletResponse response)
     {
        String cookieName = webAppsContext.getSessionCookieName();
        String cookieValue = webAppsContext.getSessionCookieValue();
        Cookie cookie = new Cookie(cookieName, cookieValue);

        String svrCookieDomain = webAppsContext.getSessionCookieDomain();
        // With no configured domain, one is derived from the host. For example,
        // "web.corp.example.com" keeps its last three labels and gives ".corp.example.com".
        // "host.example.com" and "example.com" both give ".example.com", and a dotless name such
        // as "localhost" gives ".localhost".
        if (svrCookieDomain == null)
        {
          String serverName = request.getServerName();
          if (serverName != null)
          {
             int first_dot_idx = serverName.lastIndexOf('.');
             int second_dot_idx = serverName.lastIndexOf('.', first_dot_idx - 1);
             if (second_dot_idx != -1)
             {
               int secondLevelDomain_idx = serverName.indexOf('.');
               int thirdLevelDomain_idx = serverName.lastIndexOf('.',
                                                                 second_dot_idx - 1);

               if (thirdLevelDomain_idx != -1)
                   svrCookieDomain = serverName.substring(thirdLevelDomain_idx);
               else svrCookieDomain =
                        serverName.substring(secondLevelDomain_idx);
             }
             else
             {
               svrCookieDomain = "." + serverName;
             }
          }
        }

        if (svrCookieDomain !=null)
            cookie.setDomain(svrCookieDomain);

        // Path "/" makes the cookie go with every request on that domain.
        cookie.setPath("/");
        response.addCookie(cookie);
   }



}
