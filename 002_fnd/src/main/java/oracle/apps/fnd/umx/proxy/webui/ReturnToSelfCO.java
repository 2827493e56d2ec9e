package oracle.apps.fnd.umx.proxy.webui;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Const;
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

/**
 * Controller that ends a proxy session and returns to the original user.
 */
public class ReturnToSelfCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ReturnToSelfCO.java 120.3.12020000.3 2014/04/21 12:19:01 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    OADBTransactionImpl dbtx = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    WebAppsContext ctx = (WebAppsContext)dbtx.getAppsContext();
    Integer effectiveUserId = ctx.isProxySession();

    // Only a proxy session can return to self. Any other session gets an error dialog.
    if( effectiveUserId == null )
    {
      OAException msg = new OAException( "FND", "UMX_INVALID_RET_TO_SELF" );
      msg.setMessageType( OAException.ERROR );
      pageContext.redirectToDialogPage( new OADialogPage( OAException.ERROR, msg, null, null, null ));
    }

    // The new session is created for this id.
    Integer targetUserId  = ctx.isProxySession();
    
    NtfUtil ntfUtil = new NtfUtil(pageContext.getRootApplicationModule(),dbtx);
    // This runs while the proxy session is still active, before it is disabled.
    ntfUtil.switchToSelf(pageContext);

    // The current session is disabled first, then replaced by one in the same display language.
    ctx.disableUserSession();

    // The home page forward happens only when session creation succeeds.
    if( ctx.createSession(targetUserId.intValue(), ctx.getEnvironmentStore().getEnv( Const.DISPLAY_LANGUAGE ) ) )
      SessionMgr.forwardToHomePage( pageContext, ctx );
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

 /**
  * Add the session cookie to the servlet response
  */
 private void addCookie(WebAppsContext ctx,
                        HttpServletRequest request,
                        HttpServletResponse response)
 {
   // Create a cookie
   String cookieName    = ctx.getSessionCookieName();
   String cookieValue   = ctx.getSessionCookieValue();
   Cookie sessionCookie = new Cookie(cookieName, cookieValue);

   String domainName = ctx.getSessionCookieDomain();
   // set the cookie domain from Config.
   // if the cookie domain can't be derived, we'll leave it to null

   if (domainName == null)
   {
     String svrName = request.getServerName();
     if (svrName != null)
     {
       // The domain keeps up to the last three labels. "a.b.example.com" gives ".b.example.com",
       // "b.example.com" gives ".example.com", "example.com" gives ".example.com", and "localhost"
       // gives ".localhost".
       int lastDot      = svrName.lastIndexOf('.');
       int secondDot    = svrName.lastIndexOf('.', lastDot - 1);
       if(secondDot != -1)
       {
         int firstDot     = svrName.indexOf('.');
         int thirdDot     = svrName.lastIndexOf('.', secondDot - 1);
         if(thirdDot != -1)
           domainName       = svrName.substring(thirdDot);
         else
           domainName       = svrName.substring(firstDot);
       }
       else
         domainName = "." + svrName;
     }
   }
   // if the cookie domain can be derived, we'll use it.
   if (domainName != null)
     sessionCookie.setDomain(domainName);

   // A root path sends the cookie with every request to the domain.
   String path = "/";
   sessionCookie.setPath(path);

   response.addCookie(sessionCookie);
 }
}
