/*
 * Runs the worklist notification search page. On render it may clear or restore a saved search
 * from the session, hides admin-only fields from users who are not workflow administrators,
 * attaches user lists of values and shows or hides buttons. On submit it either runs a new search
 * or hands the pressed worklist action to WorklistActionUtil. executeVOQuery collects twelve
 * criteria, from the request or from a saved map, and works out the recipient role and its
 * originating system. It passes them to the view object's initQuery method, then either saves the
 * criteria in the session under NTF_SEARCH_CRITERIA or writes them back into the fields through
 * populateSearchFields. That session map is how a later render repeats the last search.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.directory.server.Role;

/**
 * The NtfSearchCO class is the controller for the NotifSearchPG page.
 * The Worklist query can be initiated by this page.
 * 
 */
public class NtfSearchCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: NtfSearchCO.java 120.13 2009/07/22 10:07:54 jdoe ship $";

  /**
   * Registers the version string while the class loads; keeping the boolean result is what makes
   * the call run during static initialization.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Session key for the HashMap of the last search. executeVOQuery writes it after a Go search,
   * processRequest reads it to repeat the search, and a clearAll=Y request removes it.
   */
  public static final String NTF_SEARCH_CRITERIA = "NTF_SEARCH_CRITERIA";
  /**
   * Name of the profile option that processRequest checks; the respond button is rendered only
   * when its value equals "Y", ignoring case.
   */
  static final String ENABLE_BULK_RESPONSE ="WF_BULK_RESPONSE";

  /**
   * Procedure to perform pre rendering processing
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region for this 
   *                controller
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Removing the saved criteria here, before they are read below, makes the page render as a
    // blank search with no rerun.
    String clearAll = pageContext.getParameter("clearAll");
    if((clearAll != null) && (clearAll.equalsIgnoreCase("Y")))
        pageContext.removeSessionValueDirect(NTF_SEARCH_CRITERIA);

    
    OAApplicationModule am = 
    	pageContext.getApplicationModule(webBean);

    OADBTransaction txn = 
        pageContext.getApplicationModule(webBean).getOADBTransaction();
    // The result is "Y" for a workflow administrator. It decides which fields are shown here, and
    // in executeVOQuery it decides whether the recipient comes from the form or is fixed to the
    // signed-in user.
    String adminRole = Role.isWorkflowAdminRole(txn.getUserName(), txn);
    
    NtfUtil util = new NtfUtil(am, txn);
    
    // check if we come here after a query
    HashMap searchCriteria = 
        (HashMap)pageContext.getSessionValueDirect(NTF_SEARCH_CRITERIA);
    
    // cleanup sub component invoked through the sub-component areas
    clearSessionValues(pageContext);    

    /*** pick lists initialization needs to be here and not in VO ***/    
    initPickList(webBean);
       
    // Table's selection text.
    OATableBean tb = 
    	(OATableBean)webBean.findChildRecursive("NtfWorklist");
    // The text shown with the table's row selection control comes from the FND message
    // WF_SELECT_NOTIFICATIONS.
    String selectstr = pageContext.getMessage("FND","WF_SELECT_NOTIFICATIONS",null);
    tb.setTableSelectionText(selectstr);
    
    // For anyone else, executeVOQuery always searches their own notifications, so the notification
    // id, owner and recipient fields are hidden and a different search tip is shown.
    if (!adminRole.equals("Y"))
    {
        ((OAMessageTextInputBean)
            webBean.findIndexedChildRecursive("NotificationID")).
            setRendered(false);
        webBean.findIndexedChildRecursive("OwnerName").setRendered(false);
        webBean.findIndexedChildRecursive("To").setRendered(false);

        ((OAStaticStyledTextBean)
            webBean.findIndexedChildRecursive("SearchTip")).setText(
            pageContext.getMessage("FND","WF_WORKLIST_SEARCH",null));
    }
    else if(searchCriteria == null)//individual search criteria are done later if searchCriteria not null
    {
      // initialize ownerName list of values
       webBean.findChildRecursive("OwnerName").addIndexedChild(
                   util.getUserLOV(pageContext, "OwnerInternal",
                                   null, 
                                   "/oracle/apps/fnd/wf/worklist/webui/NotifSearchPG",
                                   "0",
                                   pageContext.getMessage("FND","WF_OWNER_TYPE_SHORT_DESC",null),
                                   pageContext.getMessage("FND","WF_OWNER_NAME_SHORT_DESC",null))
       );
    
        // The recipient list of values is built the same way as the owner one, with a null
        // starting value because there is no saved search to restore.
        webBean.findChildRecursive("To").addIndexedChild(
                   util.getUserLOV(pageContext, "ToInternal",
                                   null, 
                                   "/oracle/apps/fnd/wf/worklist/webui/NotifSearchPG",
                                   "0",
                                   pageContext.getMessage("FND","WF_TO_TYPE_SHORT_DESC",null),
                                   pageContext.getMessage("FND","WF_TO_NAME_SHORT_DESC",null))
       );                                                 
    }

    // The From list of values applies to every user. It is added here only when no saved search
    // exists, because otherwise populateSearchFields adds it with the saved value, and doing both
    // would attach it twice.
    if(searchCriteria == null)//individual search criteria are done later if searchCriteria not null
    {
      // initialize fromName list of values
       webBean.findChildRecursive("From").addIndexedChild(
                   util.getUserLOV(pageContext, "FromInternal",
                                   null, 
                                   "/oracle/apps/fnd/wf/worklist/webui/NotifSearchPG",
                                   "0",
                                   pageContext.getMessage("FND","WF_FROM_TYPE_SHORT_DESC",null),
                                   pageContext.getMessage("FND","WF_FROM_NAME_SHORT_DESC",null))
      );
    }
    
    // hide the resend e-mail button on this page
    ((OASubmitButtonBean)
        webBean.findIndexedChildRecursive("NtfResendEmail")).
        setRendered(false);
         
    // remember the current page as the return link
    pageContext.putSessionValue("WFWLRTRNTOLNK", pageContext.getCurrentUrl());
    
    // Reruns the saved search with usePageContext false, which also refills the fields from the
    // map. This comes after initPickList, so the saved choice values replace its defaults.
    if(searchCriteria != null)
      executeVOQuery(pageContext, webBean, false, adminRole, searchCriteria); 

    // show the respond button only if bulk response is enabled
    if("Y".equalsIgnoreCase(pageContext.getProfile(ENABLE_BULK_RESPONSE))){
      // The respond button is looked up the same way in both branches; only the rendered flag
      // differs, depending on the bulk-response profile.
      OAWebBean respondLevelButton =
      webBean.findIndexedChildRecursive("NtfRespond");
      respondLevelButton.setRendered(true);
    }else{
      OAWebBean respondLevelButton =
        webBean.findIndexedChildRecursive("NtfRespond");
      respondLevelButton.setRendered(false);
    }
  }
  
  /** 
   * Procedure to handle the actions posted from this page
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region for this 
   *                controller
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Handles the page's form submits after the framework's own processing.
    super.processFormRequest(pageContext, webBean);
    
    // take no action if phase 1 of lov was triggered
    if(pageContext.isLovEvent() || 
        "lovPrepare".equals(pageContext.getParameter("event")))
        return;
      
    OAApplicationModule am = 
    	pageContext.getApplicationModule(webBean);

    OADBTransaction txn = 
        pageContext.getApplicationModule(webBean).getOADBTransaction();
    
    // get the table 
    OATableBean tb = 
    	(OATableBean)webBean.findChildRecursive("NtfWorklist");
    
    // Reads the search view object and the admin flag again, because nothing is carried over from
    // processRequest.
    OAViewObject currentVO = 
        (OAViewObject)am.findViewObject("SearchWorklistVO");
    
    String adminRole = Role.isWorkflowAdminRole(txn.getUserName(), txn);
    
    // Each action is tested with a separate if, not an else-if, so every button parameter present
    // in the request runs its handler in the order written below.
    String goEvent = pageContext.getParameter("Go");
   
    // Go starts a new search from the request fields and passes no map, so executeVOQuery builds a
    // new map and saves it for later renders.
    if(goEvent != null)
      executeVOQuery(pageContext, webBean, true, adminRole, null);  
    
    String reassignEvent = pageContext.getParameter("NtfReassign");
    
    if(reassignEvent != null)
       WorklistActionUtil.reassign(pageContext, tb);
    
    String viewDetailsEvent = pageContext.getParameter("NtfViewDetails");
    if(viewDetailsEvent != null)
       WorklistActionUtil.viewDetails(pageContext, tb);
       
    String reSendEvent = pageContext.getParameter("NtfResendEmail");
    if(reSendEvent != null)
        WorklistActionUtil.resend(pageContext, tb);

    String responseEvent = pageContext.getParameter("NtfRespond");
    if(responseEvent != null)
        WorklistActionUtil.respond(pageContext, tb);

       
    // Close All only opens a confirmation dialog; the actual close runs on a later request that
    // carries the "close" parameter handled next.
    String closeAllEvent = pageContext.getParameter("NtfCloseAll");
    if(closeAllEvent != null)
        WorklistActionUtil.displayConfirmDialog(pageContext, tb);
        
    // The "close" parameter comes back from the confirmation dialog, and
    // WorklistActionUtil.closeAll then acts on the whole region bean rather than the table.
    String closeEvent =pageContext.getParameter("close");
    if(closeEvent !=null)
        WorklistActionUtil.closeAll(pageContext, webBean);
   }

 
  
  /**
   * Sets the default choice for each of the four pick lists on every render: status OPEN, sent and
   * due dates ANY_TIME, and priority "*". A saved search later replaces these through
   * populateSearchFields.
   */
  private void initPickList(OAWebBean webBean) {
    
    OAMessageChoiceBean statusChoiceBean = (OAMessageChoiceBean)
        webBean.findIndexedChildRecursive("Status");
        statusChoiceBean.setDefaultValue("OPEN");
        
    OAMessageChoiceBean sentTimeRangeChoiceBean = (OAMessageChoiceBean)
        webBean.findIndexedChildRecursive("SentDate");
        sentTimeRangeChoiceBean.setDefaultValue("ANY_TIME");
       
    OAMessageChoiceBean dueTimeRangeChoiceBean = (OAMessageChoiceBean)
        webBean.findIndexedChildRecursive("DueDate");
        dueTimeRangeChoiceBean.setDefaultValue("ANY_TIME");
        
    OAMessageChoiceBean priorityChoiceBean = (OAMessageChoiceBean)
        webBean.findIndexedChildRecursive("Priority");
        priorityChoiceBean.setDefaultValue("*"); //=ALL   
  }  

  /**
   * processRequest calls this after it has read the saved criteria. NTF_SEARCH_CRITERIA is not
   * among the keys removed, so a saved search outlives this cleanup while the counts, reassign
   * entries and paging flags are dropped.
   */
  public void clearSessionValues(OAPageContext pageContext)
    { 
       // remove worklist values from the session
       pageContext.removeSessionValue("NtfCount");
       pageContext.removeSessionValue("CurrentCount");
       pageContext.removeSessionValue("WFNotificationReassignLOV"); 
       pageContext.removeSessionValue("WFNotificationReassignList");
       pageContext.removeSessionValue("renderShowNxt"); 
       pageContext.removeSessionValueDirect("WLcurrentVO");
       pageContext.removeSessionValue("WFWorklistPageRegionId");
   }

  /**
   * Precondition: when usePageContext is false, criteria must be non-null, since its values are
   * read directly. An administrator who gives no recipient, sender, owner or notification id gets
   * an OAException before any query runs.
   */
  public void executeVOQuery(OAPageContext pageContext, OAWebBean webBean, boolean usePageContext, String adminRole,
            HashMap criteria)
  {
      
      // Get the application module.  
      OAApplicationModule am = 
        pageContext.getApplicationModule(webBean);

      OAViewObject currentVO = 
        (OAViewObject)am.findViewObject("SearchWorklistVO");

      // get the database transaction object
      OADBTransaction txn = 
        pageContext.getApplicationModule(webBean).getOADBTransaction();

      String userName = txn.getUserName();

       // Get the notification utility
	   NtfUtil util = new NtfUtil(am, txn);
	  
       // These defaults are overwritten in both branches. Request parameters and map lookups can
       // return null, so the checks below test for both null and the empty string.
       String notifId ="";
       String ownerInternal ="";
       String fromInternal="";
       String toInternal="";
       String status="";
       String itemTypeInternal="";
       String itemType="";
       String itemTypeName="";
       String subject="";
       String sentDate="";
       String dueDate="";
       String priority="";

       if(usePageContext){
           notifId = pageContext.getParameter("NotificationID");
           ownerInternal = pageContext.getParameter("OwnerInternal");
           fromInternal = pageContext.getParameter("FromInternal");
           toInternal = pageContext.getParameter("ToInternal");
           status = pageContext.getParameter("Status");
           itemTypeInternal = pageContext.getParameter("ItemTypeInternal");
           itemType = pageContext.getParameter("ItemType");
           itemTypeName = pageContext.getParameter("ItemTypeName");
           subject = pageContext.getParameter("Subject");
           sentDate = pageContext.getParameter("SentDate");
           dueDate = pageContext.getParameter("DueDate");
           priority = pageContext.getParameter("Priority");
       } else {// criteria saved in the session
          notifId = (String)criteria.get("NotificationID");
          ownerInternal = (String)criteria.get("OwnerInternal");
          fromInternal = (String)criteria.get("FromInternal");
          toInternal = (String)criteria.get("ToInternal");
          status = (String)criteria.get("Status");
          itemTypeInternal = (String)criteria.get("ItemTypeInternal");
          itemType = (String)criteria.get("ItemType");
          itemTypeName = (String)criteria.get("ItemTypeName");
          subject = (String)criteria.get("Subject");
          sentDate = (String)criteria.get("SentDate");
          dueDate = (String)criteria.get("DueDate");
          priority = (String)criteria.get("Priority");
       }

       // These three go to initQuery as empty strings unless a recipient role is found below.
       String toRole = "";
       String origSystem = "";
       String origSystemId = "";

       // Example: an administrator who enters only a sender passes the check, but toRole stays "",
       // so no originating-system lookup happens and the query is not tied to a recipient.
       if (adminRole.equals("Y")){
           // an administrator has to give at least one of these criteria
           if(( ((toInternal == null) || ("".equals(toInternal)))) &&
              ( ((fromInternal == null) || ("".equals(fromInternal)))) && 
              ( ((ownerInternal == null) || ("".equals(ownerInternal)))) && 
              (notifId == null || "".equals(notifId) ) )
           {
               throw new OAException("FND", "WF_NTF_INVALID_SEARCH");
           }
           else
           {
               if (toInternal!=null && !"".equals(toInternal))
               {
                  toRole = toInternal; 
               }
           }
       }
       else {
           // For a non-administrator, the recipient is always the signed-in user, whatever the To
           // field holds.
           toRole = userName;    
       }
       
       // Splits at the first colon: "ABC:42" gives origSystem "ABC" and origSystemId "42", and
       // "A:B:C" gives "A" and "B:C". A name with no colon is resolved through
       // NtfUtil.getOrigSysInfo, and elements 0 and 1 of its result are used.
       if(toRole!=null && !"".equals(toRole ))
        {
            // 58 is ':'
            int pos = toRole.indexOf(58);

            if (pos != -1)
            {

            origSystem = toRole.substring(0, pos);
                origSystemId = toRole.substring(pos+1);
            }
            else
            {
                String[] origSysInfo = util.getOrigSysInfo(pageContext, toRole);
                origSystem = origSysInfo[0];
                origSystemId = origSysInfo[1];
            }
        }  
        // The fifteen values must be in the order the view object's initQuery expects. itemType is
        // not passed; only itemTypeInternal and itemTypeName are, and itemType is kept only so the
        // field can be refilled.
        currentVO.invokeMethod("initQuery",new Serializable[] {adminRole,notifId,
        ownerInternal, fromInternal,toInternal,status,itemTypeInternal,
        itemTypeName,subject,sentDate,dueDate,priority,toRole, 
        origSystem,origSystemId});

       // populate the search criteria fields when re-running a saved search
       if(!usePageContext)
         
          populateSearchFields(pageContext, webBean, criteria, adminRole, util);
           
       else 
       {
         // The Go path always passes null, so a new map sized for the fifteen possible keys is
         // created.
         if(criteria == null)
         {
            criteria = new HashMap(15);
         }
         
         criteria.put("NotificationID", notifId);
         criteria.put("OwnerInternal", ownerInternal);
         criteria.put("FromInternal", fromInternal);
         criteria.put("ToInternal", toInternal);
         criteria.put("Status", status);
         criteria.put("ItemTypeInternal", itemTypeInternal);
         criteria.put("ItemType", itemType);
         criteria.put("ItemTypeName", itemTypeName);
         criteria.put("Subject", subject);
         criteria.put("SentDate", sentDate);
         criteria.put("DueDate", dueDate);
         criteria.put("Priority", priority);
         //Adding the WF_USER_TYPES
         
         String wfUserType1 = pageContext.getParameter("wfUserType1");
         // The three user-type keys are stored only when the request has them, so restoring a
         // search republishes only the choices that were actually made.
         if(wfUserType1 != null)
           criteria.put("WF_USER_TYPE1", wfUserType1);

         String wfUserType2 = pageContext.getParameter("wfUserType2");
         if(wfUserType2 != null)
           criteria.put("WF_USER_TYPE2", wfUserType2);

         String wfUserType3 = pageContext.getParameter("wfUserType3");
         if(wfUserType3 != null)
           criteria.put("WF_USER_TYPE3", wfUserType3);

         // Saving the map is what lets the next processRequest find it and rerun this search, for
         // example after returning from an action page.
         pageContext.putSessionValueDirect(NTF_SEARCH_CRITERIA, criteria);
       }
  }
  
  //populates the search criteria fields if the search results are redisplayed
  public void populateSearchFields(OAPageContext pageContext, OAWebBean webBean,
      HashMap criteria, String adminRole, NtfUtil util)
  {
     // Expects the key names that executeVOQuery writes. Any missing key reads as null and is
     // passed to the field as null.
     String notifId = (String)criteria.get("NotificationID");
     String ownerInternal = (String)criteria.get("OwnerInternal");
     String fromInternal = (String)criteria.get("FromInternal");
     String toInternal = (String)criteria.get("ToInternal");
     String status = (String)criteria.get("Status");
     String itemTypeInternal = (String)criteria.get("ItemTypeInternal");
     String itemType = (String)criteria.get("ItemType");
     String itemTypeName = (String)criteria.get("ItemTypeName");
     String subject = (String)criteria.get("Subject");
     String sentDate = (String)criteria.get("SentDate");
     String dueDate = (String)criteria.get("DueDate");
     String priority = (String)criteria.get("Priority");

     ((OAMessageTextInputBean)webBean.findIndexedChildRecursive(
            "NotificationID")).setText(pageContext, notifId);

      // populate userListOfValues 
      if (adminRole.equals("Y"))
      {
        // An empty string becomes null, so the hidden owner field and the list of values get null
        // rather than "". The same is done for the recipient and the sender below.
        if ("".equals(ownerInternal)) ownerInternal = null;
        ((OAFormValueBean)webBean.findIndexedChildRecursive(
            "OwnerInternal")).setText(pageContext, ownerInternal);
        // use the user system name-import lov here
        webBean.findChildRecursive("OwnerName").addIndexedChild(
                  util.getUserLOV(pageContext, "OwnerInternal", 
                               ownerInternal, 
                               "/oracle/apps/fnd/wf/worklist/webui/NotifSearchPG",
                               "0",
                               pageContext.getMessage("FND","WF_OWNER_TYPE_SHORT_DESC",null),
                               pageContext.getMessage("FND","WF_OWNER_NAME_SHORT_DESC",null)));
        
       // The recipient's hidden value and list of values are restored the same way as the owner's,
       // and only for administrators, since those fields are hidden for everyone else.
       if ("".equals(toInternal)) toInternal = null;
       ((OAFormValueBean)webBean.findIndexedChildRecursive(
            "ToInternal")).setText(pageContext, toInternal);
       
       webBean.findChildRecursive("To").addIndexedChild(
                  util.getUserLOV(pageContext, "ToInternal",
                               toInternal, 
                               "/oracle/apps/fnd/wf/worklist/webui/NotifSearchPG",
                               "0",
                               pageContext.getMessage("FND","WF_TO_TYPE_SHORT_DESC",null),
                               pageContext.getMessage("FND","WF_TO_NAME_SHORT_DESC",null)));
     }
     // The sender is restored for every user, and this is the only place its list of values is
     // attached when a saved search exists.
     if ("".equals(fromInternal)) fromInternal = null;
     ((OAFormValueBean)webBean.findIndexedChildRecursive(
            "FromInternal")).setText(pageContext, fromInternal);
     
     // use the user system name-import lov here
     webBean.findChildRecursive("From").addIndexedChild(
                  util.getUserLOV(pageContext, "FromInternal",
                               fromInternal, 
                               "/oracle/apps/fnd/wf/worklist/webui/NotifSearchPG",
                               "0",
                               pageContext.getMessage("FND","WF_FROM_TYPE_SHORT_DESC",null),
                               pageContext.getMessage("FND","WF_FROM_NAME_SHORT_DESC",null)));
     
     // The saved user types are put back as request parameters wfChoiceDefVal1 to 3, each only
     // when it was saved.
     String wfChoiceDefVal1 = (String)criteria.get("WF_USER_TYPE1");
     String wfChoiceDefVal2 = (String)criteria.get("WF_USER_TYPE2");
     String wfChoiceDefVal3 = (String)criteria.get("WF_USER_TYPE3");

     if(wfChoiceDefVal1 != null)
      pageContext.putParameter("wfChoiceDefVal1", wfChoiceDefVal1);
     if(wfChoiceDefVal2 != null)
      pageContext.putParameter("wfChoiceDefVal2", wfChoiceDefVal2);
     if(wfChoiceDefVal3 != null)
      pageContext.putParameter("wfChoiceDefVal3", wfChoiceDefVal3);

     ((OAMessageChoiceBean)webBean.findChildRecursive(
            "Status")).setText(pageContext, status);
     ((OAFormValueBean)webBean.findIndexedChildRecursive(
            "ItemTypeInternal")).setText(pageContext, itemTypeInternal);
     // use the item type system  lov here
     ((OAMessageLovInputBean)webBean.findChildRecursive(
            "ItemType")).setText(pageContext, itemType);
     ((OAMessageTextInputBean)webBean.findChildRecursive(
            "ItemTypeName")).setText(pageContext, itemTypeName);
     ((OAMessageTextInputBean)webBean.findChildRecursive(
            "Subject")).setText(pageContext, subject);
     ((OAMessageChoiceBean)webBean.findChildRecursive(
            "SentDate")).setText(pageContext, sentDate);
     ((OAMessageChoiceBean)webBean.findChildRecursive(
            "DueDate")).setText(pageContext, dueDate);
     ((OAMessageChoiceBean)webBean.findChildRecursive(
            "Priority")).setText(pageContext, priority);
  }
}
