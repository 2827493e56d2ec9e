package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the function create page.
 */
public class FunctionCreateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionCreateCO.java 120.1 2006/01/06 03:40:43 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      // A non-null "Duplicate" parameter is the id of the function being copied. It also goes to
      // the title helper so the page can be titled as a duplicate.
      String dupId = pageContext.getParameter("Duplicate");
      Utils.replaceCreateTitleToDuplicate(pageContext, webBean, dupId);
      // Setup runs only when duplicating, or when arriving from search with INITQUERY=Y. Other
      // requests on this page leave the pending row as it is.
      if(dupId != null || "Y".equals(pageContext.getParameter("INITQUERY"))){
          // On a plain create dupId is null, and createFunction receives that null.
          Serializable[] args = {dupId};

          //
          // Retrieve the ApplicationModule instance for the Presentation Area.
          //
          OAApplicationModule am = pageContext.getApplicationModule(webBean);

         //Call the rollback method of Function Edit Application module to undo the Creation of the
         // previous record if any that is created agin the control came back to FunctionSearchPG.                       
          am.invokeMethod("rollback");
          
          //
          // Execute the initialization method for the menu function view object
          // to create the blank record
          //
          am.invokeMethod("initMenuFunctionPVO");
 
          // Order matters here. Rollback clears any earlier unsaved row, the PVO is initialised,
          // the new row is created, and only then are the lookups bound to that row.
          am.invokeMethod("createFunction",args);

          //
          // Initialize the bind variable for the lookups based on the selected
          // function.
          //
          am.invokeMethod("initFndLookupContextDepsVO");
          am.invokeMethod("initFndLookupMaintModesVO");

      }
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
    //
    // If the Cancel button is clicked, return to the search page
    //
    if (pageContext.getParameter("Cancel") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);          
      // Discards the pending new row before leaving. The AM is retained so the search page keeps
      // its state.
      am.getTransaction().rollback();
      pageContext.forwardImmediately(
          "OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/FunctionSearchPG&retainAM=Y",
          null,
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          null,
          null,
          true,
              // Retain AM
          "Y");
      return;
    }
  }
}
