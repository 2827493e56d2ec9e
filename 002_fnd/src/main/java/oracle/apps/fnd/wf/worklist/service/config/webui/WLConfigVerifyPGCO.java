/*
 * Renders a sample notification for one message so the configured worklist output can be checked.
 * processRequest copies four message identifiers from request parameters into transaction values,
 * then has the application module build sample data and notification details. processFormRequest
 * handles three inputs: a subject-list event, a Go button that passes the user name and a
 * scheme-qualified host:port to the application module, and a Clear button that reloads the page
 * with the stored values.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import javax.servlet.ServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class WLConfigVerifyPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigVerifyPGCO.java 120.0.12020000.3 2013/12/31 10:54:40 bjones noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // These arrive as URL parameters, from the review page's Yes branch or from the Clear branch
    // below; keeping them in the transaction lets later form requests read them.
    String msgType = pageContext.getParameter("MessageType");
    String msgName = pageContext.getParameter("MessageName");
    String msgNameStr = pageContext.getParameter("MessageDisplayName");
    String msgTypeStr = pageContext.getParameter("TypeDisplayName");
    pageContext.putTransactionValue("MessageType", msgType);
    pageContext.putTransactionValue("MessageName", msgName);
    pageContext.putTransactionValue("MessageDisplayName", msgNameStr);
    pageContext.putTransactionValue("TypeDisplayName", msgTypeStr);

    // Runs on every render, after the transaction values are set, with type first and then name.
    am.invokeMethod("initSampleNotificationData",new Serializable[]{msgType,msgName});
    
    am.invokeMethod("initNotificationDetails");
    
  }
  
  /**
   * Event handling logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    String event = pageContext.getParameter("event");
    
    // The event name is matched case-insensitively, and the chosen subject is passed to the
    // application module as given, which may be null.
    if("VerifyNotifEvent".equalsIgnoreCase(event))
    {
      String subject = pageContext.getParameter("SubjectList");
      am.invokeMethod("handleVerifyEvent",new Serializable[]{subject});
    }

    
    if(pageContext.getParameter("Go") != null)
    {
      String username = pageContext.getUserName();
      ServletRequest rqs = pageContext.getRenderingContext().getServletRequest();
      // host:port of the current request
      String server = rqs.getServerName()+":"+rqs.getServerPort() ;
      String http_prefix="https://" ;
      WebAppsContext wCtx =
                 (WebAppsContext)(((OADBTransactionImpl)pageContext.getRootApplicationModule().getTransaction()).getAppsContext());
      // The scheme comes from the apps context protocol, not from the servlet request: https only
      // when the protocol is "https:" in any case, otherwise http.
      if(this.isSSLMode(wCtx)){
        http_prefix = "https://";
      }else{
        http_prefix = "http://"; 
      }
      //Make sure we do not append http:// twice
      if(server.indexOf("http://") == -1 && server.indexOf("https://") == -1){
        server = http_prefix+server; 
      }

      am.invokeMethod("setNotificationOutput",new Serializable[]{username,server});
    }
    

    if(pageContext.getParameter("Clear") != null)
    {
      HashMap params = new HashMap();
      
      params.put("MessageType", pageContext.getTransactionValue("MessageType")); 
      params.put("MessageName", pageContext.getTransactionValue("MessageName"));
      params.put("MessageDisplayName", pageContext.getTransactionValue("MessageDisplayName"));
      params.put("TypeDisplayName", pageContext.getTransactionValue("TypeDisplayName"));
      
      // Forwarding to the current page with the stored values runs processRequest again, which
      // puts them back into the transaction and rebuilds the sample data.
      pageContext.forwardImmediatelyToCurrentPage(params,Boolean.FALSE.booleanValue(),"N");
    }
  }
  
  /**
   * Returns true only for a protocol of "https:" in any letter case; null or any other value gives
   * false.
   */
  public boolean isSSLMode(WebAppsContext wctst){
          String protocol = WebRequestUtil.getProtocol(wctst);
          if(protocol != null && protocol.equalsIgnoreCase("https:"))
             return true;
          else
             return false;
      }
  
  
}
