/*
 * Runs the page that edits a category and its profile options. processRequest first rolls back and
 * ends a create unit that is still open. Unless back navigation fired, it starts "catgUpdateTxn",
 * records "U" under "CreateORUpdate" and either loads the category or handles the per-row remove
 * link, which reloads this same page with action=DELETE. Apply saves through
 * createUpdateProfileCategory and Cancel discards the changes. Both end "catgUpdateTxn" before
 * returning to search, whose processRequest rolls back any update unit left open.
 */
package oracle.apps.fnd.profile.category.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller for the profile category update page.
 */
public class ProfileCategoryUpdateCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ProfileCategoryUpdateCO.java 120.2 2005/09/08 12:52:59 jdoe noship $";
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
       // A create unit still open here was abandoned, so its pending changes are discarded before
       // the update begins.
       if(TransactionUnitHelper.isTransactionUnitInProgress(pageContext,"catgCreateTxn",false))
       {
         pageContext.getRootApplicationModule().invokeMethod("rollbackCategoryCreation");
         TransactionUnitHelper.endTransactionUnit(pageContext,"catgCreateTxn");
       }
       
       // Passing true here, unlike the create page's false, sends any back navigation straight to
       // the error dialog.
       if(pageContext.isBackNavigationFired(true))
       {
             pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));           
       }
       else
       {        
            TransactionUnitHelper.startTransactionUnit(pageContext,"catgUpdateTxn");
            pageContext.putTransactionValue("CreateORUpdate","U");
            String categoryName = pageContext.getParameter("categoryName");
            String ClickedAppId = pageContext.getParameter("ClickedAppId");
           
          // Both parameters are present only when the page is entered from search or details; a
          // remove-link request carries profileId, profileAppId and action instead, so it falls to
          // the DELETE branch.
          if(categoryName!=null && ClickedAppId!=null)
	  {
	     MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", categoryName) };
             String pageTitle =  pageContext.getMessage("FND", "FA_PROFILE_CAT_UPDATE_TEXT", tokens);
	     ((OAPageLayoutBean)webBean).setTitle(pageTitle);    
             OAImageBean remove = (OAImageBean)webBean.findChildRecursive("Remove");
             // The {@ProfileOptionId} and {@ProfileOptionApplicationId} tokens are filled from
             // each row, and retainAM=Y keeps the application module, and its pending changes,
             // across the reload.
             remove.setDestination("OA.jsp?OAFunc=FA_PROFILE_CAT_UPDATE_PAGE&profileId={@ProfileOptionId}&profileAppId={@ProfileOptionApplicationId}&action=DELETE&retainAM=Y");
             Serializable[] searchparams = { categoryName,ClickedAppId };
             pageContext.getRootApplicationModule().invokeMethod("findProfileCategoryForUpdate", searchparams);
	 }
        else if("DELETE".equals(pageContext.getParameter("action")))
        {   
            // Both ids arrive as strings from the link parameters and are passed in this order.
            String profileId = pageContext.getParameter("profileId");
            String profileAppId = pageContext.getParameter("profileAppId");
            Serializable[] params = { profileId,profileAppId };
            pageContext.getRootApplicationModule().invokeMethod("deleteProfileCategoryOption", params); 
        }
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
       
       if(pageContext.getParameter("Apply") != null)
       {
            // The unit is ended only after the save call returns, and the returned name goes into
            // the confirmation.
            String catName = (String)pageContext.getRootApplicationModule().invokeMethod("createUpdateProfileCategory");
	    TransactionUnitHelper.endTransactionUnit(pageContext,"catgUpdateTxn");
	    MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", catName) };
	    pageContext.putDialogMessage(new OAException("FND","FA_PROFILE_CAT_UPDATE_CONFIRM",
							tokens,OAException.CONFIRMATION,null));
	    pageContext.forwardImmediately("FA_PROFILE_CAT_SEARCH_PAGE",
		                  OAWebBeanConstants.GUESS_MENU_CONTEXT, 
				  null,
		                  null, 
				  true,
		                  "N");
       }
       else if(pageContext.getParameter("Cancel") != null)
       {      
            OAApplicationModule am = pageContext.getRootApplicationModule();
            // Change set 1 is removed and the transaction rolled back before the unit is ended, so
            // the search page finds no open unit to roll back.
            am.getTransaction().removeChangeSet(1);
            am.getTransaction().rollback();
	    TransactionUnitHelper.endTransactionUnit(pageContext,"catgUpdateTxn");
            pageContext.setForwardURL("FA_PROFILE_CAT_SEARCH_PAGE",
                  OAWebBeanConstants.KEEP_MENU_CONTEXT, 
		  null,
                  null, 
		  true,
                  "N",
		  OAWebBeanConstants.IGNORE_MESSAGES);
       }
   }
}
