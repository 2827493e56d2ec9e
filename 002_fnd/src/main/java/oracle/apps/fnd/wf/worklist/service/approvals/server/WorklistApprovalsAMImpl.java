/*
 * Backs the pages that create and edit worklist approval types. It builds a blank list row or
 * loads an existing one, keeps one criteria row holding the filter SQL in _strFilterCriteria
 * (where :1 binds a list key and :2 a notification attribute name), fills the status lookup and
 * message-name choice lists, and removes item type rows. Both createAppType and
 * populateApprTypeDetails call populateCriteriaKey first, so the list rows carry the id of that
 * criteria row. Every change waits in the module's one database transaction until
 * commitConfiguration writes it all together.
 */
package oracle.apps.fnd.wf.worklist.service.approvals.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Class WorklistApprovalsAMImpl is the application
 * module for the Worklist Approvals Configuration UI.
 */
public class WorklistApprovalsAMImpl extends OAApplicationModuleImpl 
{

    public static final String RCS_ID = 
      "$Header: WorklistApprovalsAMImpl.java 120.0.12020000.6 2016/01/11 15:29:00 wfdev noship $";
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // Filter logic for the default wf message view object instance
    private static final String _strFilterCriteria = 
      "(Message_TYPE,message_name,notification_id) in (select distinct item_type,message_name,wna.notification_id from wf_wl_config_types wt,wf_wl_lists wl,wf_notification_attributes wna where wl.list_key=:1 "+
      "and wt.list_key = wl.list_key\n"+
      " and ((wl.Approvals_type is null)\n"+
      " or (wl.Approvals_type is not null and wl.approvals_type=wna.text_value and wna.name=:2)))";
               
