/*
 * Drives the Org level table on the define page. processRequest reads the option id, application
 * id and enabled flag that the define page stored on the transaction. It empties the table with a
 * message when the option or this level is disabled, locks the value fields when the level is not
 * updatable, and queries the rows only once. processFormRequest handles four submit paths in
 * order: add a row, ask for delete confirmation, delete when the dialog's Yes posts back, and save
 * on Update. Add and save forward back with LevelId 10006, which the define page turns into
 * sub-tab index 4; delete forwards back without it.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/*===========================================================================+
 |  FILENAME
 |     FndProfileValueOrgRNCO.java
 |
 |  DESCRIPTION
 |  This CO class is used as controller for Org tab.
 |
 |  NOTES
 |  This class is controller class for Org Region .
 +===========================================================================*/

public class FndProfileValueOrgRNCO extends OAControllerImpl
{

    //====================================================================
    // Constants
    public static final String RCS_ID = "$Header: FndProfileValueOrgRNCO.java 120.5 2006/08/30 07:23:17 devuser2 noship $";
    /**
     * Registers the header string with VersionInfo once, during class initialisation.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {      
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);        
        
        // A request reached by browser back navigation is sent to the navigation-error dialog.
        if(pageContext.isBackNavigationFired(true))
        {   
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));            
        }
       
        // The cast assumes this controller sits on an advanced table. The table's name is the
        // region key passed to isEnabled, isUpdateable and addRow.
        OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;

        String regionName = tableBean.getName(pageContext);
        // Both answers are compared with N ignoring case below, so any other value, Y included,
        // means enabled or updatable.
        String enabled = (String) am.invokeMethod("isEnabled",new Serializable[]{regionName});
        String toUpdate = (String) am.invokeMethod("isUpdateable",new Serializable[]{regionName});
        // The option-wide flag is checked first, so a disabled option shows only that message,
        // even for an enabled level. This comparison is case-sensitive, unlike the two below.
        if((am.getOADBTransaction().getValue("Enabled")).equals("N"))
        {
             // Clearing the children and footer renders an empty table, and the row query below
             // never runs on this path.
             tableBean.clearIndexedChildren();
             tableBean.setFooter(null);
             pageContext.putDialogMessage(new OAException ("FND","FA_PROFILE_NOT_ENABLED",null,OAException.INFORMATION,null));
        }
        else
        if(enabled.equalsIgnoreCase("N"))
        {
             // LEVEL_NAME is filled with the literal Org in the level-not-enabled message.
             MessageToken[] tokens={new MessageToken("LEVEL_NAME","Org")};
             webBean.clearIndexedChildren();
             tableBean.setFooter(null);
             pageContext.putDialogMessage(new OAException("FND", "FA_PROFILE_LEVEL_NOT_ENABLED",tokens,OAException.INFORMATION,null));
        }
        else
        {
          // For a level that cannot be updated, the value LOV and text input become read-only, the
          // per-row delete item is hidden and the footer is removed. The rows are still queried
          // below, so existing values stay visible.
          if(toUpdate.equalsIgnoreCase("N"))
          {
              OAMessageLovInputBean valRespLov = (OAMessageLovInputBean)
              tableBean.findChildRecursive("ProfileValueOrgLov");
              OAMessageTextInputBean valResp = (OAMessageTextInputBean)
              tableBean.findChildRecursive("ProfileValueOrg");
              (tableBean.findChildRecursive("OrgValDelete")).setRendered(false);
              tableBean.setFooter(null);
              valRespLov.setReadOnly(true);
              valResp.setReadOnly(true);
          }
          Serializable[] params;
          // Both values come from the define page's processRequest; the query takes them in the
          // order option id, then application id.
          String profileOptionID = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
          String applicationId = am.getOADBTransaction().getValue("ApplicationId").toString();
          // Writes the id back to the transaction in its string form.
          am.getOADBTransaction().putValue("FndProfileOptionId",profileOptionID);

          params = new Serializable[]{profileOptionID, applicationId};

          // The query runs only while the view object has not been executed. Because every forward
          // retains the application module, rows added or edited earlier survive when this page is
          // rendered again.
          if( !am.findViewObject("FndProfileValueOrgVO1").isExecuted())
             am.invokeMethod("queryOrg",params);


        }
        
    } //processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;
    
    String regionName = tableBean.getName(pageContext);
    // Reading both values with toString requires the define page to have stored them on the
    // transaction earlier in the session.
    String profileOptionId = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
    String applicationId = am.getOADBTransaction().getValue("ApplicationId").toString();
    Serializable[] params;
    params = new Serializable[]{regionName, profileOptionId, applicationId};
      
    // An addRows event counts only when its source names this table, so an add in the Resp table
    // does not add a row here.
    if(tableBean.getName(pageContext).equals(pageContext.getParameter("source")) &&
       "addRows".equals(pageContext.getParameter("event")))
    {
      // addRow receives the region name first, then the option id and the application id.
      am.invokeMethod("addRow", params);
      
       // Returns to the define page with the same option name and hierarchy type. LevelId 10006
       // makes it select sub-tab index 4, and retaining the application module keeps the new row
       // in the transaction.
       HashMap parameters = new HashMap(2);
       parameters.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
       parameters.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
       parameters.put("ReadOnly",Boolean.FALSE);
       parameters.put("LevelId","10006");
       pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       "",
                                       parameters,
                                       true, // Retain AM
                                       "Y");

      
    }
    else
    if(pageContext.getParameter("event") != null && pageContext.getParameter("event").equals("delete"))
    {  String profileId=pageContext.getParameter("deleteProfileId");
       // Deleting takes two requests. This one reads the row's keys from the delete event and
       // shows a warning dialog; the DeleteYesButton branch below performs the delete.
       String applicationIdVal=pageContext.getParameter("deleteApplicationId");
       String levelId=pageContext.getParameter("deleteLevelId");
       String levelValue=pageContext.getParameter("deleteLevelValue");
      
       // Called with the deleteProfileId value. Its return fills PROF_NAME in the warning and is
       // saved for the confirmation message.
       String profName=(String)am.invokeMethod("initProfileData",new Serializable[]{profileId});
       // Turns the level id and level value into the display name for LEVEL_VAL; the third
       // argument is always empty here.
       String levelValueName=(String)am.invokeMethod("getLevelValueName",new Serializable[] {levelId,levelValue,""});
      
       MessageToken  tokens[] = { new MessageToken("PROF_NAME",profName),
                                new MessageToken("LEVEL_NAME","Organisation "),
                                new MessageToken("LEVEL_VAL",levelValueName) };

       OAException oaexception =  new OAException("FND", "FA_PROFILE_VAL_DELETE",tokens );
       // A warning dialog that carries the delete message and no detail text.
       OADialogPage dialogpage = new OADialogPage(
                                 OAException.WARNING,
                                 oaexception, null , "","");
       String yesStr = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
       String noStr = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
       // Naming the OK button DeleteYesButton lets the third branch recognise the confirmation.
       // Both buttons post to this calling page, so this controller receives the answer.
       dialogpage.setOkButtonItemName("DeleteYesButton");
       dialogpage.setOkButtonToPost(true);
       dialogpage.setNoButtonToPost(true);
       dialogpage.setPostToCallingPage(true);
       dialogpage.setOkButtonLabel(yesStr);
       dialogpage.setNoButtonLabel(noStr);
      
       // The keys and names travel as form parameters of the dialog, so they return with the Yes
       // post and do not have to be looked up again.
       Hashtable mywelcomeParameters = new Hashtable(1);
       mywelcomeParameters.put("deleteProfileId",profileId);
       mywelcomeParameters.put("deleteApplicationId",applicationIdVal);
       mywelcomeParameters.put("deleteLevelId",levelId);
       mywelcomeParameters.put("deleteLevelValue",levelValue);
       mywelcomeParameters.put("profileName",profName);
       mywelcomeParameters.put("levelValueName",levelValueName);
                
       dialogpage.setFormParameters(mywelcomeParameters);
       pageContext.redirectToDialogPage(dialogpage);
    }
   
    else
    if( pageContext.getParameter("DeleteYesButton") != null)
    { 
       String profileId=pageContext.getParameter("deleteProfileId");
       String applicationIdVal=pageContext.getParameter("deleteApplicationId");
       String levelId=pageContext.getParameter("deleteLevelId");
       String levelValue=pageContext.getParameter("deleteLevelValue");
       String profName=pageContext.getParameter("profileName");
       String levelValueName=pageContext.getParameter("levelValueName");
      
       // The delete receives the option id, application id, level id, level value and an empty
       // fifth argument, all as they came back from the dialog form.
       am.invokeMethod("delete",new Serializable[]{profileId,applicationIdVal,levelId,levelValue,""});
       MessageToken msgStr[] = new MessageToken[] {new MessageToken("PROF_NAME",profName),
                                                      new MessageToken("LEVEL_NAME", "Organisation "),
                                                      new MessageToken("LEVEL_VAL",levelValueName)};
       // The confirmation uses the names fetched before the dialog, read back from its form
       // parameters.
       pageContext.putDialogMessage(new OAException( "FND","FA_PROFILE_VAL_DEL_CONFIRM", msgStr ,
                                                      OAException.CONFIRMATION, null));
       HashMap parameters = new HashMap(2);
       parameters.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
       parameters.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
       parameters.put("ReadOnly",Boolean.FALSE);
       // This forward carries no LevelId, so the define page does not call setSelectedIndex.
       pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                         null,
                                         parameters,
                                         true, // Retain AM
                                         "Y"); 
      
    }
    else
    if(pageContext.getParameter("Update")!=null)
    {    	
	    try
		{
				
		  // Sets READ_ONLY on the current row, then commits everything pending in the transaction,
		  // not only this row.
		  am.findViewObject("FndProfileValueOrgVO1").getCurrentRow().setAttribute("READ_ONLY","true");
		  am.getTransaction().commit();                  
		}
	    catch (Exception e)
            {
                    // Any failure in the two steps above, whatever its cause, surfaces as the
                    // DUPLICATE_ROW message, and the forward below is skipped.
                    throw new OAException("FND", "DUPLICATE_ROW");
            }         
                   
      // On success the page returns to the define page on sub-tab index 4. Create Y makes the
      // define page show the saved confirmation, and ClearEntityCache Y is what its Cancel later
      // forwards to the summary page.
      pageContext.putDialogMessage(new OAException("FND", "HE_SAVED", null,OAException.CONFIRMATION ,null));
      HashMap parameters = new HashMap(2);
      parameters.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
      parameters.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
      parameters.put("ReadOnly",Boolean.FALSE);
      parameters.put("LevelId","10006");
      parameters.put("Create","Y");
      parameters.put("ClearEntityCache","Y");
      pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
      								 OAWebBeanConstants.KEEP_MENU_CONTEXT,
        							 "",
         							 parameters,
         							 true, // Retain AM
         							"Y");

    }
    
  }
}
