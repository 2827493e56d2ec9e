/*
 * Controller for the interface search page that adjusts titles, fills the scope picklist and runs
 * the interface search on each render. processRequest appends an optional Title parameter to the
 * titles and fills the scope picklist once, guarded by a flag kept in the root application module.
 * It clears the Scope and Source choices unless Retain is Y, then runs the search against the
 * InterfacesRN region's module. processFormRequest handles the Browse and Go buttons, each of
 * which forwards back to this page.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;
import oracle.apps.fnd.rep.util.IrepSearchExecutor;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

public class InterfaceListMainCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: InterfaceListMainCO.java 120.4 2008/02/05 05:47:19 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
  /**
   * Layout and page setup logic
   * for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    // adding an optional page title postfix
    String pageTitle = pageContext.getParameter("Title");
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    
    // Null and empty titles are both skipped; with Title=Foo, a window title X becomes "X : Foo".
    if(pageTitle != null && !pageTitle.equals("")) {
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " +
                                pageTitle);
      pageLayout.setTitle(pageLayout.getTitle() + " : " + pageTitle);
    }
    
    // Initialize scopes picklist
    IntegrationRepositoryUIAMImpl rootAM = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
    String arePicklistsInitialized = (String)rootAM.getValue("ARE_PICKLISTS_INITIALIZED");
    // The flag lives in the root module, so the picklist is built once for as long as that module
    // keeps the value, not on every request.
    if(arePicklistsInitialized == null || !arePicklistsInitialized.equals("TRUE")) {
      String private_scope = "PRIVATE";
      String internal_scope = "INTERNAL";
      String public_scope = "PUBLIC";
      
      // A scope the user may not see is swapped for PUBLIC rather than dropped; with neither
      // allowed, the call passes PUBLIC three times.
      boolean isPrivateAllowed = PermissionsUtil.getIsPrivateAllowed(pageContext, rootAM);
      if(!isPrivateAllowed)
        private_scope = public_scope;
      
      boolean isInternalAllowed = PermissionsUtil.getIsInternalAllowed(pageContext, rootAM);
      if(!isInternalAllowed)
        internal_scope = public_scope;
         
      // Arguments are passed in the order public, private, internal.
      rootAM.invokeMethod("initScopesPicklist", new Serializable[] {public_scope, private_scope, internal_scope});
      rootAM.putValue("ARE_PICKLISTS_INITIALIZED", "TRUE");
    }
    
    // clear bean values if not retaining
    if(!"Y".equalsIgnoreCase(pageContext.getParameter("Retain"))) {
      // Both Scope and Source must exist under this bean, since each result is cast and used with
      // no null check.
      OAMessageChoiceBean choiceBean = (OAMessageChoiceBean)webBean.findChildRecursive("Scope");
      
      OAMessageChoiceBean sourceChoiceBean = (OAMessageChoiceBean)webBean.findChildRecursive("Source");
      sourceChoiceBean.setValue(pageContext, "");
      
      choiceBean.setValue(pageContext, "");  
    }
    
    OAStackLayoutBean rn = (OAStackLayoutBean)webBean.findChildRecursive("InterfacesRN");
    // The search uses the module bound to the InterfacesRN region rather than the root module.
    InterfacesTableAMImpl appModule = (InterfacesTableAMImpl)pageContext.getApplicationModule(rn);
    
    // run the interface search
    IrepSearchExecutor exec = new
      IrepSearchExecutor(pageContext, true, false);
    // The search runs on every render, with the criteria either cleared above or kept when Retain
    // is Y.
    exec.execute(pageContext, appModule);
    
    // initialize nav. mode
    NavigationUtil.initializeNavigationMode(pageContext,
                                            pageLayout,
                                            (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule(),
                                            this);
    
    // show the export button
    pageContext.putParameter("HideExport", "F");
    
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    if(pageContext.getParameter("BrowseButton") != null) {
      ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if(pageContext.getParameter("Go") != null) {
      // Go puts Retain=Y before the forward so the reload can skip clearing the Scope and Source
      // choices.
      pageContext.putParameter("Retain", "Y");
      
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
