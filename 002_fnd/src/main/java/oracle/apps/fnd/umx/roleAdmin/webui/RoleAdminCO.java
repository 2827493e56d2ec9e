/*
 * Controls the role-assignment region of a person's account page. processRequest resets the
 * quick-find widgets, works out an account status from the user id and the transient
 * _umxUserStatus value, and stores the person id, user id and apps user name in the transaction
 * for the view object. It then runs the AM's initQuery, sets the top message, and registers the
 * save-model view object and page events only for ACTIVE or INACTIVE accounts. processFormRequest
 * reacts to those registered events (add, remove, error page), to search-type and search requests,
 * to a one-time warning flag and to a commit that requires a requery.
 */
package oracle.apps.fnd.umx.roleAdmin.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.umx.util.PageEvent;
import oracle.apps.fnd.umx.util.SaveModelRegistry;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

public class RoleAdminCO extends OAControllerImpl
{

  public RoleAdminCO()
  {
  }
 
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Prefix for the diagnostic labels written by this method.
    final String METHOD_NAME = "fnd.umx.RoleAdminCO.processRequest"; 
    
    // Cast to the implementation class; the methods called here exist on the OAApplicationModule
    // interface as well.
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    
    // Resets the search text, RoleType and GetRole widgets and sends SetMsg "Reset" to the AM,
    // before the query runs.
    clear_quickfindattr(pageContext,webBean);

    String personId      = pageContext.getParameter("_umxPersonPartyId");
    String userId        = pageContext.getParameter("_umxUserId"); 
    String userStatus    = (String)pageContext.getTransactionTransientValue("_umxUserStatus");
    String userStatusTemp ;
    //If the user Id is null or empty then update the status to 'NO_ACCT' 
    //so that contacts  cannot be assigned roles        
    if (null == personId)
      personId = "";
    // A null or empty user id is replaced by the fixed value -198738, so the transaction value and
    // initQuery always receive a non-null id, and the status becomes NO_ACCT.
    if (null == userId || "".equals(userId) )
    {
      userId = "-198738";
      userStatusTemp = "NO_ACCT";
    } else
     userStatusTemp="ACTIVE";  
      // This null guard is not inside the else branch, so it runs whichever branch was taken
      // above.
      if (null == userStatus)
     userStatus = "";

    // The transient status overrides the derived one, even when there is no user id. Example: an
    // empty userId with status INACTIVE gives NO_ACCT first and then INACTIVE, so the page behaves
    // as if an account existed.
    if ("PENDING".equals(userStatus))
     userStatusTemp="PENDING";
    if ("INACTIVE".equals(userStatus))
    userStatusTemp = "INACTIVE";
   
