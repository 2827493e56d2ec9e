/*
 * Drives the page that creates a profile category, either empty or pre-filled as a copy of an
 * existing category. A normal render starts the "catgCreateTxn" transaction unit, sets the title,
 * records "C" under "CreateORUpdate" and, on a first render only, has the root application module
 * insert the new category row. On submission, Cancel rolls back and Apply saves through
 * createUpdateProfileCategory, and each ends the unit before going to the search page. The search
 * and update controllers also test and end "catgCreateTxn", so the name must match in all three.
 */
package oracle.apps.fnd.profile.category.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller for the profile category create page.
 */
public class ProfileCategoryCreateCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ProfileCategoryCreateCO.java 120.1 2005/08/09 10:54:02 jdoe noship $";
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
       // On back navigation the page is not set up again; if the create unit has already ended, by
       // Cancel, Apply or the search page's cleanup, a navigation error dialog is shown instead.
       if(pageContext.isBackNavigationFired(false))
    		{
    		    if(!TransactionUnitHelper.isTransactionUnitInProgress(pageContext,"catgCreateTxn", true))
    		    {
    		        pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
      		    }
    		}
        else
        {
           // Starting the unit on each normal render lets the search and update pages detect a
           // create that was left without Apply or Cancel and roll it back.
           TransactionUnitHelper.startTransactionUnit(pageContext,"catgCreateTxn");           
           String categoryName = pageContext.getParameter("categoryName");
           String applicationId = pageContext.getParameter("applicationId");

	String pageTitle;
	// A missing or empty name means a brand-new category; a name means the search page's Duplicate
	// action sent the category to copy.
	if(categoryName==null || categoryName.equals("")) {
           pageTitle =  pageContext.getMessage("FND", "FA_PROFILE_CAT_CREATE", null);
            }
	else{
           // Upper-casing changes the value passed to insertNewProfileCategoryInVO below as well
           // as the title, so "sales" reaches the application module as "SALES".
           categoryName=categoryName.toUpperCase();
           MessageToken[] pageTitleTokens = {new MessageToken("CATEGORY_NAME", categoryName)};
	   pageTitle =  pageContext.getMessage("FND", "FA_PROFILE_CAT_DUPLICATE_TEXT", pageTitleTokens);
           }

	    ((OAPageLayoutBean)webBean).setTitle(pageTitle);
	    // The update page stores "U" under the same key, so the value tells a create from an
	    // update within the shared transaction.
	    pageContext.putTransactionValue("CreateORUpdate","C");
	    //In any submission,dont reset AM and revert back all the previous changes done on the page.
	    if(!pageContext.isFormSubmission())
            {                        
              // categoryName is null here for a brand-new category; the two values are passed in
              // this order.
              Serializable[] param = {categoryName,applicationId};
              pageContext.getRootApplicationModule().invokeMethod("insertNewProfileCategoryInVO", param);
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
       
       if (pageContext.getParameter("Cancel") != null)
       {           
           // Rolling back before ending the unit leaves no open unit, so the search page's
           // processRequest does not roll back a second time.
           pageContext.getRootApplicationModule().invokeMethod("rollbackCategoryCreation");
           TransactionUnitHelper.endTransactionUnit(pageContext,"catgCreateTxn");
           pageContext.setForwardURL("FA_PROFILE_CAT_SEARCH_PAGE",
                  OAWebBeanConstants.KEEP_MENU_CONTEXT, 
		  null,
                  null, 
		  true,
                  "N",
		  OAWebBeanConstants.IGNORE_MESSAGES);
      }
       else if (pageContext.getParameter("Apply") != null)
       {           

           // The returned object is cast to String and used as the category name in the
           // confirmation message.
           String catName = (String)pageContext.getRootApplicationModule().invokeMethod("createUpdateProfileCategory");            
           TransactionUnitHelper.endTransactionUnit(pageContext,"catgCreateTxn");
           MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", catName) };
	   pageContext.putDialogMessage(new OAException("FND","FA_PROFILE_CAT_CREATE_CONFIRM",
							tokens,OAException.CONFIRMATION,null));
           // Unlike setForwardURL, forwardImmediately forwards at once, and the confirmation
           // message queued just above is shown on the search page.
           pageContext.forwardImmediately("FA_PROFILE_CAT_SEARCH_PAGE", 
		  OAWebBeanConstants.GUESS_MENU_CONTEXT, 
		  null,
                  null, 
		  true,
                  "N");           
       }
       else if ("convertCodeToUpperCase".equals(pageContext.getParameter("event")))
       {
            // This event only has the application module upper-case the code; the transaction unit
            // stays open.
            pageContext.getRootApplicationModule().invokeMethod("convertCodeToUpperCase");
       }
   }
}
