/*
 * Serves the proxy rules page, whose grants are tied to instance sets. Rendering loads the rules
 * and caches the object details in transaction values for later posts. Posts handle save, cancel,
 * grant removal, creating an instance set with its grant, and moving to the predicate update page.
 * A session flag, isTrnsPending, tracks unsaved changes. Remove, create and list-of-values updates
 * in the rules table set it; commit, rollback and the navigation paths clear it. When the flag is
 * set, leaving for the update page first shows a yes/no dialog, and yes rolls back and then
 * navigates.
 */
package oracle.apps.fnd.umx.proxy.config.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ProxyRulesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProxyRulesCO.java 120.0.12020000.7 2014/05/12 13:34:33 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ProxyRulesCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am_Page=pageContext.getApplicationModule(webBean);
    am_Page.invokeMethod("getRules");
    // getVarList returns an array: element 0 is stored as the menu id and element 1 as the object
    // id. Together with the fixed object name, they are read back by
    // CreateInstanceSetAndPopulateGrants on a later post.
    String ObjectDetails[] =(String[]) am_Page.invokeMethod("getVarList");
    pageContext.putTransactionValue("ObjName", "UMX_USER_OBJECT");
    pageContext.putTransactionValue("MenuId",ObjectDetails[0]);
    pageContext.putTransactionValue("ObjectId", ObjectDetails[1]);
    //reseting database transaction flag between page navigation
    if(!getTrnsPendingStatus(pageContext))
        resetTrnsPending(pageContext);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
        
      OAApplicationModule am_Page = pageContext.getApplicationModule(webBean);
        if(pageContext.getParameter("Apply")!=null)
               {
               // The pending flag is cleared right after the commit, so navigating to the update
               // page afterwards goes straight there with no unsaved-changes dialog.
               am_Page.invokeMethod("Commit");
                                      //reseting database transaction flag between page navigation
               resetTrnsPending(pageContext);
 		 OAException msg  = new OAException("FND","AM_PARAMREGSTRY_MODIFY_CONFIRM", null,OAException.INFORMATION, null);
               pageContext.putDialogMessage(msg); 
               pageContext.forwardImmediatelyToCurrentPage(null, true,"N");
               
              }
        
        if(pageContext.getParameter("Cancel")!=null)
             {
               // A rollback leaves nothing pending, so the flag is cleared the same way as after a
               // commit.
               am_Page.invokeMethod("rollback");
                          //reseting database transaction flag between page navigation
               resetTrnsPending(pageContext); 
               pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
              }
        
         // The event parameter chooses either Remove or update. Remove sets the pending flag
         // before removing the grant, so a later update click will prompt.
         if("Remove".equals(pageContext.getParameter("event")))
        {
          String GrantGuid =pageContext.getParameter("GrantGuid");
          String GrantName = pageContext.getParameter("GrantName");
          
          setTrnsPending(pageContext);
          // Only the grant GUID is passed to GrantRemoveHandler.
          am_Page.invokeMethod("GrantRemoveHandler",new Serializable[]{GrantGuid});
                    
          }
          else
          if("update".equals(pageContext.getParameter("event"))){
              String InstanceId=pageContext.getParameter("InstanceSetId");
              HashMap pageparams = new HashMap();
              // InstanceSeId is the key that UpdateRulePredicateCO reads in its processRequest.
              pageparams.put("InstanceSeId", InstanceId);
              // This is stored before the pending check, so it is set whether the user navigates
              // at once or through the dialog.
              am_Page.getOADBTransaction().putValue("isClearCache", "n");
              //check is there any pending Transaction before navigating to other page
              if(!getTrnsPendingStatus(pageContext))
              { am_Page.invokeMethod("rollback");
                //reseting database transaction flag between page navigation
                resetTrnsPending(pageContext); 
                  // With no unsaved changes it rolls back, clears the flag and forwards. The menu
                  // context is kept, the application module is retained, and a breadcrumb is
                  // added.
                  pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/proxy/config/webui/UpdateRulePredicatePG",
                                                 null,
                                                 pageContext.KEEP_MENU_CONTEXT,null,pageparams,true,
                                                 "Y");
              }
              else{
                  //display information before navigation
                  OAException e = new OAException("CSF","CSFW_DBF_LINE_UNSAVED");
                  // The warning dialog posts back to this page. Its buttons come back as the
                  // DeleteYesButton and DeleteNoButton parameters, handled further down in this
                  // method.
                  OADialogPage dialogPage =
                      new OADialogPage(OAException.WARNING, e, null, "" , "");
                  String yesLabel =
                      pageContext.getMessage("AK", "FWK_TBX_T_YES", null);
                  String noLabel =
                      pageContext.getMessage("AK", "FWK_TBX_T_NO", null);

                  dialogPage.setOkButtonItemName("DeleteYesButton");
                  dialogPage.setNoButtonItemName("DeleteNoButton");
                  dialogPage.setOkButtonToPost(true);
                  dialogPage.setNoButtonToPost(true);
                  dialogPage.setPostToCallingPage(true);
                  dialogPage.setOkButtonLabel(yesLabel);
                  dialogPage.setNoButtonLabel(noLabel);
                  // The module values are kept across the dialog round trip, so the pending
                  // changes are still there if the user answers no.
                  dialogPage.setRetainAMValue(true);
                  Hashtable phash = new Hashtable(1);
                  phash.put("InstanceSeId",InstanceId);
                  // The instance set id goes along as a form parameter, so the yes handler can
                  // forward with it after the dialog posts back.
                  dialogPage.setFormParameters(phash);
                  pageContext.redirectToDialogPage(dialogPage);   
              }
          }      
        // Yes in the unsaved-changes dialog: edits are discarded and the flag is cleared, then it
        // forwards with the id the dialog sent back.
        if(pageContext.getParameter("DeleteYesButton")!=null)
          {
              am_Page.invokeMethod("rollback");
              //reseting database transaction flag between page navigation
              resetTrnsPending(pageContext); 
               HashMap yesParams = new HashMap();
               yesParams.put("InstanceSeId", pageContext.getParameter("InstanceSeId"));
               pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/proxy/config/webui/UpdateRulePredicatePG",
                                              null, pageContext.KEEP_MENU_CONTEXT,
                                              null, yesParams, true, "Y");
           }
        if(pageContext.getParameter("SaveNoButton")!=null)
          {
            }
        if(pageContext.getParameter("CancelIS")!=null)
           {
            }
        
         // Creating an instance set counts as an unsaved change, so the flag is set before the
         // create call.
         if(pageContext.getParameter("CreateISB")!=null)
          {
              setTrnsPending(pageContext);
              CreateInstanceSetAndPopulateGrants(pageContext,webBean);
           }
            String sourceParam=pageContext.getParameter("event");
            String eventName=pageContext.getParameter("source");
            // An update from a list of values that comes from the rules table also counts as an
            // unsaved change.
            if("RulesTable".equals(pageContext.getParameter("source"))&&"lovUpdate".equals(pageContext.getParameter("event"))){
                setTrnsPending(pageContext);
            }
    }

    /**
     * Reads the instance set code, name, description and predicate from the request, plus the
     * object name, menu id and object id cached by processRequest. It then has the application
     * module create the instance set. When the returned GUID is not the empty string, it creates a
     * grant on that instance set with the same name, description and predicate, and the menu id.
     */
    private void CreateInstanceSetAndPopulateGrants(OAPageContext pageContext, OAWebBean webBean) {
        String ISCode=pageContext.getParameter("InstanceSetCode");
        String ISName=pageContext.getParameter("InstanceSetName");
        String ISdesc=pageContext.getParameter("InstanceSetDescription");
        String ISPredi=pageContext.getParameter("InstanceSetPredicate");
        String ObjName=(String)pageContext.getTransactionValue("ObjName");
        String MenuId=(String)pageContext.getTransactionValue("MenuId");
        String ObjectId=(String)pageContext.getTransactionValue("ObjectId");
        OAApplicationModule am_Page = pageContext.getApplicationModule(webBean);
        String InstanceGUID = (String) am_Page.invokeMethod("createInstanceSet", new Serializable[]{ISCode,ISName,ISdesc,ISPredi,ObjName,ObjectId});
        if(!"".equals(InstanceGUID))
        am_Page.invokeMethod("createNewGrant",new Serializable[]{InstanceGUID,ISName,ISdesc,ISPredi,ObjName,MenuId,ObjectId});
    }
    /**
     * Returns true only when the session flag is the string y. A missing flag or any other value
     * gives false, so a session that never set the flag counts as having no pending changes.
     */
    private Boolean getTrnsPendingStatus(OAPageContext pageContext){
        String stat = (String)pageContext.getSessionValue("isTrnsPending");
        if(stat != null)
        return ("y".equals(stat))?Boolean.TRUE:Boolean.FALSE;
        return Boolean.FALSE;
    }
    /**
     * The flag lives in the session, so it outlasts individual requests and page forwards until
     * one of the reset paths clears it.
     */
    private void setTrnsPending(OAPageContext pageContext){
        pageContext.putSessionValue("isTrnsPending","y");
    }
    /**
     * Called after a commit, after a rollback, and before leaving for the update page. It is also
     * called on render when no changes are pending.
     */
    private void resetTrnsPending(OAPageContext pageContext){
        pageContext.putSessionValue("isTrnsPending","n");
    }
}
