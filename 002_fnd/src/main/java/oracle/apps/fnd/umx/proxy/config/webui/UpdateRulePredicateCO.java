/*
 * Edits one instance set predicate. Render loads the instance set by the InstanceSeId request
 * parameter, which ProxyRulesCO sends when it forwards here. Both save and cancel return to the
 * UMX_PROXY_SEC_POLICY function.
 */
package oracle.apps.fnd.umx.proxy.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class UpdateRulePredicateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UpdateRulePredicateCO.java 120.0.12020000.2 2014/05/12 13:47:16 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public UpdateRulePredicateCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String  InstanceId=pageContext.getParameter("InstanceSeId");
    OAApplicationModule am_Page = pageContext.getApplicationModule(webBean);
     // If the request carries no InstanceSeId, null is passed to getInstaceSetById as it stands.
     am_Page.invokeMethod("getInstaceSetById",new Serializable[]{InstanceId});
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am_Page = pageContext.getApplicationModule(webBean);
    if(pageContext.getParameter("Apply")!=null)
           {
           am_Page.invokeMethod("Commit");
           OAException msg  = new OAException("FND","AM_PARAMREGSTRY_MODIFY_CONFIRM", null,OAException.INFORMATION, null);
           pageContext.putDialogMessage(msg); 
           // On success it forwards to the function by name instead of re-rendering this page. The
           // menu context is kept, the application module is retained, and a breadcrumb is added.
           pageContext.forwardImmediately("UMX_PROXY_SEC_POLICY", pageContext.KEEP_MENU_CONTEXT,
                                                          null, null, true,
                                                          "Y");              
          }
    
    if(pageContext.getParameter("Cancel")!=null)
         {
           // Pending edits are rolled back before the same forward that save uses, so nothing from
           // this page is kept after returning.
           am_Page.invokeMethod("rollback"); 
           pageContext.forwardImmediately("UMX_PROXY_SEC_POLICY", pageContext.KEEP_MENU_CONTEXT,
                                                          null, null, true,
                                                          "Y");
           
          }  
    
    
  }
}
