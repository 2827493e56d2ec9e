/*
 * Runs the proxy-management page. On render it checks the session: inside a proxy session it
 * refuses the page with a warning and hides its action buttons. Otherwise it shows any pending
 * message and runs the application module's initQuery. On submit it routes the user by the button
 * or event that arrived. Add and update both forward to the proxy setup page, with the grantee and
 * grant GUID parameters null for add and filled for update. The report button rolls back pending
 * work before leaving, while the audit-report button forwards with the application module kept.
 */
package oracle.apps.fnd.umx.proxy.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.util.MessageUtil;

/**
 * Controller for the ManageProxiesPG
 *
 */
public class ManageProxiesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ManageProxiesCO.java 120.1.12020000.5 2016/01/05 12:07:56 jdoe ship $";
  /**
   * The header string is registered with VersionInfo once, when the class initializes; the flag
   * only holds that call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The guard skips the diagnostics call entirely unless procedure-level logging is on.
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ManageProxiesCO.processRequest.begin",
                                     "Entering Method processRequest of ManageProxiesCO",
                                     OAFwkConstants.PROCEDURE);
    // The framework's default setup runs before this page's own logic.
    super.processRequest(pageContext, webBean);

    //
    // Check if a Proxy session is already created
    //
    OADBTransactionImpl dbtx = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    WebAppsContext ctx = (WebAppsContext)dbtx.getAppsContext();
    // Only whether the result is null matters here: non-null means the current session is a proxy
    // session.
    Integer effectiveUserId = ctx.isProxySession();
    if( effectiveUserId != null )
    {
      // Managing proxies from inside a proxy session is refused, and initQuery is skipped, so no
      // results are queried on this path.
      showPaegNotAvailableMessage( pageContext, webBean );
    }
    else
    {
      // Shows a message pushed by the previous page, such as the confirmation ProxySetupCO pushes
      // before forwarding to FND_MANAGE_PROXIES.
      MessageUtil.showMessage( pageContext );

      pageContext.getApplicationModule(webBean).invokeMethod("initQuery");
    }


    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ManageProxiesCO.processRequest.end",
                                     "Exiting Method processRequest of ManageProxiesCO",
                                     OAFwkConstants.PROCEDURE);

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ManageProxiesCO.processFormRequest.begin",
                                     "Entering Method processFormRequest of ManageProxiesCO",
                                     OAFwkConstants.PROCEDURE);    
    super.processFormRequest(pageContext, webBean);
    // An independent check, so a "show" event loads details for the row named by "value" even when
    // a button below also fires.
    if( "show".equals( pageContext.getParameter("event") ) )
    {
      String value = pageContext.getParameter( "value" );
      Serializable[] methodParams = { value };
      pageContext.getApplicationModule( webBean ).invokeMethod("queryDetails", methodParams);
    }
    // Add is tested first and update is an else-if, so a request carrying both goes down the add
    // path.
    if ( pageContext.getParameter("AddProxyButton") != null )//Creating Proxy
    {
      HashMap params = new HashMap();
      // Null values signal add mode to ProxySetupCO, which treats a missing _proxyGrantee as "add"
      // and a missing _proxyGrantGuid as no existing grant.
      params.put( "_proxyGrantee", null );
      params.put( "_proxyGrantGuid", null );
      params.put("wfGranteeKey",null);
      
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/umx/proxy/webui/ProxySetupPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                    null,
                                    params,
                                    false, // Do not retain AM
                                    "N",
                                    OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ( "update".equals( pageContext.getParameter("event") ) )
    {
      HashMap params = new HashMap();
      // The grantee is passed twice, as the proxy grantee and as the workflow grantee key.
      params.put( "_proxyGrantee", pageContext.getParameter("Grantee") );
      // ProxySetupCO turns this GUID into a role prefix, e.g. "G1" becomes "UMX|UMX_PROXY_G1".
      params.put( "_proxyGrantGuid", pageContext.getParameter("grantGuid") );
      params.put("wfGranteeKey",pageContext.getParameter("Grantee"));
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/umx/proxy/webui/ProxySetupPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                params,
                                false, // Do not retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    if ( pageContext.getParameter("RunProxyReportButton") != null )
    {
      // Pending changes in the root transaction are discarded before forwarding, since the
      // application module is not kept.
      pageContext.getRootApplicationModule().getTransaction().rollback();

      pageContext.setForwardURL(
                  "FND_PROXY_REPORT",
                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                  null,
                  // Transaction Parameters
                  new HashMap(),
                  false, // Do not retain AM
                  "RS",
                  OAWebBeanConstants.IGNORE_MESSAGES);
    }

    // Unlike the other forwards, this one keeps the application module (the true argument).
    if ( pageContext.getParameter("RunProxyAuditDataReport") != null )
    {
      /*
       * redirect to ProxyAuditPG which in turn submits the concurrent
       * request
       */    
         
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/umx/proxy/webui/ProxyAuditPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                true, 
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ManageProxiesCO.processFormRequest.end",
                                     "Exiting Method processFormRequest of ManageProxiesCO",
                                     OAFwkConstants.PROCEDURE);
  }

/**
 * Warns that the page is unavailable and hides four buttons by ID; each lookup is null-checked, so
 * a button missing from the region is simply skipped.
 */
private void showPaegNotAvailableMessage( OAPageContext pageContext, OAWebBean webBean )
{
  OAException msg = new OAException( "FND", "UMX_INVALID_MANAGE_PROXIES" );

  // The message is built with the default type and then lowered to a warning before it is queued.
  msg.setMessageType( OAException.WARNING );
  pageContext.putDialogMessage( msg );

  // findChildRecursive searches the whole subtree under the region bean, not only its direct
  // children.
  OAWebBean applyButton = webBean.findChildRecursive( "ApplyButton" );

  if( applyButton != null )
    applyButton.setRendered( false );

  OAWebBean cancelButton = webBean.findChildRecursive( "CancelButton" );

  if( cancelButton != null )
    cancelButton.setRendered( false );

  OAWebBean addPeopleButton = webBean.findChildRecursive( "AddPeopleButton" );

  if( addPeopleButton != null )
    addPeopleButton.setRendered( false );

  OAWebBean addProxyButton = webBean.findChildRecursive( "AddProxyButton" );

  if( addProxyButton != null )
    addProxyButton.setRendered( false );
}

}
