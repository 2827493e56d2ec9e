/*
 * Serves the category search page: it cleans up create or update work that was left open and
 * routes the actions started from the results. processRequest rolls back and ends "catgCreateTxn"
 * or "catgUpdateTxn" when either unit is still in progress, meaning the user left that page
 * without Apply or Cancel. processFormRequest dispatches on the "categoryEvent" parameter and on
 * button names. A DELETE event opens a confirmation dialog that posts back to this page, and its
 * "DeleteYesButton" performs the delete. Create and Duplicate forward to the create page, Update
 * to the update page.
 */
package oracle.apps.fnd.profile.category.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the profile category search page.
 */
public class ProfileCategorySearchCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ProfileCategorySearchCO.java 120.1 2005/08/09 13:00:43 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.webui");

   /**
    * Layout and page setup logic for a region.
    * @param pageContext the current OA page context
    * @param webBean the web bean corresponding to the region
    */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
       super.processRequest(pageContext, webBean);

       // Because of the else-if, at most one open unit is rolled back and ended per render; with
       // both in progress, the update unit waits for the next render.
       if(TransactionUnitHelper.isTransactionUnitInProgress(pageContext,"catgCreateTxn",false))
       {
         pageContext.getRootApplicationModule().invokeMethod("rollbackCategoryCreation");
         TransactionUnitHelper.endTransactionUnit(pageContext,"catgCreateTxn");
       }
       else if(TransactionUnitHelper.isTransactionUnitInProgress(pageContext,"catgUpdateTxn",false))
       {
         // The update unit is discarded with the same rollbackCategoryCreation method used for a
         // create.
         pageContext.getRootApplicationModule().invokeMethod("rollbackCategoryCreation");
         TransactionUnitHelper.endTransactionUnit(pageContext,"catgUpdateTxn");  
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
       if ("DELETE".equals(pageContext.getParameter("categoryEvent")))
       {            
           // Values in the event link arrive URL-encoded and are decoded here; the decoded values
           // then travel as dialog form parameters.
           String categoryName = OAUrl.decode(pageContext, pageContext.getParameter("categoryName"));
	   String applicationId = OAUrl.decode(pageContext, pageContext.getParameter("applicationId"));
           MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", categoryName) };
	   OAException message = new OAException("FND", "FA_PROFILE_CAT_DELETE_WARN", tokens);                                              
	   OADialogPage dialogPage = new OADialogPage(OAException.WARNING, message, null, "", "");
	   String yesButtonLabel = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
	   String noButtonLabel = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
	   // The OK button's item name must match the "DeleteYesButton" check below, which is what
	   // carries out the delete.
	   dialogPage.setOkButtonItemName("DeleteYesButton");
	   dialogPage.setOkButtonToPost(true);
	   dialogPage.setNoButtonToPost(true);
	   // Posting back to this page makes this controller handle the answer; a No answer matches
	   // none of the branches, so nothing is deleted.
	   dialogPage.setPostToCallingPage(true);
	   dialogPage.setOkButtonLabel(yesButtonLabel);
	   dialogPage.setNoButtonLabel(noButtonLabel);
	   // These form parameters carry the name and application id through the dialog and back to
	   // the DeleteYesButton branch.
	   Hashtable formParams = new Hashtable(2);
	   formParams.put("categoryName", categoryName);
	   formParams.put("applicationId", applicationId);
	   dialogPage.setFormParameters(formParams);
	   pageContext.redirectToDialogPage(dialogPage);           
       }
       else if (pageContext.getParameter("CreateButton") != null)
       {                        
           pageContext.setForwardURL("FA_PROFILE_CAT_CREATE_PAGE",
              OAWebBeanConstants.KEEP_MENU_CONTEXT, 
	      null,
              null, 
	      true,
              "N",
	      OAWebBeanConstants.IGNORE_MESSAGES);           
       }
       else if (pageContext.getParameter("DeleteYesButton") != null)
       {
           // No decoding here, since the dialog posts the values already decoded.
           String categoryName = pageContext.getParameter("categoryName");
	   String applicationId = pageContext.getParameter("applicationId");
           Serializable[] param = {categoryName,applicationId};
	   // The call goes through the application module attached to webBean, not the root module
	   // used by the other branches.
	   pageContext.getApplicationModule(webBean).invokeMethod("deleteProfileCategory",param);
           MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", categoryName) };
	   // The confirmation is queued for display once this page renders again.
	   pageContext.putDialogMessage(new OAException("FND",
		    						"FA_PROFILE_CAT_DELETE_CONFIRM",
							tokens,
							OAException.CONFIRMATION,
							null));	
       }


       else if ("DUPLICATE".equals(pageContext.getParameter("categoryEvent")))
       {
           // The create page reads "categoryName" and "applicationId", pre-fills the copy and
           // upper-cases the name in its title.
           String categoryName = OAUrl.decode(pageContext, pageContext.getParameter("categoryName"));
	   String applicationId = OAUrl.decode(pageContext, pageContext.getParameter("applicationId"));
           HashMap urlParameters = new HashMap(2);           
           urlParameters.put("categoryName",categoryName);
           urlParameters.put("applicationId",applicationId);            

	   pageContext.setForwardURL("FA_PROFILE_CAT_CREATE_PAGE",
                  OAWebBeanConstants.KEEP_MENU_CONTEXT, 
		  null,
                  urlParameters, 
		  true,
                  "N",
		  OAWebBeanConstants.IGNORE_MESSAGES);
       }
       else if ("UPDATE".equals(pageContext.getParameter("categoryEvent")))
       {
           String categoryName = OAUrl.decode(pageContext, pageContext.getParameter("categoryName"));
	   // Update links carry the id as "ClickedAppId", and it is forwarded under the same key that
	   // the update controller expects.
	   String applicationId = OAUrl.decode(pageContext, pageContext.getParameter("ClickedAppId"));
            HashMap urlParameters = new HashMap(2);           
	    urlParameters.put("categoryName",categoryName);
	    urlParameters.put("ClickedAppId",applicationId);
	    pageContext.setForwardURL("FA_PROFILE_CAT_UPDATE_PAGE",
                  OAWebBeanConstants.KEEP_MENU_CONTEXT, 
		  null,
                  urlParameters, 
		  true,
                  "N",
		  OAWebBeanConstants.IGNORE_MESSAGES); 
	}
   }
}
