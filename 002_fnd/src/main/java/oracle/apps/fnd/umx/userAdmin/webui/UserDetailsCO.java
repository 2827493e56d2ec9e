/*
 * Drives the person and user details page, keeping the person party id, user id, user name and the
 * HR-source flag as transaction values so they survive between requests. processRequest first
 * copies these between request and transaction (processParameters), then sets the page title and
 * buttons, checks that the viewer may manage the person or user, and chooses which person regions
 * render. processFormRequest handles the buttons. Apply commits and forwards to the search
 * function with a status message. Save commits and reloads this page with _umxSaveCompleted=Y, so
 * the next processRequest reports the workflow status. Cancel rolls back, clears the transaction
 * values and returns to search.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.apps.fnd.umx.util.SaveModelRegistry;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

/**
 * Controller for the user details page. Displays the person and user
 * details and handles saving, applying or cancelling the changes.
 */
public class UserDetailsCO extends OAControllerImpl {

  /**
   * Version header string, registered with VersionInfo by the next field when the class loads.
   */
  public static final String RCS_ID="$Header: UserDetailsCO.java 120.17.12020000.3 2016/01/06 06:06:57 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserDetailsCO.processRequest.begin",
        "Entering Method processRequest of UserDetailsCO",
        OAFwkConstants.PROCEDURE);
     }
    super.processRequest(pageContext, webBean);


    /*---------------- Report workflow status after a save -------------------*/
    OAApplicationModule rootAM;
    // Reports status only on the reload that setForwardToSelf triggers after a save, and not when
    // the request is a click on one of the PersonDetailsSubTab subtabs.
    if ("Y".equals(pageContext.getParameter(
                     "_umxSaveCompleted"))
        && !isSubtabEvent(pageContext,webBean))
    {
         rootAM = pageContext.getApplicationModule(webBean);
         try {
           // isRunning returns a string. A leading ":" means the rest is an FND message name,
           // whose text becomes the PROCESSES token of a warning; for example ":ABC" looks up
           // message ABC. Any other value is placed whole in the WFBGE token of a confirmation.
           String wfStatus = (String)rootAM.invokeMethod("isRunning");
           if(!wfStatus.substring(0,1).equals(":")){
              MessageToken[] tokens = { new MessageToken("WFBGE",wfStatus)};

             pageContext.putDialogMessage( new OAException("FND",
             "UMX_UPDATED_WFBGE",tokens,OAException.CONFIRMATION,null));
           }else{
              String newVal = pageContext.getMessage("FND",
                  wfStatus.substring(1,wfStatus.length()),
                  null);
              MessageToken[] tokens = { new MessageToken("PROCESSES",newVal)};
              pageContext.putDialogMessage(new OAException("FND",
               "UMX_NOT_RUNNING",tokens,OAException.WARNING,null));

           }
         }
         catch(Exception e) {
           // Any failure in the status lookup is shown as a dialog message, with the exception
           // text used as the FND message name.
           pageContext.putDialogMessage(new OAException("FND",e.getMessage()));
         }
    }
    MessageUtil.showMessage(pageContext);
    // The registry is initialised before PersonInfoVO of PersonInformationAM is registered in it.
    SaveModelRegistry.intializeRegistry(pageContext);
    registerEventsForSaveModel(pageContext);
    // processParameters must run before setButtons and the reads below, because those read request
    // parameters that it may restore from the transaction.
    processParameters(pageContext, webBean);
    setButtons(pageContext,webBean);
    String partyId = pageContext.getParameter("_umxPersonPartyId");
    String userId = pageContext.getParameter("_umxUserId");
    boolean hasUser = false;
    boolean hasPerson = false;
    boolean hasAccess;

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
     pageContext.writeDiagnostics("UMX",
        "UserDetailsCO-pr parameters: party_id="+partyId+
           "and userId="+userId,
         OAFwkConstants.STATEMENT);
    }
    // An empty string counts the same as a missing id, both here and for the party id.
    if (userId != null && !userId.equals("")) {
      hasUser = true;
    }

    if(partyId !=null && !partyId.equals("")) {
      hasPerson=true;
    }

    // The title names the user when a user id is present; otherwise it names the person.
    if(hasUser) {
      /*---- If user exists for this person, display the user page -----------*/
      setPageTitleUser(pageContext, webBean);
    } else {
      setPageTitlePerson(pageContext, webBean);
    }
    rootAM = pageContext.getApplicationModule(webBean);
    // Kept as a transient transaction value, even when null.
    pageContext.putTransactionTransientValue("_umxUserId",userId);
    rootAM.invokeMethod("initSecAttrVO", new Serializable[] {userId});
    rootAM.invokeMethod("checkForPersonSource", new Serializable[] {partyId, userId});

    // Picks the access check by what is known: person and user, then canManagePerosonUser. User
    // only, then canManageUser by user id. Otherwise canManageUser by party id, which also covers
    // the case where neither id is present.
    if ((hasPerson && hasUser)) {
        hasAccess = SecurityUtil.canManagePerosonUser(pageContext, partyId, userId);
    }
    else {
         if ((!hasPerson && hasUser)) {
       hasAccess = SecurityUtil.canManageUser(userId,pageContext);
        }
        else {
           hasAccess = SecurityUtil.canManageUser(pageContext, partyId);
        }
    }

    // Without access, the user is redirected to an error dialog that leads back to the person
    // search.
    if(!hasAccess) {
       showNoPrivilegeErrorMeesage(pageContext);
    }

    if(hasPerson) {

      // For non-admins, the relationship where clause is stored in the transaction under
      // _umxOrgRelWhereClause.
      if(!SecurityUtil.isAdmin(pageContext,null)){
          setWhereClauseTCA(pageContext);
      }

      // A known person is shown in UPDATE mode.
      pageContext.putParameter("_umxPersonInfoMode",
			       "UPDATE");

	}else	{
      // With no person, the "no person linked" region appears unless the HR-source flag is "Y",
      // and PersonDetailsCell1RN is always hidden.
      if (!"Y".equals(pageContext.getTransactionValue("_umxPersonSourceHR") )) {
	webBean.findChildRecursive("NoPersonLinkedContRN").setRendered(true);
      }
      webBean.findChildRecursive("PersonDetailsCell1RN").setRendered(false);
    }
    pageContext.putParameter("UMXPartyID",partyId);
    pageContext.putParameter("UMXUserID",userId);
    // An HR-sourced person is shown through EmpPersonInfo instead of PersonDetailsCell1RN;
    // otherwise the whole PersonDetailContentContRN is hidden.
    if (!"Y".equals(pageContext.getTransactionValue("_umxPersonSourceHR") )) {
         webBean.findChildRecursive("PersonDetailContentContRN").setRendered(false);
    }else {
         webBean.findChildRecursive("EmpPersonInfo").setRendered(true);
         webBean.findChildRecursive("PersonDetailsCell1RN").setRendered(false);

    }
    // The read-only flag is used once: it moves from the transaction into a request parameter, so
    // it affects only this rendering.
    if("Y".equals(pageContext.getTransactionValue("_umxPersonReadOnly") )) {
        pageContext.removeTransactionValue("_umxPersonReadOnly");
    	pageContext.putParameter("_umxPersonReadOnly", "Y");
    }
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserDetailsCO.processRequest.end",
        "Exiting Method processRequest of UserDetailsCO",
        OAFwkConstants.PROCEDURE);
    }

  }
  /**
   * True when the current request is a click on one of the PersonDetailsSubTab subtabs; the region
   * must exist or the cast and call fail.
   */
  private boolean isSubtabEvent(OAPageContext pageContext,OAWebBean webBean)
  {
        OASubTabLayoutBean subtab1 = (OASubTabLayoutBean)webBean.findChildRecursive("PersonDetailsSubTab");
        return subtab1.isSubTabClicked(pageContext);
  }

  /**
   * Used after Apply has committed. The workflow status message is pushed into the forward
   * parameters with MessageUtil rather than shown here. The transaction values are then cleared
   * and the request is forwarded to funcCode, keeping the menu context.
   */
  private void setForwardUrl(OAPageContext pageContext,String funcCode)
  {
	  HashMap params = new HashMap();
          OAApplicationModule rootAM;
        try {
           rootAM = pageContext.getRootApplicationModule();
           // The same ":"-prefix rule as in processRequest, but using the root application module.
           String wfStatus = (String)rootAM.invokeMethod("isRunning");
           if(!wfStatus.substring(0,1).equals(":")){
              MessageToken[] tokens = { new MessageToken("WFBGE",wfStatus)};
              MessageUtil.pushMessage(pageContext,params,
                           new OAException("FND",
                     "UMX_UPDATED_WFBGE",tokens,OAException.CONFIRMATION,null));
           }else{
              String newVal = pageContext.getMessage("FND",
                  wfStatus.substring(1,wfStatus.length()),
                  null);
              MessageToken[] tokens = { new MessageToken("PROCESSES",newVal)};
                MessageUtil.pushMessage(pageContext,params,
                                      new OAException("FND",
                "UMX_NOT_RUNNING",tokens,OAException.WARNING,null));
           }
         }
         catch(Exception e) {
           pageContext.putDialogMessage(new OAException("FND",e.getMessage()));
         }
      // Clearing before the forward means the next visit to the details page starts without the
      // previous person's ids.
      clearParameters(pageContext);
      pageContext.putParameter("UserDetailsCommit","Y");
	  pageContext.setForwardURL(funcCode,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
				null,params,true,"N",(byte) 1);

  }

  /**
   * Reloads this page after a save. The ids come from the transaction, and _umxSaveCompleted=Y
   * makes processRequest report the workflow status.
   */
  private void setForwardToSelf(OAPageContext pageContext)
  {

    HashMap params = new HashMap();

    params = getParametersForForwarding(pageContext, params);
    params.put("_umxSaveCompleted", "Y");
    pageContext.putParameter("UserDetailsCommit","Y");
    // Messages are ignored on this forward; the status message is produced afresh by
    // processRequest.
    pageContext.setForwardURLToCurrentPage(params, false, "Y", OAWebBeanConstants.IGNORE_MESSAGES);

}

  /**
   * Each button check below is an independent if. The save, apply and cancel handlers commit or
   * roll back the root transaction before they forward.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserDetailsCO.processFormRequest.begin",
        "Entering Method processFormRequest of UserDetailsCO",
        OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);
    
    HashMap params = new HashMap();
    // A navigation cancel reloads the current page immediately, with no parameters.
    if(pageContext.getParameter("_umxNavigateCancel")!=null)
    {
        pageContext.forwardImmediatelyToCurrentPage(params,true,"Y");
    }
    

    String partyId = (String)pageContext.getTransactionValue("_umxPersonPartyId");
    /*---------------------- Handling Apply Button ----------------*/
    if(pageContext.getParameter("UserDetailsApplyButton")!=null) {
      // Apply commits and then forwards to the person search, carrying the workflow status
      // message.
      OAApplicationModule rootAM =
                               pageContext.getRootApplicationModule();
      rootAM.getTransaction().commit();
    
      this.setForwardUrl(pageContext,"UMX_SEARCH_PERSON");

    }
    /*-------------------- Handling Commit -------------------------------*/
    if (pageContext.getParameter("UserDetailsSaveButton")!=null )
    {
       // Save commits and stays on this page.
       OAApplicationModule rootAM = pageContext.getRootApplicationModule();
       rootAM.getTransaction().commit();                
       this.setForwardToSelf(pageContext);
    }
    
    /*-----------------------Handling Cancel ------------------------------*/
    if(pageContext.getParameter("UserDetailsCancelButton")!=null) {
      // Cancel discards the pending changes, clears the kept ids and returns to search with an
      // empty parameter map.
      OAApplicationModule rootAM = pageContext.getRootApplicationModule();
      rootAM.getTransaction().rollback();
      this.clearParameters(pageContext);
      pageContext.setForwardURL("UMX_SEARCH_PERSON",
                             OAWebBeanConstants.KEEP_MENU_CONTEXT,
                             null,params,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
    }
   if (pageContext.getParameter("CreateAccountButton") != null) {

    HashMap contextParams = new HashMap();
    // The details function is given as the URLInfo for both page-info arguments of the
    // registration flow. The current ids are passed as the return values.
    URLInfo previousPageInfo = URLInfo.createFunctionURLInfo("UMX_PERSON_DTL_ACCT",
                                                             contextParams, null);
    HashMap returnValues = getParametersForForwarding(pageContext, contextParams);
    HashMap startValues = null;
    RegURLGenerator.launchPageFlow(pageContext,"UMX_USER_4_EXISTING_PERSON",
                                 returnValues, startValues,previousPageInfo,previousPageInfo,"Y");
    }
    /*---------------------Handling Reset Password----------------------*/
    if(pageContext.getParameter("ResetPasswordButton") != null) {
		// Reset password forwards with the current ids, and with _umxCallerFunc naming the details
		// function so the flow knows where it came from.
		HashMap tempHash = getParametersForForwarding(pageContext,new HashMap());
		tempHash.put("_umxCallerFunc", "UMX_PERSON_DTL_ACCT");	
		pageContext.setForwardURL("UMX_RESET_PWD",
					  OAWebBeanConstants.KEEP_MENU_CONTEXT,
					  null,tempHash,false,"Y",OAWebBeanConstants.IGNORE_MESSAGES);
    }

    if(pageContext.getParameter("Remove")!=null)
    {
        // Remove delegates to the removeAttrs method of the region's application module.
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("removeAttrs");
    }

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserDetailsCO.processFormRequest.end",
        "Exiting Method processFormRequest of UserDetailsCO",
        OAFwkConstants.PROCEDURE);
    }
  }

  /*--------------------------------------------------------------------------
   * Private helper methods
   * -------------------------------------------------------------------------
   */
  private void setWhereClauseTCA(OAPageContext pageContext) {
        // The stored clause restricts object_id to the parties returned by the security
        // relationship clause.
        String whereClause = getRelationshipWhereClause(pageContext);
        pageContext.putTransactionValue("_umxOrgRelWhereClause", whereClause);
  }


  /**
   * Processes and transfers to/from the parameters - transaction
   * Given a request to go to page, use transaction parameters if request does not
   * contain parameters. If the request contains parameters, save as transaction
   * parameters. The point of this that when the user browses the pages, parameters
   * can be lost - this method looks up the transaction values and resets them as
   * parameter values if they are not already present.
   */

  private void  processParameters(OAPageContext pageContext,OAWebBean webBean)
  {
    // Rule for each id: if it is missing from the request, it is restored from the transaction. If
    // it is present and differs from the transaction, the transaction takes the request value.
    String partyIdReq  = pageContext.getParameter("_umxPersonPartyId");
    String partyIdTrans = (String)pageContext.
                                getTransactionValue("_umxPersonPartyId");

    String userIdReq  = pageContext.getParameter("_umxUserId");
    String userIdTrans = (String)pageContext.
                                getTransactionValue("_umxUserId");

    String userNameReq  = pageContext.getParameter("_umxUsername");
    String userNameTrans = (String)pageContext.
                                getTransactionValue("_umxUsername");

    /*------------------- party id -----------------*/
    if (partyIdReq == null)
    {
      if(partyIdTrans != null) {
        pageContext.putParameter("_umxPersonPartyId",partyIdTrans);
      }
    }
    else
    {
      if ((partyIdTrans == null) || (!partyIdTrans.equals(partyIdReq)))
      {
        // A change of person resets the HR-source flag to "". For example, transaction 100 and
        // request 200 clear the flag, because it described party 100.
        if("Y".equals((String)pageContext.getTransactionValue("_umxPersonSourceHR") ))
          pageContext.putTransactionValue("_umxPersonSourceHR", "");
        pageContext.putTransactionValue("_umxPersonPartyId",partyIdReq);
      }
    }

    /*------------------- user id -----------------*/
    if(null == userIdReq)
    {
      // A null user id becomes "", and blank or whitespace-only values count as absent. The
      // transaction stores the value without trimming.
      userIdReq = "";
    }
    if("".equals(userIdReq.trim()))
    {
     if(userIdTrans != null)
     {
       pageContext.putParameter("_umxUserId",userIdTrans);
     }
    }
    else
    {
     if (userIdTrans == null || !userIdTrans.equals(userIdReq))
     {
       pageContext.putTransactionValue("_umxUserId",userIdReq);
     }
    }

    if (userIdReq != null && !userIdReq.equals("")) {
       // The user's status is looked up only when a non-empty user id came with the request.
       OAApplicationModule rootAM = pageContext.getApplicationModule(webBean);
       String userStatus =(String)rootAM.invokeMethod(
                             "getUserStatus",
                              new Serializable[] {userIdReq});
    }

    /*--------------------- user name -------------------*/
    if (userNameReq == null)
    {
      if(userNameTrans != null) {
        pageContext.putParameter("_umxUsername",userNameTrans);
      }
    }
    else{
      if (userNameTrans == null || !userNameTrans.equals(userNameReq))
       {
         pageContext.putTransactionValue("_umxUsername",userNameReq);
       }
    }

  }

  /**
   * Copies the transaction values into the given forwarding parameters.
   */
  private HashMap getParametersForForwarding(OAPageContext pageContext,
                                             HashMap params){
    // A null map is returned as is, so callers must pass a map.
    if(params == null){
      return params;
    }

    String userPartyId = (String)pageContext.getTransactionValue("_umxPersonPartyId");
    String userId =  (String)pageContext.getTransactionValue("_umxUserId");
    String userName =  (String)pageContext.getTransactionValue("_umxUsername");
    // The status is read from the transient values, unlike the three ids; only non-null values are
    // copied into params.
    String userStatus =  (String)pageContext.getTransactionTransientValue("_umxUserStatus");


    if(userPartyId!=null){
      params.put("_umxPersonPartyId",userPartyId);
    }

    if(userId !=null){
       params.put("_umxUserId",userId);
    }

    if(userName != null){
        params.put("_umxUsername",userName);
        }
    if(userStatus != null)
    {
        params.put("_umxUserStatus",userStatus);
    }
    return params;
  }

