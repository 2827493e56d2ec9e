/*
 * Drives a role-administration page on which an administering role defines criteria, meaning sets
 * of roles it may manage, together with the privileges it holds over them. processRequest
 * initialises the page through the application module and binds the Go and Populate buttons'
 * disabled state to view-object attributes. processFormData saves pending edits on plain submits,
 * taking the existing or new path from the "CriteriaType" transaction transient value.
 * processFormRequest then sends requests that carry an "event" parameter to the partial-page
 * handler and all others to the button handler. State moves between requests through transaction
 * transient values, and the data work is done by application module methods called by name.
 */
package oracle.apps.fnd.umx.roleAdmin.webui;

import java.io.Serializable;
import java.util.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Holds no per-request fields; all state between requests lives in the database transaction's
 * transient values and in the application module.
 */
public class RoleAdministrationCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RoleAdministrationCO.java 120.28 2010/02/26 12:55:09 devuser ship $";
  /**
   * Evaluated when the class is initialised, so the header string is registered with VersionInfo
   * once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * These two values are stored under "CriteriaType" and passed to application module methods;
     * processFormData tests only for EXISTING, so any other non-null value takes the new-criteria
     * save path.
     */
    static final String EXISTING_CRITERIA = "EXISTING";
    static final String NEW_CRITERIA      = "NEW";
    

  /**
   * Method to add new role privillages
   * 
   */
  public void addNewRolePrivilages(OAPageContext pageContext, 
                                   OAApplicationModule am, 
                                   String accessRoleName, 
                                   String criteriaType)
  {
     // An unchecked checkbox is not posted, so only a parameter's presence counts: present gives
     // "1" and absent gives "0". For example, with only canCreate ticked the map holds
     // canCreate="1" and the other six keys "0".
     HashMap hmPrivilages = new HashMap();  
     hmPrivilages.put("canCreate", (pageContext.getParameter("canCreate") == null)?"0":"1"); 
     hmPrivilages.put("canUpdate", (pageContext.getParameter("canUpdate") == null)?"0":"1"); 
     hmPrivilages.put("canCreateGrant", (pageContext.getParameter("canCreateGrant") == null)?"0":"1"); 
     hmPrivilages.put("canAlterHierarchy", (pageContext.getParameter("canAlterHierarchy") == null)?"0":"1"); 
     hmPrivilages.put("canAssign", (pageContext.getParameter("canAssign") == null)?"0":"1"); 
     hmPrivilages.put("canRevoke", (pageContext.getParameter("canRevoke") == null)?"0":"1"); 
     hmPrivilages.put("securityWizard", (pageContext.getParameter("securityWizard") == null)?"0":"1"); 

     Serializable param[] = {accessRoleName, criteriaType, hmPrivilages};
     // The explicit signature lets invokeMethod match the application module method that takes
     // (String, String, HashMap) rather than relying on the runtime classes of the arguments.
     Class sig[] = new Class[3];
    try
    {
         // Class.forName declares the checked ClassNotFoundException, which is one reason these
         // lookups sit inside the try.
         sig[0] = Class.forName("java.lang.String");
         sig[1] = Class.forName("java.lang.String");
         sig[2] = Class.forName("java.util.HashMap");            
         
      //Add Roles.     
         Boolean boolPassed = (Boolean)am.invokeMethod("addRolePrivilages", param, sig);
         // A false result is treated as a duplicate criteria name. The new-criteria section is
         // re-enabled, and DuplicateCriteriaName is flagged so that the next saveNewCriteria takes
         // the edited CriteriaName from the request before the error is shown.
         if(boolPassed.booleanValue() == false)
         {
            am.invokeMethod("handleCriteriaChangeEvent", new Serializable[]{"", "ENABLE_NEW_CRITERIA"});
            am.getOADBTransaction().putTransientValue("DuplicateCriteriaName", "true");
            throw new OAException("FND", "UMX_FGA_DUPLICATE_ROLESET_ERR");    
         }
         
       
    }
    catch(Exception e)
    {
      // Every failure in the block, including the OAException raised for a duplicate name just
      // above, passes through wrapperException before it reaches the caller.
      throw OAException.wrapperException(e);
    }
    
  }



  /**
   * Method to clear all the transaction values.
   * 
   */
  private void clearTransactionValues(OADBTransaction txn)
  {
     // Removes every key this controller uses except CriteriaType and adminRole. Callers set
     // CriteriaType themselves, so a value stored before the clear survives it.
     txn.removeTransientValue("roleSetId");
     txn.removeTransientValue("PopulateOptions");    
     txn.removeTransientValue("criteriaName");
     txn.removeTransientValue("roleCode");
     txn.removeTransientValue("roleAppl");
     txn.removeTransientValue("roleCat");
     txn.removeTransientValue("DuplicateCriteriaName");
     txn.removeTransientValue("bulkSelectionValue");

  }
  
  
  /**
   * Method to check null or empty.
   * 
   */      
   private boolean isNull(String param)
   {
     // Whitespace-only text counts as empty, so "   " returns true just as null does.
     if(param == null || param.trim().equals("") )
      return true;

      return false;
      
   }  


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.umx.RoleAdministrationCO.processformdata.begin","",OAFwkConstants.PROCEDURE);
    super.processFormData(pageContext, webBean);
    
    // On the same page when we handle GO or Picklist, we do not save the changes.
    String eventParam = pageContext.getParameter("event");
    String goParam = pageContext.getParameter("GoButton");
    String populateParam = pageContext.getParameter("PopulateFromCriteria");
    String resetExistingParam = pageContext.getParameter("ResetExistingCriteria");    
    String resetNewParam = pageContext.getParameter("ResetNewCriteria");
    
    // Saving happens only on a plain submit: none of the Go, Populate or Reset buttons pressed and
    // no partial-page event. Any other submit, such as DeleteCriteria, still passes this test and
    // saves before processFormRequest handles it.
    if((goParam == null)  && (populateParam == null)  && (resetExistingParam == null)  && 
           (resetNewParam == null) && (eventParam == null || eventParam.trim().equals("")))
    {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        // check for criteria type and perform save operation.
        String criteriaType = (String)am.getOADBTransaction().getTransientValue("CriteriaType");
        if(criteriaType != null)
        {
           if(criteriaType.equals(RoleAdministrationCO.EXISTING_CRITERIA))
              saveExistingCriteria(pageContext, webBean);
           else
              saveNewCriteria(pageContext, webBean);
        }
    }
       
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.umx.RoleAdministrationCO.processformdata.end","",OAFwkConstants.PROCEDURE);
  }


   /**
    * Form Submit Handler
    * */
   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {

     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.umx.RoleAdministrationCO.processformrequest.begin","",OAFwkConstants.PROCEDURE);
     super.processFormRequest(pageContext,webBean);
		String pageMode = pageContext.getParameter("UmxPageMode");
        // The role name is read from the request and falls back to the "_umxRoleName" transaction
        // value when absent. The result is then published to the database transaction as
        // "adminRole".
        String bceReadOnly = pageContext.getParameter("AccessRoleName");
        String eventParam = pageContext.getParameter("event");
        OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();
		
		// If the role name is not on the request, take it from the transaction
		if (null == bceReadOnly)
        {
          bceReadOnly = (String)pageContext.getTransactionTransientValue("_umxRoleName");
        }
        txn.putTransientValue("adminRole", bceReadOnly);
		
       // If event param contains something then the post from picklist or link.
       if(eventParam != null && !eventParam.equals("")) 
         processPPREvents(pageContext, webBean);
       else // button need form submits. 
         processFormSubmits(pageContext, webBean);
       
       if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.umx.RoleAdministrationCO.processrequest.end","",OAFwkConstants.PROCEDURE);
   }
   
   
    /**
     * Method to process form submits 
     * 
     */
    private void processFormSubmits(OAPageContext pageContext, OAWebBean webBean)
    {
      // find out which button was pressed.
       String goButton = pageContext.getParameter("GoButton");
       String populateButton = pageContext.getParameter("PopulateFromCriteria");
       String accessRoleName = pageContext.getParameter("AccessRoleName");
       String resetExistingCriteria = pageContext.getParameter("ResetExistingCriteria");
       String resetNewCriteria = pageContext.getParameter("ResetNewCriteria");
       String deleteCriteria = pageContext.getParameter("DeleteCriteria");       
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OADBTransaction txn = am.getOADBTransaction();
       
       // Buttons are tested in a fixed order, and at most one branch runs per request.
       if(null != goButton)
       {
           // Discard all changes, in case there are any for existing set.
           pageContext.getRootApplicationModule().getTransaction().rollback();
           
           // clear transaction values.
           clearTransactionValues(txn);
                 
           // Returns a message key when the search fields fail validation; in that case no filter
           // values are written, and CriteriaType and the role query are skipped.
           String errorMsg = setTransactionParamsForNewCriteria(pageContext, txn);
          
          if(errorMsg == null)
          {
             // Query all the roles.
             txn.putTransientValue("CriteriaType", RoleAdministrationCO.NEW_CRITERIA); 
             am.invokeMethod("queryRolesForNewCriteria");
          }
             // The section is refreshed with "NEWGO" whether or not validation failed, so the page
             // is reset before the error below is raised.
             am.invokeMethod("handleCriteriaChangeEvent", new Serializable[]{accessRoleName, "NEWGO"});
     
            if(errorMsg != null)
               throw new OAException("FND", errorMsg); 
         
       }
       else if(null != populateButton)
        {
           // AssignedCriteria carries the id of the role set chosen in the pop list. When it is
           // null or empty this branch does nothing, not even the rollback.
           String roleSetId = pageContext.getParameter("AssignedCriteria");
           String populateOptions = pageContext.getParameter("PopulateOptions");
           
           // A missing populate option defaults to "ALL".
           if( populateOptions == null)
              populateOptions = "ALL";
           
           if((roleSetId != null) && !(roleSetId.equals("")))
           {
                  // Discard all changes, in case there are any for any new
                  pageContext.getRootApplicationModule().getTransaction().rollback();
                  // clear transaction values.
                  clearTransactionValues(txn);
                   
                  // As we are going to populate, store populate options and 
                  // criteria name to transaction.
                  txn.putTransientValue("roleSetId", roleSetId); 
                  // roleSetId and PopulateOptions are stored after the clear above, so they
                  // describe only the criteria now being populated.
                  txn.putTransientValue("PopulateOptions", populateOptions);

                  Serializable param[] = {accessRoleName, roleSetId, populateOptions};

                  txn.putTransientValue("CriteriaType", RoleAdministrationCO.EXISTING_CRITERIA);
                  am.invokeMethod("populateExistingCriteria", param);
                  
           }
           
       }
       else if(null != resetExistingCriteria)
       {
           // Discard all changes
           pageContext.getRootApplicationModule().getTransaction().rollback();
           
           // DvO Refresh
           txn.putTransientValue("CriteriaType", RoleAdministrationCO.EXISTING_CRITERIA);
           // The clear comes after the refresh, so the application module call still sees the
           // previous transient values.
           am.invokeMethod("handleCriteriaChangeEvent", new Serializable[]{accessRoleName, "EXISTING"});
           clearTransactionValues(txn);
       }
       else if(null != resetNewCriteria)
       {
           // Discard all changes
           pageContext.getRootApplicationModule().getTransaction().rollback();
           
           // Mirrors the existing-criteria reset but marks the page as NEW and refreshes with
           // "NEW".
           txn.putTransientValue("CriteriaType", RoleAdministrationCO.NEW_CRITERIA);
           // DvO Refresh
           am.invokeMethod("handleCriteriaChangeEvent", new Serializable[]{accessRoleName, "NEW"});
           clearTransactionValues(txn);
       }
       else if(null != deleteCriteria)
       {
           
            
          //store Criteria type
          txn.putTransientValue("CriteriaType", RoleAdministrationCO.EXISTING_CRITERIA);          
          // The id saved by Populate is preferred. When it is null, blank or "0", the pop-list
          // selection is used instead; for example, a stored "0" with AssignedCriteria "42"
          // deletes set 42.
          String roleSetId = (String)txn.getTransientValue("roleSetId");
          
          if(roleSetId == null || roleSetId.trim().equals("") || roleSetId.trim().equals("0"))
          {
             String roleSetIdFromPopList = pageContext.getParameter("AssignedCriteria");
             if(roleSetIdFromPopList != null && !roleSetIdFromPopList.trim().equals("") )
                  roleSetId = roleSetIdFromPopList;
          }
          
          if((roleSetId != null) && !(roleSetId.trim().equals("")))
          {
               // Discard all changes, in case there are any for existing set.
            pageContext.getRootApplicationModule().getTransaction().rollback();

                // Get the selected criteria name
              txn.putTransientValue("CriteriaType", RoleAdministrationCO.EXISTING_CRITERIA);
              Serializable crParam[] = {roleSetId};
              // The name is read before the delete so that the confirmation message can still show
              // it.
              String critName = (String) am.invokeMethod("getSelectedCriteriaName", crParam);

              Serializable param[] = {roleSetId, accessRoleName};
              am.invokeMethod("deleteCriteria", param);
              // Commit the deletion
              pageContext.getRootApplicationModule().getTransaction().commit();

              // DvO Refresh
              am.invokeMethod("handleCriteriaChangeEvent", new Serializable[]{accessRoleName, "EXISTING"});

              // clear transaction values.
              clearTransactionValues(txn);
              // throw note
              throw new OAException("FND", "UMX_FGA_DELETE_CONFIRM_MSG",
                                       new MessageToken[] 
                                             { new MessageToken("CRITERIA_NAME", critName) },                                                      
                                                 OAException.CONFIRMATION,  null); 
          } 
          
       }
       
       
    }
   
   
   /**
    * Method to process post from events defined at PPR
    * 
    */
   private void processPPREvents(OAPageContext pageContext, OAWebBean webBean)
   {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       
       String event = pageContext.getParameter("event");
       String accessRoleName = pageContext.getParameter("AccessRoleName");
       // criteriaType stays "" for events not listed below; selectToggle records whether the All
       // Roles checkbox was ticked.
       String criteriaType = "";
       int selectToggle = 0;
       // Both show events are rewritten to "ChangeCriteriaAction" so that the shared clear and
       // refresh at the end of the method run for them.
       if("ShowExistingCriteria".equals(event))
       {
          criteriaType = RoleAdministrationCO.EXISTING_CRITERIA;
          event = "ChangeCriteriaAction";
          pageContext.getApplicationModule(webBean).getOADBTransaction().putTransientValue("CriteriaType", RoleAdministrationCO.EXISTING_CRITERIA);
       }
       else if("ShowNewCriteria".equals(event))
       {
          criteriaType = RoleAdministrationCO.NEW_CRITERIA;
          event = "ChangeCriteriaAction";
          pageContext.getApplicationModule(webBean).getOADBTransaction().putTransientValue("CriteriaType", RoleAdministrationCO.NEW_CRITERIA);
       }
       else if("AllRolesAction".equals(event))
       {
           String valueAllRoles = pageContext.getParameter("AllRoles");
           criteriaType = RoleAdministrationCO.NEW_CRITERIA; 
           // A ticked checkbox posts "on", which sets selectToggle to 1; that later turns
           // criteriaType into "ALL". Unticked leaves it as NEW.
           if((valueAllRoles != null) && (valueAllRoles.equalsIgnoreCase("on")) )
              selectToggle = 1;
           else 
              selectToggle = 0;
           
       }
       else if("AllRolesInCriteriaAction".equals(event))
       {
           String valueAllRolesInCriteria = pageContext.getParameter("AllRolesInCriteria");
           
           // The checkbox state is sent to handleCriteriaChangeEvent as one of two special
           // criteriaType strings instead of EXISTING or NEW.
           if((valueAllRolesInCriteria != null ) && (valueAllRolesInCriteria.equalsIgnoreCase("on")) )
               criteriaType = "AllRolesInCriteriaChecked"; 
           else 
               criteriaType = "AllRolesInCriteriaUnChecked";
           
       }
       // handle advance table change search option
       else if("AdvTableChangeSearchOptEvent".equals(event))
       {
       
           String searchBy  = pageContext.getParameter("AdvTableSearchOption");
           // The option is reduced to two values: null becomes ADV_FILTER_SHOW_ALL and any value
           // other than that becomes ADV_FILTER_OTHERS.
           if(searchBy == null)
              searchBy = "ADV_FILTER_SHOW_ALL";
           else if(!searchBy.equals("ADV_FILTER_SHOW_ALL"))
              searchBy = "ADV_FILTER_OTHERS";               
 
           am.invokeMethod("handleCriteriaChangeEvent",  new Serializable[]{accessRoleName, searchBy});
       }
       // handle advance table go button event
       else if("AdvTableSearchEvent".equals(event))
       {
          String searchBy = pageContext.getParameter("AdvTableSearchOption"); 
          String searchType = pageContext.getParameter("AdvTableSearchValue");          
          // The raw search option and search value go straight to filterAdvTable, with no
          // validation here.
          Serializable[] params = { searchBy,  searchType};
          am.invokeMethod("filterAdvTable",  params);
       }
       else if("SelectAllRolesEvent".equals(event))
       {
          // The four select events share one method; the second argument chooses select ("Y") or
          // unselect ("N"), and the third chooses the rows affected, displayed rows or rows in the
          // criteria.
          am.invokeMethod("selectAllRowsInCriteria",  new Serializable[]{accessRoleName, "Y", "ROLES_DISPLAYED"});
       }
       else if("UnselectAllRolesEvent".equals(event))
       {
          am.invokeMethod("selectAllRowsInCriteria",  new Serializable[]{accessRoleName, "N", "ROLES_DISPLAYED"});
       }
       else if("SelectAllInCriteriaEvent".equals(event))
       {
          am.invokeMethod("selectAllRowsInCriteria",  new Serializable[]{accessRoleName, "Y", "ROLES_IN_CRITERIA"});
       }
       else if("UnselectAllInCriteriaEvent".equals(event))
       {
          am.invokeMethod("selectAllRowsInCriteria",  new Serializable[]{accessRoleName, "N", "ROLES_IN_CRITERIA"});
       }   
       
       // Store it toggle status.
       if(selectToggle == 1)
          criteriaType = "ALL";       
       
       // This fallback comes after the branches above, so only the handleCriteriaChangeEvent call
       // at the end of this method uses the transaction value.
       if (null == accessRoleName)
         {
           accessRoleName = (String)pageContext.getTransactionTransientValue("_umxRoleName");
         }

       // Transient values are cleared only when switching criteria; the CriteriaType stored in
       // that branch survives because the clear does not remove it.
       if("ChangeCriteriaAction".equals(event) )
       {
            OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();
            clearTransactionValues(txn);
       }

        // if event is not any of the table events, call handle dvo view link event
        if("ChangeCriteriaAction".equals(event) || "AllRolesAction".equals(event) || "AllRolesInCriteriaAction".equals(event))
          am.invokeMethod("handleCriteriaChangeEvent", new Serializable[]{accessRoleName, criteriaType});
       
       
   }
   
   /**
    * Procedure to handle any user interface logic before the page is
    * rendered.
    * @param pageContext the current OA page context
    * @param webBean the web bean corresponding to the region
    */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.umx.RoleAdministrationCO.processrequest.begin","",OAFwkConstants.PROCEDURE);
    super.processRequest(pageContext, webBean);
        
        String pageMode = pageContext.getParameter("UmxPageMode");
        String accessRoleName = pageContext.getParameter("AccessRoleName");  
        
        // EDIT mode requires a non-blank role name and stops with an error without one.
        if("EDIT".equals(pageMode))
        {
            if(accessRoleName == null || accessRoleName.trim().equals(""))
                 throw new OAException("FND", "UMX_ROLE_ADMIN_ROLE_NULL");
        }
        
        OAApplicationModule am = pageContext.getApplicationModule(webBean); 
        
        OAMessageChoiceBean  pickListBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("CategoryPopList");
        // Turning off pick-list caching makes the category list rebuild its values instead of
        // reusing cached ones.
        pickListBean.setPickListCacheEnabled(false);
        
        OASubmitButtonBean goButtonBean = (OASubmitButtonBean)webBean.findChildRecursive("GoButton");
        // Binding DISABLED_ATTR to the DisableGoButton attribute of RolesShuttlePVO lets the
        // application module enable or disable the button by changing data, with no controller
        // code on later requests.
        OADataBoundValueViewObject goButtonDBValue = new OADataBoundValueViewObject(webBean, "DisableGoButton", "RolesShuttlePVO");
        goButtonBean.setAttributeValue(DISABLED_ATTR, goButtonDBValue);
        
        OASubmitButtonBean populateButtonBean = (OASubmitButtonBean)webBean.findChildRecursive("PopulateFromCriteria");
        OADataBoundValueViewObject populateButtonValue = new OADataBoundValueViewObject(webBean, "DisableExistingCriteria", "RolesShuttlePVO");
        populateButtonBean.setAttributeValue(DISABLED_ATTR, populateButtonValue);
                        
        // The page starts in EXISTING mode, matching the CriteriaType stored at the end of this
        // method.
        Serializable params[] = {"", accessRoleName, RoleAdministrationCO.EXISTING_CRITERIA};
        am.invokeMethod("initializePage", params);
        
        // The category pick list is filled from the UMX_CATEGORY_LOOKUP lookup type.
        params = new Serializable[]{"UMX_CATEGORY_LOOKUP"};
        am.invokeMethod("initializeCategory", params);
        pageContext.getApplicationModule(webBean).getOADBTransaction().putTransientValue("CriteriaType", RoleAdministrationCO.EXISTING_CRITERIA);
       if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.umx.RoleAdministrationCO.processrequest.end","",OAFwkConstants.PROCEDURE);
  }
  

  /**
    * Method to handle all form posts from any criteria sections.
    * */
   private void saveExistingCriteria(OAPageContext pageContext, OAWebBean webBean)
   {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       
       // The bulk selection value sets the operation: "Y" gives ADD_ALL, any other non-null value
       // gives REMOVE_ALL (for example "N"), and null skips the bulk update.
       String exBulkSelectionValue = (String)am.getOADBTransaction().getTransientValue("bulkSelectionValue");
       if(exBulkSelectionValue != null)
       {
          String oper = "ADD_ALL";
          
          if(exBulkSelectionValue.equals("Y"))
             oper = "ADD_ALL";
          else 
             oper = "REMOVE_ALL";
             
            am.invokeMethod("bulkUpdateRoleSet", new Serializable[]{oper,  RoleAdministrationCO.EXISTING_CRITERIA});
       }
       
   }
   
   
   /**
    * Save the added roles.
    * 
    */
   private void saveNewCriteria(OAPageContext pageContext, OAWebBean webBean)
   {
      
       String accessRoleName = pageContext.getParameter("AccessRoleName");        
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OADBTransaction txn = am.getOADBTransaction();
       // This save path always uses NEW; the only exception is the AllRoles shortcut below, which
       // passes "ALL" directly.
       String criteriaType = RoleAdministrationCO.NEW_CRITERIA;
       String allRolesValue = pageContext.getParameter("AllRolesInCriteria");
       String bulkSelectionValue = (String)pageContext.getApplicationModule(webBean).getOADBTransaction().getTransientValue("bulkSelectionValue");
       if(null == accessRoleName)
       {
           accessRoleName = (String)pageContext.getTransactionTransientValue("_umxRoleName");
       }
           
       
       // When the All Roles checkbox is posted, privileges are saved under type "ALL" and the
       // method returns, skipping filter validation and the bulk update.
       if(pageContext.getParameter("AllRoles") != null)
       {
           addNewRolePrivilages(pageContext, am, accessRoleName,"ALL");
           return;
       }
       
       if((allRolesValue != null) && (allRolesValue.equalsIgnoreCase("on")))
       {
           // With All Roles In Criteria ticked, the filter values are re-read from the request, so
           // a save can succeed without pressing Go first.
           String errorMsg = setTransactionParamsForNewCriteria(pageContext, pageContext.getApplicationModule(webBean).getOADBTransaction());
           
           if(errorMsg != null)
               throw new OAException("FND", errorMsg);
       }
       
      
       // After a duplicate-name failure, the name the user has since edited replaces the stored
       // criteriaName, so the retried save uses it.
       if((txn.getTransientValue("DuplicateCriteriaName")) != null) 
            txn.putTransientValue("criteriaName", pageContext.getParameter("CriteriaName"));

        // The filters are read back from the transaction, where Go or the step above put them, and
        // checked again, so a save without a valid search fails with the same message key.
        String roleCode = (String )txn.getTransientValue("roleCode");
        String roleAp = (String )txn.getTransientValue("roleAppl");
        String roleCategory = (String )txn.getTransientValue("roleCat");

            
     //validate search input
     String errMessage = validateSearchInput(roleCode, roleAp, roleCategory);
     if(errMessage != null)
        throw new OAException("FND", errMessage);        
    
     addNewRolePrivilages(pageContext, am, accessRoleName, criteriaType);
             
     
     // && binds tighter than ||, so either a ticked All Roles In Criteria checkbox or a bulk value
     // of "Y" adds every role after the privileges are saved.
     if((allRolesValue != null ) && (allRolesValue.equalsIgnoreCase("on")) || 
         (bulkSelectionValue != null ) && (bulkSelectionValue.equals("Y")))
     {
        am.invokeMethod("bulkUpdateRoleSet", new Serializable[]{"ADD_ALL",  criteriaType});
     }
           
 
   }
   
   
   /**
    * Method to set transaction parameters for new criteria
    * 
    */
   private String setTransactionParamsForNewCriteria(OAPageContext pageContext, OADBTransaction txn)
   {
       String errMessage;
       String roleParam = pageContext.getParameter("roleAppl");
        String categoryParam = pageContext.getParameter("CategoryPopList");
        String criteriaName = pageContext.getParameter("CriteriaName");
        String roleDisplayName = pageContext.getParameter("SearchInput");
        
        //validate search input
        errMessage = validateSearchInput(roleDisplayName, roleParam, categoryParam);
        // Validation runs before any write, so a rejected search leaves the earlier filter values
        // in the transaction.
        if(errMessage != null)
        {   
          return errMessage;// return validation code.
        }
        
        // Put information to transaction which will be used to filter the given output
        txn.putTransientValue("roleCode", roleDisplayName == null ? null : roleDisplayName.toUpperCase());
        txn.putTransientValue("roleAppl", roleParam);
        txn.putTransientValue("roleCat", categoryParam);
        txn.putTransientValue("criteriaName", criteriaName);

      return null;
   }
   
   
   /**
    * Method to validate search input
    * 
    */
   private String validateSearchInput(String roleDisplayName, String roleParam, String categoryParam)
   {
     // A search with all three fields blank is rejected as a blind search.
     if( isNull(roleDisplayName)  && isNull(roleParam)  && isNull(categoryParam)  )
      return "UMX_FGA_BLIND_SEARCH_ERR";
    
     if(!(isNull(roleDisplayName) ))
     {
      
        int count = 0;
        // A role name must hold at least four characters other than the wildcards % and _, counted
        // after trimming. "AB%_C" has three and fails, and "ABCD%" has four and passes. A blank
        // name skips this check when an application or category is given.
        char[] c = roleDisplayName.trim().toCharArray();
        for(int i=0; i<c.length; i++)
        {
           if(c[i] != '%' && c[i] != '_') 
             count++;
        }
        if(count < 4)
         return "UMX_FGA_INVALID_LENGTH_ERR";
     }
    return null;
      
   }
}
