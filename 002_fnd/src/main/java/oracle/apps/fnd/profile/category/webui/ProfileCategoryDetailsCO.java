/*
 * Shows one category read-only and lets the user go on to update it or return to search.
 * processRequest titles the page with the "categoryName" parameter and has the root application
 * module load the category through findProfileCategory. On Update the name and application id come
 * from the current row of ProfileCategoryQueryVO1, or from the request parameters when there is no
 * current row, and are forwarded to the update page. Cancel discards pending changes and returns
 * to the search page.
 */
package oracle.apps.fnd.profile.category.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Controller for the profile category details page.
 */
public class ProfileCategoryDetailsCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ProfileCategoryDetailsCO.java 120.2 2005/08/18 06:42:58 jdoe noship $";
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
    	 String categoryName = pageContext.getParameter("categoryName");
    	 String applicationId = pageContext.getParameter("applicationId");           
           MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", categoryName) };
           String pageTitle =  pageContext.getMessage("FND", "FA_PROFILE_CAT_DETAILS_TEXT", tokens);
  	   ((OAPageLayoutBean)webBean).setTitle(pageTitle);  
	   // Name and application id are passed in this order, both as the strings read from the
	   // request.
	   Serializable[] param = {categoryName,applicationId};
           pageContext.getRootApplicationModule().invokeMethod("findProfileCategory", param);  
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
       if (pageContext.getParameter("Update") != null)
       {            
             String categoryName ; 
             String categoryApplicationId;
             // The instance name must match a view object instance in the root application module;
             // when none is found, a message naming ProfileCategoryQueryVO is thrown instead of
             // forwarding.
             ViewObject vo = pageContext.getRootApplicationModule().findViewObject("ProfileCategoryQueryVO1");
             if(vo == null)
		{ 
	        	MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryQueryVO") };
	        	throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
	        }
             else
	        {       
		        Row row = vo.getCurrentRow();
		        categoryName=null;
			categoryApplicationId=null;
		        if(row!=null)
		        {
		         categoryName = (String)row.getAttribute("Name");
                         // The attribute is converted with toString because it is forwarded as a
                         // string URL parameter.
                         categoryApplicationId = (row.getAttribute("ApplicationId")).toString();
		        }
		        else
		        {
                               // Without a current row the page falls back to the parameters it
                               // was itself opened with.
                               categoryName = pageContext.getParameter("categoryName");
		               categoryApplicationId = pageContext.getParameter("applicationId");
                        }
		}

          HashMap urlParameters = new HashMap(2); 
	  urlParameters.put("categoryName",categoryName);
          // The application id goes under "ClickedAppId" because that is the key the update
          // controller reads, not "applicationId".
          urlParameters.put("ClickedAppId",categoryApplicationId); 
           pageContext.setForwardURL("FA_PROFILE_CAT_UPDATE_PAGE",
                  OAWebBeanConstants.KEEP_MENU_CONTEXT, 
		  null,
                  urlParameters, 
		  true,
                  "N",
		  OAWebBeanConstants.IGNORE_MESSAGES);           
       }
       else if (pageContext.getParameter("Cancel") != null)
       {  
           OAApplicationModule am = pageContext.getRootApplicationModule();
           // Change set 1 is removed and the root transaction rolled back before leaving, so
           // nothing loaded or edited here is carried to the search page.
           am.getTransaction().removeChangeSet(1);
           am.getTransaction().rollback();         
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
