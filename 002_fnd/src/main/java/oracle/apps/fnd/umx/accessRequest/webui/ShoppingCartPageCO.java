/*
 * Handles the full shopping-cart page reached from the cart summary. Cancel first has the
 * application module restore the cart and then returns; Apply returns without restoring. Both go
 * through forwardToOriginatingPage, which forwards, keeping the application module, to the
 * function named by UmxSCSource, or to UMX_ART_FLOW1 when none is given, and adds the CART_VIEWED
 * event for the page it returns to.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ShoppingCartPageCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ShoppingCartPageCO.java 120.0 2005/05/07 12:14:08 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Prefix for the diagnostic module names built in each method.
     */
    private final String gClassName = "fnd.umx.ShoppingCartPageCO";


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // There is no setup of its own; rendering is left entirely to the superclass.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = gClassName + 
                               ".processFormRequest";
    
    // Log the entrance into this method
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                                   "Entering Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "webBean=" + (webBean == null ? "null" : webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);

    // Cancel is tested before Apply, so a request carrying both restores the cart; with neither,
    // the method only logs and sets no forward.
    if(pageContext.getParameter("Cancel")!= null)
    {
        // call AM method to restore the original content of shopping cart
        pageContext.getApplicationModule( webBean).invokeMethod("restoreShoppingCart");
        
        forwardToOriginatingPage(pageContext);
    }
   else if(pageContext.getParameter("Apply")!= null)
   {
      forwardToOriginatingPage(pageContext);
   }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  } //end of handling Form Request
  
  //Utility method for forwarding back to the originating page 
  private void forwardToOriginatingPage(OAPageContext pageContext)
  {
     final String METHOD_NAME = gClassName + 
                               ".forwardToOriginatingPage";
    
    // Log the entrance into this method
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                                   "Entering Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
    }
      HashMap h =  new HashMap();
      
      // Get the return function ID from the url 
      String orgFunctionId = pageContext.getParameter("UmxSCSource");
      String forwardFunctionId = "UMX_ART_FLOW1";
      
      // Fall back to the ART Flow1 page when no originating function is given
      if(orgFunctionId == null)
      {
        forwardFunctionId = "UMX_ART_FLOW1";
      }
      else
      {
         // The source is passed back along with the event. For example, a source of
         // UMX_MY_APP_ACCESS forwards there with both UmxSCSource and UmxEvent set, while a null
         // source goes to UMX_ART_FLOW1 with only UmxEvent.
         forwardFunctionId = orgFunctionId;
         h.put("UmxSCSource", orgFunctionId);
      }
      // Set the cart view event for message handling in the parent flow. 
      h.put("UmxEvent","CART_VIEWED");  
      // Display the originating page with the return function id
      pageContext.setForwardURL(forwardFunctionId, 
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                null,
                                h,
                                true,
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);
      
    // Called only from processFormRequest, so the forward recorded here takes place after that
    // method has written its own closing log.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  }

}
