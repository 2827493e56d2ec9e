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

/**
 * Controller for the application-level table of profile values. It empties the table when the
 * option or this level is disabled, and locks it when the level is not updateable. It also handles
 * adding rows, deleting with confirmation, and updating.
 */
public class FndProfileValueAppRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileValueAppRNCO.java 120.4 2006/08/30 07:15:35 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
	      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    //Framework will set the backNavigationFired flag. check to see if
    //the processRequest was a result of a back navigation, if so, redirect
    //to a dialog page
    if( pageContext.isBackNavigationFired(true) )
    {
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }
    
    //tableRegion Bean
    OAAdvancedTableBean tableRegionBean = (OAAdvancedTableBean)webBean;
    // The region name is the key the AM uses to look up this level's flags.
    String tableRegionName = (String)tableRegionBean.getName(pageContext);
    
    //ask the AM whether this level is enabled and updateable
    Serializable params[] = {tableRegionName};
    // isEnabled and isUpdateable must return non-null strings. Only "N", in any case, disables or
    // locks the level.
    String enabled = (String) am.invokeMethod("isEnabled", params);
    String updateable = (String) am.invokeMethod("isUpdateable", params);
       
    // This is checked before the level flags. An option-wide Enabled value of "N" empties the
    // table whatever this level allows. The transaction value must be present.
    if(am.getOADBTransaction().getValue("Enabled").equals("N"))
    {
      //delete the old indexed Children and remove the footer item
      tableRegionBean.clearIndexedChildren();
      tableRegionBean.setFooter(null);          
      OAException message = new OAException("FND", "FA_PROFILE_NOT_ENABLED", null, 
                                                OAException.INFORMATION ,null);
      pageContext.putDialogMessage(message);
      // Returning here skips the query below, so no rows are loaded for a disabled option.
      return;
    }  
    
      
    if(enabled.equalsIgnoreCase("N")) 
    {       
      // "App" fills the LEVEL_NAME token of the level message.
      MessageToken tokenLevelName[] = { new MessageToken("LEVEL_NAME", "App") };
      //delete the old indexed Children and remove the footer item
      tableRegionBean.clearIndexedChildren(); 
      tableRegionBean.setFooter(null); 
      
      OAException message = new OAException("FND", "FA_PROFILE_LEVEL_NOT_ENABLED", tokenLevelName, 
                                                OAException.INFORMATION ,null);
      pageContext.putDialogMessage(message);
      // Returning here skips the query, so a disabled level loads no rows.
      return;
    }
    
    else   
    {                
      
      //the values at this level cannot be updated
      if(updateable.equalsIgnoreCase("N"))
      {
        // get Lov and  Text Input Bean for Application Level
        OAMessageLovInputBean pageItemAppLov = (OAMessageLovInputBean)tableRegionBean.findChildRecursive("ValueAppLov");
        // In locked mode the rows still display and are queried below. Only the delete item, the
        // footer and the application inputs are taken away or made read only.
        OAMessageTextInputBean pageItemApp = (OAMessageTextInputBean)tableRegionBean.findChildRecursive("ValueApp");
        
        //hide the delete item
        webBean.findChildRecursive("AppValueDelete").setRendered(false);
  
        //delete the footer item thru table region Bean
        tableRegionBean.setFooter(null);
        
        //set Application Lov and Text Input Bean read only
        pageItemAppLov.setReadOnly(true);
        pageItemApp.setReadOnly(true);
      }
        
    }     
    // Both transaction values must be present, since toString is called on them.
    // FndProfileOptionId is written back as a String so later reads get a String.
    String profileOptionId = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
    String applicationId = am.getOADBTransaction().getValue("ApplicationId").toString();
    
    //store the profile option id back in the transaction as a string
    am.getOADBTransaction().putValue("FndProfileOptionId",profileOptionId);
    
    Serializable params1[]= {profileOptionId, applicationId};
    // The query runs only once. Later renders that find the view object already executed keep its
    // current rows, including rows added but not yet saved.
    if(!am.findViewObject("FndProfileValueAppVO1").isExecuted())
    {      
        am.invokeMethod("queryApp", params1);      
    }     
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAAdvancedTableBean tableRegionBean = (OAAdvancedTableBean)webBean;
    
    //tableRegionBean
    String tableRegionName = tableRegionBean.getName(pageContext);
    String profileOptionId = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
    String applicationId = am.getOADBTransaction().getValue("ApplicationId").toString();

    // addRow receives the arguments in this order: region name, option id, application id.
    Serializable params[] = {tableRegionName, profileOptionId, applicationId};
    
    //AddRows submitButton Region
    if(tableRegionBean.getName(pageContext).equals(pageContext.getParameter("source")) &&
      "addRows".equals(pageContext.getParameter("event")))      
    {      
      // This runs only when the addRows event's source is this table's own region name, so an
      // addRows event from any other source is ignored here.
      am.invokeMethod("addRow", params); 

      //map to pass to the next page when forwarding
      HashMap map = new HashMap(2);
      map.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
      map.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
      // passes the read only flag to the value define page.
      map.put("ReadOnly", Boolean.FALSE);
      map.put("LevelId", "10002"); //Application Level Id
      
      //forward to the update page.
      pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
	                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                       null, //menu name
         		       map, //pPageParameters   
                       true, //retain AM
                       "Y" );  //add bread crumb
                                    
    } else if((pageContext.getParameter("event") != null && pageContext.getParameter("event").equals("delete")))
   {

      String profileId = pageContext.getParameter("deleteProfileId");
      String applicationIdParam   = pageContext.getParameter("deleteApplicationId");
      String levelId = pageContext.getParameter("deleteLevelId");
      String levelValue = pageContext.getParameter("deleteLevelValue");
      Serializable param[] ={profileId, applicationIdParam, levelId, levelValue, ""};

      // Names are looked up once here. The confirmation dialog shows them, and they travel through
      // the dialog so the deletion message can use them again.
      String profileName = (String) am.invokeMethod("initProfileData", new Serializable [] {profileId} );//get profileName
      String levelValueName = (String) am.invokeMethod("getLevelValueName", new Serializable [] {levelId, levelValue, ""});//get levelValueName

      MessageToken[] tokens = {new MessageToken("PROF_NAME", profileName),
     	   new MessageToken("LEVEL_NAME", "Application "),
     	   new MessageToken("LEVEL_VAL", levelValueName)};

      OAException oae = new OAException("FND","FA_PROFILE_VAL_DELETE",tokens);
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING,oae, null, "", "");
      //retrieve localized strings for button labels.
      String yesButtonMsg = pageContext.getMessage("FND","FA_PROFILE_CAT_DELETE_YES",null);
      String noButtonMsg  = pageContext.getMessage("FND","FA_PROFILE_CAT_DELETE_NO",null);
      //set button labels and behaviors in dialog page.
      dialogPage.setOkButtonItemName("DeleteYesButton");
      // Both buttons post back to this page. Yes arrives as DeleteYesButton in the branch below,
      // and No reaches neither delete branch.
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(yesButtonMsg);
      dialogPage.setNoButtonLabel(noButtonMsg);

      //hashtable object to store the values of profileId.
      Hashtable formParams = new Hashtable(1);
      // Keys and display names round-trip through the dialog's form parameters. The Yes branch
      // reads them back under these same names.
      formParams.put("deleteProfileId",profileId);
      formParams.put("deleteApplicationId",applicationIdParam );
      formParams.put("deleteLevelId",levelId );
      formParams.put("deleteLevelValue",levelValue );
      formParams.put("profileName",profileName );
      formParams.put("levelValueName",levelValueName );
      dialogPage.setFormParameters(formParams);
      //display dialog page with modal message box to confirm or cancel delete operation.
      pageContext.redirectToDialogPage(dialogPage);
    }
     //User clicks "Yes" to delete the selected profile value.
    else if((pageContext.getParameter("DeleteYesButton") != null))
    {

      //Obtain selected profileId in pages stack.
      String profileId = pageContext.getParameter("deleteProfileId");
      //Obtain selected applicationId in pages stack.
      String applicationIdParam   = pageContext.getParameter("deleteApplicationId");
      String levelId = pageContext.getParameter("deleteLevelId");
      String levelValue = pageContext.getParameter("deleteLevelValue");
      String profileName = pageContext.getParameter("profileName");
      String levelValueName = pageContext.getParameter("levelValueName");

      // The empty last argument matches the one passed to getLevelValueName when the dialog was
      // built.
      am.invokeMethod("delete", new Serializable [] {profileId, applicationIdParam, levelId,
     	                 levelValue,""});

      // The display names come from the dialog round trip, not a new lookup, so they describe the
      // row as it was before deletion.
      MessageToken[] tokens = {new MessageToken("PROF_NAME", profileName),
     	   new MessageToken("LEVEL_NAME", "Application "),
     	   new MessageToken("LEVEL_VAL", levelValueName)};

      //show a confirmation message once the profile value is deleted.
      pageContext.putDialogMessage(new OAException("FND", "FA_PROFILE_VAL_DEL_CONFIRM",
                   tokens, OAException.CONFIRMATION, null));

      HashMap map = new HashMap(2);
      map.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
      map.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
      // passes the read only flag to the value define page.
      map.put("ReadOnly", Boolean.FALSE);

      //forward to the update page.
      pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
	                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                       null, //menu name
         		       map, //pPageParameters
                       true, //retain AM
                       "Y" );  //add bread crumb
    } 
    else if(pageContext.getParameter("Update")!=null)
     {    
            // READ_ONLY is set and committed before the forward. Any failure, whatever its cause,
            // is reported as DUPLICATE_ROW and the forward does not happen.
            try
            {               
               //When User clicks "Update" button, sets READ_ONLY attribute to TRUE and 
               //and forwards to the Value Define Page (page UPDATE mode)  
               am.findViewObject("FndProfileValueAppVO1").getCurrentRow().setAttribute("READ_ONLY","true");
               am.getTransaction().commit();  
            }
            catch(Exception e)
            { 
              e.printStackTrace();                        
              // throw OAException instead of the original exception.
              throw new OAException("FND","DUPLICATE_ROW");                       
            }                                           
          //map to pass on to the formpage when forwarding
            HashMap map = new HashMap(2);
            map.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
            map.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
            // passes the read only flag to the value define page.
            map.put("ReadOnly", Boolean.FALSE);
            map.put("LevelId", "10002");// set the level Id to level id for Application Level
            // Create and ClearEntityCache are passed only on the Update forward, not on the add or
            // delete forwards.
            map.put("Create", "Y");
            map.put("ClearEntityCache", "Y");
           //forward to the update page.
            pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
  	                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                         null, //menu name
           		       map, //pPageParameters
                         true, //retain AM
                         "Y" );  //add bread crumb
    }
  }  
}
