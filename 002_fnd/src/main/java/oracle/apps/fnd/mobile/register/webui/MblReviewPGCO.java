/*
 * Controller for the review step that completes a mobile application's registration.
 * processRequest has the application module load the mobile OS types. On Submit, the module cleans
 * its parameters, sets the push system status and commits. The root application module is then
 * released, and a confirmation dialog naming the current application is shown, pointing back to
 * the mobile configuration search page.
 */
package oracle.apps.fnd.mobile.register.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MblReviewPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MblReviewPGCO.java 120.0.12020000.5 2017/04/28 12:18:08 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
   public MblReviewPGCO()
   {
   }
 
      
   public void processRequest(OAPageContext pageContext,
                             OAWebBean webBean)
   {
     super.processRequest(pageContext, webBean);
   
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
     am.invokeMethod("initMobileOSTypes");
   }
 
   // This method is responsible for processing the form request on this page.
   public void processFormRequest(OAPageContext pageContext, 
                                  OAWebBean webBean)
   {
      super.processFormRequest(pageContext, webBean);
     
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      
      if(pageContext.getParameter("Submit") != null)
      {
        // Cleanup and status update run before the commit so both are saved in one transaction.
        am.invokeMethod("cleanParameters");
        am.invokeMethod("setPushSystemStatus");  
        am.invokeMethod("commit");
       
        reDirectToDialogPage(pageContext, webBean);
      }
  
   }

   private void reDirectToDialogPage(OAPageContext pageContext, OAWebBean webBean)
   {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       String appName = (String) am.invokeMethod("getCurrentApplicationName");
       String message = "FND_MBL_REGISTRATION_COMPLETE";
       MessageToken[] token =  {new MessageToken("APPLICATION_NAME", appName)};
       OAException dialogMsg = new OAException("FND", message, token);
       String redirectURL =
         "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/mobile/config/setup/webui/MblSearchPG";
       // Releasing the root application module ends the registration flow's server state before
       // the dialog redirect.
       pageContext.releaseRootApplicationModule();
       // The dialog uses the redirect URL for its return button, so confirming leads to
       // MblSearchPG instead of back into the registration pages.
       pageContext.redirectToDialogPage(OAException.CONFIRMATION, dialogMsg, null, redirectURL, null);

   }
}