    // personId is written twice within this block.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + "personId: ", personId, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME + "userId: ", userId, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME+ "userStatusParam: " , userStatus, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME + "personId: ", personId, OAFwkConstants.PROCEDURE);
      
    }
   
    // Stuffing the Person Party Id and User Id in transaction so that 
    // it can be accessed later if needed by the View Obj
    pageContext.putTransactionValue("_umxSMARTPersonPartyId", personId);
    // The view object reads these transaction values; personId is stored as an empty string rather
    // than null.
    pageContext.putTransactionValue("_umxSMARTUserId", userId);
    
    //Storing the apps user name so that it can be accessed in the VO
    String userNameLoggedIn = pageContext.getUserName();
    // Writes the logged-in name only when it differs from the stored value. This assumes
    // getUserName returns non-null, because equals is called on it.
    if (!userNameLoggedIn.equals(pageContext.getTransactionValue("_umxAppsUserName")) )
      pageContext.putTransactionValue("_umxAppsUserName",userNameLoggedIn);
    // The arguments are the logged-in user, the user id, the literal "false", and the GetRole,
    // RoleType and SearchAssignedRoles request parameters; any of those parameters may be null.
    am.invokeMethod("initQuery",new Serializable[] {userNameLoggedIn,userId, "false", pageContext.getParameter("GetRole"),  pageContext.getParameter("RoleType"), pageContext.getParameter("SearchAssignedRoles")}); 

    OAAdvancedTableBean accr = (OAAdvancedTableBean)webBean.findChildRecursive("AccessRoleTableRN");
    String topMessageText;    
    // ACTIVE and INACTIVE accounts get the generic message. PENDING and NO_ACCT accounts get their
    // own message keys, and adding roles is blocked for them.
    if ("ACTIVE".equals(userStatusTemp) || "INACTIVE".equals(userStatusTemp))
    {
      topMessageText = "UMX_SMART_GENERIC_MSG"; 
    }
    else
    {
      // There is no null check, so the region must contain AddRolesButton whenever the status is
      // PENDING or NO_ACCT.
      OALovActionButtonBean addRole1 = (OALovActionButtonBean)webBean.findChildRecursive("AddRolesButton");
      addRole1.setDisabled(true);
      if ("PENDING".equals(userStatusTemp))
        topMessageText = "UMX_SMART_PNDG_ACCT_MSG";
      else
        topMessageText = "UMX_SMART_NO_ACCT_MSG";
         
    }
    OAFormattedTextBean topMessage = (OAFormattedTextBean)webBean.findChildRecursive("SMARTTopMessage");
    // The top message bean is optional; when it is absent, the chosen message key is simply not
    // shown.
    if (null != topMessage)
    {
      topMessage.setText(pageContext.getMessage("FND", topMessageText, null));      
    }
    
    // Uses the same condition as the message choice, so the save-model hooks exist only for
    // accounts that can have roles added.
    if ("ACTIVE".equals(userStatusTemp) || "INACTIVE".equals(userStatusTemp))
    {
      SaveModelRegistry sm = SaveModelRegistry.getSaveModelRegistry(pageContext);
      
      // getSaveModelRegistry may return null, and then no view object or events are registered.
      if (sm != null)
      {
      sm.registerVO("RoleAdminAM", "RoleAdminVO");
        // The ADDIT event carries the service code and request id that the ADDIT branch of
        // processFormRequest reads back as request parameters.
        PageEvent addEvent = new PageEvent("UMXRoleAdminEvent", "ADDIT");
        ArrayList alist = new ArrayList();
        alist.add("UMXRegServiceCode");
        alist.add("UMXRegReqID");
        addEvent.setAttributeList(alist);
        sm.registerPageEvent(addEvent);
        // SHOWERRORPAGE carries only the request id, which the error-page branch forwards as
        // _umxRegReqId.
        PageEvent errorEvent = new PageEvent("UMXRoleAdminEvent", "SHOWERRORPAGE");
        ArrayList alist2 = new ArrayList();
        alist2.add("UMXRegReqID");
        errorEvent.setAttributeList(alist2);
        sm.registerPageEvent(errorEvent);
        }      
    
    }
    
   } 
  
   private void processIcmRequest(OAPageContext pageContext, OAWebBean webBean)
   {
   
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
    final String METHOD_NAME = "fnd.umx.RoleAdminCO.processFormRequest";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       pageContext.writeDiagnostics(METHOD_NAME + ".begin", "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
    }
    
    // "event" holds framework events such as GetSearchType, while UMXRoleAdminEvent holds the page
    // events registered in processRequest, so one request can trigger a branch from each group.
    String event = pageContext.getParameter("event");
    String reqId = pageContext.getParameter("UMXRegReqID");
    String pageEvent = pageContext.getParameter("UMXRoleAdminEvent");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The GetSearchType branch uses accr without a null check, so that event needs
    // AccessRoleTableRN to be present.
    OAAdvancedTableBean accr = (OAAdvancedTableBean)webBean.findChildRecursive("AccessRoleTableRN");
             
    if ("GetSearchType".equals(event))
    {
      OAMessageTextInputBean st = (OAMessageTextInputBean)accr.findChildRecursive("SearchAssignedRoles");
      if (st != null)
        st.setText(pageContext, null);
      // Sends "Reset" only when GetRole is present and is not SpecificRole. A missing GetRole, or
      // the value SpecificRole, sends "Set".
      if (((pageContext.getParameter("GetRole") != null) && !pageContext.getParameter("GetRole").equals("SpecificRole")))
         am.invokeMethod("SetMsg",new Serializable[] {"Reset"});
      else
         am.invokeMethod("SetMsg",new Serializable[] {"Set"});
    
    }    
    
    // The SearchRoles submit re-runs initQuery with the current filters and refreshes the table.
    if (pageContext.getParameter("SearchRoles") != null)
        initializeparam(pageContext, webBean);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       pageContext.writeDiagnostics(METHOD_NAME , "reqID: " + reqId, OAFwkConstants.PROCEDURE);
       pageContext.writeDiagnostics(METHOD_NAME , "event: " + pageEvent, OAFwkConstants.PROCEDURE);

    }

   // Only one of the ADDIT, REMOVE and SHOWERRORPAGE branches runs for each request.
   if ("ADDIT".equals(pageEvent))
   {    
    String regServiceCode = pageContext.getParameter("UMXRegServiceCode");
    HashMap bcParams = new HashMap();
    bcParams.put("reg_request_id", reqId);
    // menuContextAction is passed as a Byte with value 0, not as an int.
    bcParams.put("menuContextAction", new Byte ((byte)0));
    HashMap btcPageParams = new HashMap();
    
    //These parameters identify the context.
    btcPageParams.put("SMART", "true");
    btcPageParams.put("_umxPersonPartyId", pageContext.getParameter("_umxPersonPartyId"));
    btcPageParams.put("_umxUserId", pageContext.getParameter("_umxUserId"));
    btcPageParams.put("_umxUsername", pageContext.getParameter("_umxUsername"));    
    // The forward and back URLs are built from the same function and parameters, so both sides of
    // the flow return to UMX_PERSON_DTL_ACCT in the SMART context.
    URLInfo fURL =   URLInfo.createFunctionURLInfo("UMX_PERSON_DTL_ACCT", btcPageParams, null);
    URLInfo bURL =   URLInfo.createFunctionURLInfo("UMX_PERSON_DTL_ACCT", btcPageParams, null);

    // Starts the registration flow for the service code; reqId travels to the flow in bcParams as
    // reg_request_id.
    RegURLGenerator.launchPageFlow(pageContext, regServiceCode,  null, bcParams, fURL, bURL);
   }
   else if ("REMOVE".equals(pageEvent))
   {
    String rID = pageContext.getParameter("UMXRegReqID");
    String roleName = pageContext.getParameter("UMXRoleName");
     String status = pageContext.getParameter("UMXRegStatus");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       pageContext.writeDiagnostics(METHOD_NAME , "regReqID: " + rID, OAFwkConstants.PROCEDURE);
       pageContext.writeDiagnostics(METHOD_NAME , "roleName: " + roleName, OAFwkConstants.PROCEDURE);
       pageContext.writeDiagnostics(METHOD_NAME , "status: " + status, OAFwkConstants.PROCEDURE);
    }

     // The status string returned by removeRoleFromVO is only logged; it does not change what the
     // page does next.
     String removeStatus =  (String) am.invokeMethod("removeRoleFromVO",new Serializable[] {rID, roleName, status});
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       {
          pageContext.writeDiagnostics(METHOD_NAME, "Status of Remove role -" + removeStatus, OAFwkConstants.PROCEDURE);
       } 
  
    
    } else if ("SHOWERRORPAGE".equals(pageEvent))
    {        
    String rID = pageContext.getParameter("UMXRegReqID");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       pageContext.writeDiagnostics(METHOD_NAME , "regReqID: " + rID, OAFwkConstants.PROCEDURE);
    }

    HashMap pageContextParams = new HashMap();
    //These parameters identify the context.
    pageContextParams.put("SMART", "true");
    pageContextParams.put("_umxPersonPartyId", pageContext.getParameter("_umxPersonPartyId"));
    pageContextParams.put("_umxUserId", pageContext.getParameter("_umxUserId"));
    pageContextParams.put("_umxRegReqId", rID);
    pageContextParams.put("_umxCallerFunc", "UMX_PERSON_DTL_ACCT");
    // KEEP_MENU_CONTEXT keeps the current menu. The error page receives _umxCallerFunc so it can
    // identify the account-details function it came from.
    pageContext.forwardImmediately("UMX_WF_ERROR_PAGE" /*functionCode*/, OAWebBeanConstants.KEEP_MENU_CONTEXT,
            null, pageContextParams, false /*retainAM*/, "Y" /*addToBreadCrumb*/);
  }
    // This flag is transient, so it lasts only for the current transaction.
    String warningMessage = (String)pageContext.getTransactionTransientValue("_umxSMARTWarningFlag");
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       {
          pageContext.writeDiagnostics(METHOD_NAME, "warningFlag: " + warningMessage, OAFwkConstants.PROCEDURE);
       }
    if ((null != warningMessage) && "true".equals(warningMessage))
    {
      // The flag is reset before the message is queued, so the warning appears once per time the
      // flag is set to "true".
      pageContext.putTransactionTransientValue("_umxSMARTWarningFlag", "false");
      OAException warningMsg = new OAException ("FND" ,"UMX_SMART_WARNING_MSG", null, OAException.WARNING , null);
      pageContext.putDialogMessage(warningMsg );
    }
    
    // Runs after the event branches, so after a commit the table shows the saved rows.
    if (null != pageContext.getParameter("UserDetailsCommit") && null != accr)
    {
      //Just requery the table - This will reflect the changes saved 
      //to the DB
      accr.queryData(pageContext);
    }    
                
  if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
  {
    pageContext.writeDiagnostics(METHOD_NAME + ".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
  }
 }

   
    /**
     * Public, and called from processRequest before the query on every render. Each widget is
     * optional: missing beans are skipped, but the AM SetMsg "Reset" call always runs.
     */
    public void clear_quickfindattr(OAPageContext pageContext, OAWebBean webBean)
    {
      
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);      
      OAAdvancedTableBean accr = (OAAdvancedTableBean)webBean.findChildRecursive("AccessRoleTableRN");
      if (accr != null)
      {
        OAMessageTextInputBean st = (OAMessageTextInputBean)accr.findChildRecursive("SearchAssignedRoles");
        if (st != null)
          st.setText(pageContext, null);
        OAMessageChoiceBean rt = (OAMessageChoiceBean)accr.findChildRecursive("RoleType");
        // The translated quick-find display name becomes the RoleType selection value. It is
        // looked up even when RoleType is absent.
        String quickFind = pageContext.getMessage("FND", "UMX_QUICKFIND_DISPLAYNAME", null);
        if (rt != null)
          rt.setSelectionValue(pageContext, quickFind);
      // GetRole is set to the literal "All Roles", so after a reset the GetSearchType check in
      // processFormRequest sees a value other than SpecificRole.
      OAMessageChoiceBean rt1 = (OAMessageChoiceBean)accr.findChildRecursive("GetRole");
      if (rt1 != null)
        rt1.setSelectionValue(pageContext,"All Roles");
      }
                   
   
   // Runs outside the table check, so the AM message state is reset even when AccessRoleTableRN is
   // missing.
   am.invokeMethod("SetMsg",new Serializable[] {"Reset"});
    
      
    }
    
    /**
     * Public, and called for the SearchRoles submit. It builds the same initQuery argument list as
     * processRequest.
     */
    public void initializeparam(OAPageContext pageContext, OAWebBean webBean)
    {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);      
        // Unlike processRequest, this method does not replace a null or empty user id with
        // -198738, so initQuery receives the raw parameter.
        String userId  = pageContext.getParameter("_umxUserId"); 
        String userNameLoggedIn =  pageContext.getUserName();
        OAAdvancedTableBean accr = (OAAdvancedTableBean)webBean.findChildRecursive("AccessRoleTableRN");
        
        am.invokeMethod("initQuery",new Serializable[] {userNameLoggedIn,userId, "false", pageContext.getParameter("GetRole"),  pageContext.getParameter("RoleType"), pageContext.getParameter("SearchAssignedRoles")});
         
        if (null != accr)
        {
          // queryData runs only when the table exists; otherwise initQuery's new criteria are set
          // without a refresh.
          accr.queryData(pageContext);
        }
        
    }



  public static final String RCS_ID = "$Header: RoleAdminCO.java 120.19.12020000.5 2018/03/21 05:55:57 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Unlike the METHOD_NAME constants, this name omits the roleAdmin package segment.
   */
  private final String gClassName = "fnd.umx.RoleAdminCO";
}