    /**
     * Creates a new Worklist approval type
     *
     */
    public void createAppType() 
    {
        
        WFAppTypeCreateVOImpl figureVO = getWFAppTypeCreateVO1();
        // Max fetch size 0 stops the query from fetching database rows, so the view object holds
        // only the blank row inserted below.
        figureVO.setMaxFetchSize(0);
        // The list id is drawn from the WF_WL_LISTS_S sequence at once, so the row has its key
        // before the user types anything.
        oracle.jbo.domain.Number listId  = getOADBTransaction().getSequenceValue("WF_WL_LISTS_S");
        // The criteria row is reused or created before the list row exists, and any new criteria
        // row also stays pending until commit.
        oracle.jbo.domain.Number criteriaId =  populateCriteriaKey();
        Row row = figureVO.createRow();
        
        //Set default values for the attributes of the row
        row.setAttribute("ListId", listId);
        // Blank strings give the form empty fields; CustomizationLevel is fixed to C and Read to
        // false, where loading an existing type sets Read to true.
        row.setAttribute("ListKey", "");
        row.setAttribute("UserId", -1);
        row.setAttribute("ApplicationId", "");
        row.setAttribute("CriteriaId", criteriaId);
        row.setAttribute("FilterCondition", "");
        row.setAttribute("AdditionalStatusFilters","");
        row.setAttribute("IconFileId", "");
        row.setAttribute("IconFileName", "");
        row.setAttribute("CustomizationLevel", "C");
        row.setAttribute("ApprovalsType", "");
        row.setAttribute("Description", "");
        row.setAttribute("ListName", "");
        row.setAttribute("Read", false );
        // All three audit columns take the session user id, and both dates take the database date
        // rather than the application server clock.
        row.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));                                                              
        row.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));                                                              
        row.setAttribute("LastUpdateLogin",new Integer(getOADBTransaction().getUserId()));    
        row.setAttribute("SecurityGroupId", 0);
        row.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate() );
        row.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
        // The row is inserted and then marked initialized, and an initialized row is not validated
        // or posted until an attribute changes, so leaving without edits writes no list row.
        figureVO.insertRow(row);

        //Mark the new row as initialized
        row.setNewRowState(Row.STATUS_INITIALIZED);        
    }
    
    /**
     * Creates a criteria key in wf_wl_list_criteria table
     *
     */    
    public oracle.jbo.domain.Number populateCriteriaKey(){
        OAViewObjectImpl figureVO = getWFAppTypeCriteriaVO1();
        // Clearing the cache and setting range size -1 make executeQuery return every criteria row
        // fresh from the database in a single range.
        figureVO.clearCache();
        figureVO.setRangeSize(-1);
        figureVO.executeQuery();                
        Row[] rows = figureVO.getAllRowsInRange();
        //If criteria row for List level approval exists then update criteria id. If not create new row
        oracle.jbo.domain.Number criteriaKey = null;
        Row row = null;  
        // Only the first row is used, and its FilterCriteria is overwritten with the constant; for
        // example an existing row with id 42 returns 42 and draws no sequence value.
        if(rows.length >0){
            criteriaKey = (oracle.jbo.domain.Number)rows[0].getAttribute("CriteriaId"); 
            rows[0].setAttribute("FilterCriteria",_strFilterCriteria);                    
        }else{      
            // With no criteria row, a new one gets an id from WF_WL_LIST_CRITERIA_S, the fixed key
            // PRODUCT_LIST_KEY, and is marked SQL based and enabled.
            row = figureVO.createRow();
            criteriaKey  = getOADBTransaction().getSequenceValue("WF_WL_LIST_CRITERIA_S");
            row.setAttribute("CriteriaKey", "PRODUCT_LIST_KEY");        
            row.setAttribute("CriteriaId", criteriaKey);
            row.setAttribute("FilterCriteria",_strFilterCriteria);
            row.setAttribute("SqlBased", "Y");
            row.setAttribute("AdditionalStatusFilter", null);
            row.setAttribute("CustomizationLevel", 'C');
            row.setAttribute("Status", "ENABLED");                
            figureVO.insertRow(row);    
        }
        return criteriaKey;   
    }

    /**
     * Intiialize Status Types VO
     *
     */
    public void initStatusTypes(){
        OAViewObject vo =  (OAViewObject)getFNDLookupsVOStatusTypes();        
        // The lookup query runs only once per view object instance, so later calls from either
        // page keep the rows already fetched.
        if(!vo.isExecuted())    {
            vo.setWhereClause(null); 
            // With the where clause cleared, the view object's own query runs with its first bind
            // set to the lookup type WF_WL_STATUS_TYPES.
            vo.setWhereClauseParam(0, "WF_WL_STATUS_TYPES");
            vo.executeQuery();
        }
    }

    /**
     * Populate details of the approval type being edited
     *
     */
    public void populateApprTypeDetails(String strAppTypeId){
        WFAppTypeCreateVOImpl vo =  getWFAppTypeCreateVO1();          
        // Rows for the given id are loaded before the criteria step, so the loop below can stamp
        // each one.
        vo.initQuery(strAppTypeId);                
        oracle.jbo.domain.Number criteriaId =  populateCriteriaKey();                          
        Row[] rows = vo.getAllRowsInRange();
        // Each loaded row gets Read true and the current criteria id, replacing the id it was
        // stored with.
        for (Row row : rows){
            row.setAttribute("Read", true);
            row.setAttribute("CriteriaId", criteriaId);
        }        
    }

    /**
     * Delete ItemType row
     *
     */
    public void deleteItemType(String strEvtSrcRowRef){
        // The reference string comes from the table event and names the item type row to drop; the
        // removal waits for commit.
        OARow row = (OARow)this.findRowByRef(strEvtSrcRowRef);
        row.remove();
    }

    /**
     * populate messages based on selcted Item Type. Called on query for Message VO lov in configured msg VO
     *
     */
    public void populateMessages(String strEvtSrcRowRef){        
        OARow row = (OARow)this.findRowByRef(strEvtSrcRowRef);   
        // A missing row or an empty ItemType leaves the message list unchanged.
        if(row!=null){
            String itemType = (String)row.getAttribute("ItemType");    
            if(itemType!=null){  
                //Create rows in the Message LOV vo for wf mesages with the selected itemType     
                WFMessageVOImpl figureVO = getWFMessageVO1();
                figureVO.initQuery(itemType);
                figureVO.setRangeSize(-1);                        
                Row[] rows = figureVO.getAllRowsInRange();

                OAViewObjectImpl msgNameVO = getWLMsgNameVO1();                
                // Clearing the cache and setting max fetch size 0 empty the name list and stop it
                // querying, so it holds only the rows built here.
                msgNameVO.clearCache();
                msgNameVO.setMaxFetchSize(0);
                Row row2;
                // One name row is built per message, holding that message's DisplayName; three
                // messages give three choices.
                for (Row row1 : rows) {
                    row2 = msgNameVO.createRow();
                    row2.setAttribute("MessageName", row1.getAttribute("DisplayName"));
                    msgNameVO.insertRow(row2);
                }           
            }         
        }         
    }       

    /**
     * Commit the created/edited worklist approval type
     *
     */
    public void commitConfiguration(){
        // A single commit writes the list, criteria and item type changes together.
        this.getOADBTransaction().commit();
    }

    /**
     * Container's getter for WFAppTypeSearchVO1
     */
    public OAViewObjectImpl getWFAppTypeSearchVO1() {
        return (OAViewObjectImpl)findViewObject("WFAppTypeSearchVO1");
    }

    /** 
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) 
    {
        launchTester("oracle.apps.fnd.wf.worklist.service.approvals.server", 
                     "WorklistApprovalsAMLocal");
    }

    /**
     * Container's getter for WFMessageVO1
     */
    public WFMessageVOImpl getWFMessageVO1() {
        return (WFMessageVOImpl)findViewObject("WFMessageVO1");
    }

    /**
     * Container's getter for FNDLookupsVOStatusTypes
     */
    public OAViewObjectImpl getFNDLookupsVOStatusTypes() {
        return (OAViewObjectImpl)findViewObject("FNDLookupsVOStatusTypes");
    }

    /**
     * Container's getter for WLMsgNameVO1
     */
    public OAViewObjectImpl getWLMsgNameVO1() {
        return (OAViewObjectImpl)findViewObject("WLMsgNameVO1");
    }

    /**
     * Container's getter for WFAppTypeCreateVO1
     */
    public WFAppTypeCreateVOImpl getWFAppTypeCreateVO1() {
        return (WFAppTypeCreateVOImpl)findViewObject("WFAppTypeCreateVO1");
    }

    /**
     * Container's getter for WFAppTypeCriteriaVO1
     */
    public OAViewObjectImpl getWFAppTypeCriteriaVO1() {
        return (OAViewObjectImpl)findViewObject("WFAppTypeCriteriaVO1");
    }

    /**
     * Container's getter for WFConfiguredMsgVO1
     */
    public WFConfiguredMsgVOImpl getWFConfiguredMsgVO1() {
        return (WFConfiguredMsgVOImpl)findViewObject("WFConfiguredMsgVO1");
    }

    /**
     * Container's getter for WFCreateToConfigTypeVL1
     */
    public ViewLinkImpl getWFCreateToConfigTypeVL1() {
        return (ViewLinkImpl)findViewLink("WFCreateToConfigTypeVL1");
    }
}
