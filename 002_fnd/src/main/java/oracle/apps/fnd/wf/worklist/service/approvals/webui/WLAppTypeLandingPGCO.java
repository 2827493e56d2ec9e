/*
 * Drives the worklist approval types landing page: each page load asks the application module to
 * fill the status lookup list, and pressing Create forwards to the create page.
 */
package oracle.apps.fnd.wf.worklist.service.approvals.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/***************************************************************************
 * Controller class for the Worklist Approvals Landing Page.
 *  
 */
public class WLAppTypeLandingPGCO extends OAControllerImpl 
   {
   
     public static final String RCS_ID = 
     "$Header: WLAppTypeLandingPGCO.java 120.0.12020000.3 2015/12/10 05:22:58 wfdev noship $";
     public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   

 /**
  * Procedure is invoked on page navigation.
  *
  * @param pageContext
  * @param webBean
  */
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean) {
  
   super.processRequest(pageContext, webBean);
   OAApplicationModule am = pageContext.getApplicationModule(webBean);     
   // initStatusTypes queries only when the lookup view object has not yet run, so repeated loads
   // reuse its rows.
   am.invokeMethod("initStatusTypes");
  }

 /**
  * Procedure to handle form submissions for form elements in a region.
  *
  * @param pageContext
  * @param webBean
  */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean) {
   super.processFormRequest(pageContext, webBean);
   // The Create parameter is present only when that button submitted the form.
   if (pageContext.getParameter("Create") != null)
   {        
       // No parameters are passed, the application module is not retained, and Y adds a breadcrumb
       // back to this page, unlike the N used when returning from the create page.
       pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/approvals/webui/WLAppTypeCreatePG", 
                                 null, 
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null, 
                                 null, 
                                 false, 
                                 "Y", 
                                 OAWebBeanConstants.IGNORE_MESSAGES);
            }
   }

}