private void registerEventsForSaveModel(OAPageContext pageContext){
    SaveModelRegistry  myRegistry =
      SaveModelRegistry.getSaveModelRegistry(pageContext);
    myRegistry.registerVO("PersonInformationAM",
                          "PersonInfoVO");

}

 /**
  * Set the page title
  */
  private void setPageTitlePerson(OAPageContext pageContext,OAWebBean webBean) {
    // The person name comes from the root application module. A null or empty name sends null
    // tokens, so the message is fetched without a PERSON_NAME substitution.
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    String personPartyId =
      pageContext.getParameter("_umxPersonPartyId");
    Serializable[] params  = new Serializable[]{personPartyId};
    String personName =
      (String) rootAM.invokeMethod("getFormattedPersonName", params);
    MessageToken tokens[] = new MessageToken[1];
    tokens[0] = new MessageToken("PERSON_NAME", personName);
    if ((personName == null) || (personName.equals(""))) {
      tokens = null;
    }
    setPageTitle(pageContext.getMessage("FND",
                                        "UMX_USER_DTL_PG_PERSON_NAME",
                                        tokens),
                 webBean);
  }

  private void setPageTitleUser(OAPageContext pageContext,OAWebBean webBean) {
    // The user name parameter may be null; it is passed to the token unchanged.
    String userName = pageContext.getParameter("_umxUsername");
    MessageToken[] userNameToken = new MessageToken[]{
      new MessageToken("USERNAME", userName)
    };
    String title =
      pageContext.getMessage("FND",
                             "UMX_USER_DTL_PG_USER_NAME",
                             userNameToken);
    setPageTitle(title, webBean);
  }

  /**
   * webBean must be the page layout bean, or the cast fails.
   */
  private void setPageTitle(String title, OAWebBean webBean) {
    ((OAPageLayoutBean) webBean).setTitle(title);
  }



  /**
   * When a user exists, ResetPasswordButton is shown. It stays enabled for admins or when
   * canResetPassword(partyId, userId) returns true. Otherwise CreateAccountButton is shown,
   * enabled only when canCreateAccount(partyId) returns true. The button is disabled, not hidden,
   * when the check fails.
   */
  private void setButtons(OAPageContext pageContext,OAWebBean webBean) {
    String partyId = pageContext.getParameter("_umxPersonPartyId");
    String userId = pageContext.getParameter("_umxUserId");
    OASubmitButtonBean button=null;
    if(userId != null  && !userId.equals("")) {
      button = (
             OASubmitButtonBean)webBean.findChildRecursive("ResetPasswordButton");
      button.setRendered(true);
      boolean resetPwdAllowed = false;
      if (SecurityUtil.isAdmin(pageContext,null)) {
	   resetPwdAllowed = true;
       } else {
             Serializable[] params = new Serializable[2];
                params[0] = partyId;
         params[1] = userId;
            OAApplicationModule am = pageContext.getApplicationModule(webBean);
         Boolean bReset = (Boolean)am.invokeMethod("canResetPassword",params);
         resetPwdAllowed = bReset.booleanValue();
       }
       if(!resetPwdAllowed) {
       	 button.setDisabled(true);
       }
    }
    else {
      button=(OASubmitButtonBean)webBean.findChildRecursive("CreateAccountButton");
      button.setRendered(true);
      Serializable[] params = new Serializable[1];
      params[0] = partyId;
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      Boolean bConty = (Boolean)am.invokeMethod("canCreateAccount",params);
      boolean canCreate =  bConty.booleanValue();
      if(!canCreate)
      {
         button.setDisabled(true);
      }
    }
  }


  private String getRelationshipWhereClause(OAPageContext pageContext) {
    // The security clause is used as the body of a subquery on hz_parties.
    String relWhereClause =SecurityUtil.getWhereClauseRelationships(pageContext);
    String partyID =
      pageContext.getParameter("_umxPersonPartyId");
    String tcaWhereClause= "object_id in " +
      "(select party_id from hz_parties where "+relWhereClause+")";
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      pageContext.writeDiagnostics("UMX",
        "UserDetailsCO-getRelationshipWhereClause rel where clause is:" +
         tcaWhereClause,
         OAFwkConstants.STATEMENT);
    }
    return tcaWhereClause;
  }

  /**
   * Removes every value that processParameters and getParametersForForwarding rely on, so a later
   * visit does not reuse them.
   */
  private void clearParameters(OAPageContext pageContext)
  {
    pageContext.removeTransactionValue("_umxPersonPartyId");
    pageContext.removeTransactionValue("_umxUserId");
    pageContext.removeTransactionTransientValue("_umxUserStatus");
    pageContext.removeTransactionValue("_umxUsername");
    pageContext.removeTransactionValue("_umxPersonSourceHR");

  }
  private void showNoPrivilegeErrorMeesage(OAPageContext pageContext)
  {
    // The dialog's return link goes to the person search function, with retainAM=Y.
    OAException error = new OAException("FND", "UMX_USER_DETAILS_NO_ACCESS");
        error.setMessageType(OAException.ERROR);
        pageContext.redirectToDialogPage(
                new OADialogPage(OAException.ERROR, error, null, 				
				"/OA_HTML/OA.jsp?OAFunc=UMX_SEARCH_PERSON&retainAM=Y", null));
   }

}
