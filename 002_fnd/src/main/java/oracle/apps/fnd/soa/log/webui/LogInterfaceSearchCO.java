package oracle.apps.fnd.soa.log.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This class is controlling the LogInterfaceSearch page.
 * For searching the logs for Interface Log
 */
public class LogInterfaceSearchCO extends OAControllerImpl
{
  // -----------------------------------------------
  // ---------- Implements properties --------------

  public static final String RCS_ID =
    "$Header: LogInterfaceSearchCO.java 120.0 2010/04/09 16:13:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // -----------------------------------------------
    // ----- Constructors and other initializers -----

  /**
   * Constructor
   */
  public LogInterfaceSearchCO()
  {
  }


  // -----------------------------------------------
  // -------- Overridden Controller methods --------

  /**
   * @param pageContext   the page context object
   * @param webBean       the VWebBean for the region
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean     webBean)
  {
     // The parent's request processing runs before this class reads session values or calls the
     // application module.
     super.processRequest(pageContext, webBean);

     String selectedProdFamily = (String) pageContext.getSessionValue("SEARCH_PROD_FAMILY" );

     String selectedCategoryName = (String) pageContext.getSessionValue("SEARCH_CATEGORY_NAME" );

     String reset = pageContext.getParameter( "Reset" );
     OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
     // The application state is reset to "*" in three cases: no family is stored in
     // SEARCH_PROD_FAMILY, the stored value trims to "*" (so " * " also counts), or Reset=Y.
     // Otherwise the earlier family selection survives the page load.
     if( (selectedProdFamily == null || (selectedProdFamily.trim()).equals("*") || "Y".equals( reset )) )
     {
          am.invokeMethod( "initializeApplicationState", new Serializable[]{"*"} );
     }
  }

  /**
  * @param pageContext   the page context object
  * @param webBean       the VWebBean for the region
  */
 public void processFormRequest(OAPageContext pageContext,
                                OAWebBean     webBean)
 {
     super.processFormRequest(pageContext, webBean);

     String selectedProdFamily  = null;
     /* The "search" AM method is only called when the user hits the Go button,
      * so we check if the "SimpleSearchGo" parameter exists in the page context.
      */
     if( pageContext.getParameter( "SimpleSearchGo" ) != null )
     {
         OAApplicationModule am = pageContext.getRootApplicationModule();
         String interfaceName;
         String prodFamily;
         String productsChoiceList;
         String conversationId;
         String internalConversationId;
         String serviceName;
         String severity;
         interfaceName = pageContext.getParameter("SimpleInterface");
         prodFamily = pageContext.getParameter("SimpleProductFamily");
         productsChoiceList = pageContext.getParameter("ProductChoiceList");
         conversationId = pageContext.getParameter("SimpleInternalName");
         internalConversationId = pageContext.getParameter("InterfaceInternalName");
         serviceName = null;
         severity = pageContext.getParameter("LogSeverity");
         String vo = "InterfaceLogTableVO1";
         // The array order must match the parameters of the "search" method. serviceName is always
         // null here, and vo names the view object to query.
         am.invokeMethod("search", new Serializable[]{interfaceName, prodFamily, productsChoiceList, conversationId, internalConversationId, serviceName, severity, vo});

         // for keeping selected prod family
         selectedProdFamily = prodFamily;
         // This forward takes effect after this method returns, so the PPR and reset checks below
         // still run in this request.
         pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
     }

     /*
      * Handling Partial Page Refresh handling of Product Family.
      */
     if( "ProductFamilyPPR".equals(pageContext.getParameter("event") ))
     {
         // Get the value of the event parameter
         selectedProdFamily = pageContext.getParameter("SimpleProductFamily");

         // Store the product family parameter in the session
         pageContext.putSessionValue("SEARCH_PROD_FAMILY", selectedProdFamily);
         // This uses the region's application module, while the search above uses the root module.
         OAApplicationModule am = pageContext.getApplicationModule(webBean);
         am.invokeMethod("handleProductFamilyChangeEvent", new Serializable[]{selectedProdFamily});
     }

     String reset = pageContext.getParameter( "Reset" );
     // selectedProdFamily stays null unless the Go or ProductFamilyPPR branch set it. Any other
     // form event therefore also resets the state to "*".
     if( (selectedProdFamily == null || selectedProdFamily.trim().equals("*") || "Y".equals( reset ) ))
     {
           pageContext.getApplicationModule( webBean ).invokeMethod( "initializeApplicationState", new Serializable[]{"*"} );
     }
 }

} // end class LogInterfaceSearchCO
