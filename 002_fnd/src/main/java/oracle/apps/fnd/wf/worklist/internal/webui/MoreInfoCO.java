package oracle.apps.fnd.wf.worklist.internal.webui;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingPage;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;

/**
 * Controller for the more information request page.
 */
public class MoreInfoCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MoreInfoCO.java 120.20.12020000.3 2020/05/04 10:43:19 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");


  public MoreInfoCO()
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

    // Drop any reassign LOV value left in the session before this page is built.
    pageContext.removeSessionValue("WFNotificationReassignLOV");

    OAApplicationModule am =
            pageContext.getApplicationModule(webBean);

    OADBTransactionImpl txn  = (OADBTransactionImpl)am.getOADBTransaction();

    NtfUtil util = new NtfUtil(am, txn);

    /* By default the radio button associated with choosing the person
    from the list is checked.
    */
    OAMessageRadioButtonBean radioButton1 = (OAMessageRadioButtonBean)
            webBean.findChildRecursive("userRadioBtn1");

    // Both radio buttons share the name RequestType so they form one group; the value "1" or "2"
    // is what MoreInfoProcessingCO reads to pick the source field.
    radioButton1.setName("RequestType");
    radioButton1.setValue("1");
    radioButton1.setSelected(Boolean.TRUE);
    // Choosing the participant list clears the any-user field, so only one kind of choice is
    // submitted.
    radioButton1.setOnClick("document.forms[0].UserDisplay.value='';");

    /* By default the radio button associated with choosing any
    user is unchecked.
    */
    OAMessageRadioButtonBean radioButton2 = (OAMessageRadioButtonBean)
            webBean.findChildRecursive("userRadioBtn2");

    radioButton2.setName("RequestType");
    radioButton2.setValue("2");
    radioButton2.setSelected(Boolean.FALSE);
    // Choosing any user clears the participant choice, for the same reason.
    radioButton2.setOnClick("document.forms[0].MoreInfoFrom.value='';");

    // Throws NumberFormatException if NtfId is missing or not numeric. This happens before
    // authentication runs.
    int ntfId = Integer.parseInt(pageContext.getParameter("NtfId"));

    /* User can proceed with more info request only if user has been
    authorized to perform the request.
    */
    if (! util.authenticate(ntfId, pageContext))
      return;  // authentication failed

    // set stateless access params if any

    if ( NtfUtil.getStateLessAccessParams(pageContext) != null )
        pageContext.putSessionValue("StateLessAccessParams", NtfUtil.getStateLessAccessParams(pageContext));

    OAMessageChoiceBean moreInfoFromBean = (OAMessageChoiceBean)
            webBean.findChildRecursive("MoreInfoFrom");

    // The participant list depends on this notification and user, so it must not be served from
    // the pick list cache.
    moreInfoFromBean.setPickListCacheEnabled(false);

    /* Preselect the participant passed in the From parameter.
    */
    moreInfoFromBean.setSelectedValue(pageContext.getParameter("From"));

    /* If the user places the focus on the choice bean associated with
    choosing the participant, then the radio-button associated with
    choosing from the participant list should be checked.
    */
    moreInfoFromBean.setOnFocus("document.forms[0].RequestType[0].checked=true;");

    OAViewObject vo =
            (OAViewObject)am.findViewObject("ItemTypeKeyVO");

    // The query uses the notification id in two places, so the same value is bound at both
    // positions.
    vo.setWhereClauseParam(0, pageContext.getParameter("NtfId"));
    vo.setWhereClauseParam(1, pageContext.getParameter("NtfId"));
    vo.executeQuery();

    Row row = vo.first();

    // With no matching row, item type and key are empty strings, and those are what get bound into
    // the participant query.
    String itemType = (row == null) ? "" : (String)row.getAttribute("ItemType");
    String itemKey  = (row == null) ? "" : (String)row.getAttribute("ItemKey");

    OAViewObject lovVO =
            (OAViewObject)am.findViewObject("MoreInfoUserVO");

    String login = util.getWorklistUser(pageContext);

    /* A worklist user name containing a colon carries the orig system
    and the orig system id; these are passed as where clause parameters.
    */
    int idx = login.indexOf(':');

    String tmpOrigSys    = "";
    String tmpOrigSysId  = "";
    String tmpOrigSystem = "";
    String tmpSourceId = "";

    if (idx != -1)   // A localapps user
    {
      // The orig system is the text before the colon and the source id is the text after it.
      tmpOrigSystem = login.substring(0, idx);
      tmpSourceId = login.substring(idx + 1);
    }
    else
    {
      // get the origsystem and source_id for the current user

      String[] origSysInfo = util.getOrigSysInfo(pageContext, login);

      tmpOrigSystem = origSysInfo[0];
      tmpSourceId = origSysInfo[1];

    }

    // Clear rows inserted on an earlier request, such as role users added below, before querying
    // again.
    lovVO.clearCache();
    
    // -1 fetches all rows, so the duplicate check below sees every participant.
    lovVO.setMaxFetchSize(-1);

    // Bind order must match the query placeholders: seven item type and key pairs at 0-13, then
    // login, orig system and source id at 14-16.
    lovVO.setWhereClauseParam(0, itemType);
    lovVO.setWhereClauseParam(1, itemKey);

    lovVO.setWhereClauseParam(2, itemType);
    lovVO.setWhereClauseParam(3, itemKey);

    lovVO.setWhereClauseParam(4, itemType);
    lovVO.setWhereClauseParam(5, itemKey);

    lovVO.setWhereClauseParam(6, itemType);
    lovVO.setWhereClauseParam(7, itemKey);

    lovVO.setWhereClauseParam(8, itemType);
    lovVO.setWhereClauseParam(9, itemKey);

    lovVO.setWhereClauseParam(10, itemType);
    lovVO.setWhereClauseParam(11, itemKey);

    lovVO.setWhereClauseParam(12, itemType);
    lovVO.setWhereClauseParam(13, itemKey);

    lovVO.setWhereClauseParam(14, login);
    lovVO.setWhereClauseParam(15, tmpOrigSystem);
    lovVO.setWhereClauseParam(16, tmpSourceId);

    lovVO.executeQuery();
    lovVO.setMaxFetchSize(0);

    String moreInfoRoles = null;
    try {
      // A failure reading the participants attribute is treated as having no extra participants.
      moreInfoRoles = util.getAttrText(ntfId, "#MORE_INFO_PARTICIPANTS");
    } catch (OAException e) {
      moreInfoRoles = null;
    }

    if (moreInfoRoles != null && !"".equals(moreInfoRoles)) {
      // Maps user name to display name for the users in the more-info roles.
      Map moreInfoRoleUsers = util.getRoleUsers(pageContext, moreInfoRoles);

      Set moreInfoUsers = moreInfoRoleUsers.keySet();
      int matchLen = 0, userLen=0;
      boolean match = false;

      Iterator sI = moreInfoUsers.iterator();
     
      // drop the role users that are already in the participant list
      while(sI.hasNext()) {
        String tmpUser = (String)sI.next();
        match = false;
        // Reposition before the first row so the scan starts from the top for every role user.
        lovVO.reset();
        for(int i=0; i<lovVO.getRowCount(); i++) {
          String dbUser = (String)lovVO.next().getAttribute("UserName");

          // Comparison ignores case, so "JSMITH" and "jsmith" count as the same user.
          if (tmpUser.equalsIgnoreCase(dbUser)) {
            match = true;
            break;
          }
        }
        // Removing through the key set also removes the entry from moreInfoRoleUsers, so the
        // display lookup below sees only users that remain.
        if (match == true) sI.remove();
      }

      sI = moreInfoUsers.iterator();
      while(sI.hasNext()) {
        // Role users not already returned by the query are added as in-memory rows, so they appear
        // in the choice list too.
        OAViewRowImpl row1 = (OAViewRowImpl)lovVO.createRow();  
        String aUserName = (String)sI.next();
        row1.setAttribute("UserName", aUserName);
        row1.setAttribute("UserDisplay", moreInfoRoleUsers.get(aUserName));
        lovVO.insertRow(row1);
      }
    }


    OAMessageStyledTextBean userDisplay = (OAMessageStyledTextBean)
            webBean.findChildRecursive("UserDisplay");

    String idxStr = pageContext.getParameter("wfFormValInst");
    // Without a form value instance, index 1 is used, giving the key UserLOVOnFocusJavaScript1.
    if (idxStr == null) idxStr = "1";

    // Focusing the user LOV checks the second radio button, the any-user option.
    pageContext.putParameter("UserLOVOnFocusJavaScript"+idxStr, "document.forms[0].RequestType[1].checked=true;");

    userDisplay.addIndexedChild(util.getUserLOV(pageContext, "UserName", "",
        "/oracle/apps/fnd/wf/worklist/webui/MoreInfoPG", "0" ));

    OAMessageTextInputBean comments = (OAMessageTextInputBean)
            webBean.findChildRecursive("Comments");

    // Comments are capped at 4000 characters.
    comments.setMaximumLength(4000);

    comments.setWrap("soft");

    // When the page is reached with ntfCtx=Y, comments saved in the session under ntfDetCtx are
    // restored.
    if ("Y".equals(pageContext.getParameter("ntfCtx")))
    {
      comments.setText((String)pageContext.getSessionValue("ntfDetCtx"));
    }
    else
    {
      /* Ensure that the comments are initially set to empty.
      */
      comments.setText("");
    }

    // Cancel returns to the notification details. For example, NtfId 123 gives
    // ...?OAFunc=FND_WFNTF_DETAILS&addBreadCrumb=Y&NtfId=123.
    String moreInfoDestn = "/OA_HTML/" + pageContext.getApplicationJSP() +
            "?OAFunc=FND_WFNTF_DETAILS" +
            "&addBreadCrumb=Y&NtfId=" + ntfId;
        
    String sslParams = NtfUtil.getStateLessAccessParams(pageContext);        
        
    // The stateless access parameters are appended as they are, so they must already start with
    // "&".
    if ( sslParams != null ) 
         moreInfoDestn += sslParams;

    /* Support for browsing to the next notifications from the list
    entered.
    */
    String overallNtfCount = pageContext.getParameter("NtfCount");

    // The counts go both into the Cancel URL and into hidden fields, so a submit can copy them
    // into the session.
    if (overallNtfCount != null)
    {
      String ntfCount = pageContext.getParameter("CurrentCount");
      moreInfoDestn += "&NtfCount=" + overallNtfCount + "&CurrentCount=" + ntfCount;

      /* Add hidden fields so that they can be retrieved after
      submitting the more info request.
      */ 
      OAFormValueBean ntfCountBean = (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
      
      ntfCountBean.setName("NtfCount");
      ntfCountBean.setText(pageContext, overallNtfCount);
      webBean.addIndexedChild(ntfCountBean);
      
      ntfCountBean = (OAFormValueBean)createWebBean(pageContext, "HIDDEN");

      ntfCountBean.setName("CurrentCount");
      ntfCountBean.setText(pageContext, ntfCount);      
      webBean.addIndexedChild(ntfCountBean);      
    } 

    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    OAButtonBean button = (OAButtonBean)pageLayoutBean.findChildRecursive("Cancel");

    button.setDestination(moreInfoDestn);

    if (util.isGrantAvailable())
        pageLayoutBean.setUserInfo(util.getUserInfoStamp(pageContext, webBean));


    /* Build the link bean for "Return to worklist"
    */
    OALinkBean returnLinkBean = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
    returnLinkBean.setText(pageContext.getMessage("FND", "WF_RETURN_TO_WORKLIST", null));
    String returnDest = NtfUtil.getWorklistURL(pageContext);

    // Prefix /OA_HTML/ only when the worklist URL does not already contain it.
    if (returnDest.indexOf("/OA_HTML/") == -1)
        returnDest =  "/OA_HTML/" + returnDest;

    returnLinkBean.setDestination(returnDest);
    pageContext.getPageLayoutBean().setReturnNavigation(returnLinkBean);
  }

  /**
   * Form submission handler for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    /* LOV requests are not handled here.
    */
    if (pageContext.isLovEvent() || "lovPrepare".equals(pageContext.getParameter("event")))
    {
      return;
    }

    // Only the Ok button starts the request. Any other submit leaves the session untouched.
    if (pageContext.getParameter("Ok") != null)
    {      
      /* Store the submitted values in the session so that the processing
      page can read them.
      */
      String attrValue = pageContext.getParameter("RequestType");
      // Blank values are not stored, so a value saved earlier in the session under the same key
      // stays in place.
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("RequestType", attrValue);
    
      attrValue = pageContext.getParameter("MoreInfoFrom");
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("MoreInfoFrom", attrValue);
    
      attrValue = pageContext.getParameter("UserName");
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("UserName", attrValue);
    
      attrValue = pageContext.getParameter("NtfId");
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("NtfId", attrValue);
    
      attrValue = pageContext.getParameter("Comments");
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("Comments", attrValue);
    
      attrValue = pageContext.getParameter("NtfCount");
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("NtfCount", attrValue);
    
      attrValue = pageContext.getParameter("CurrentCount");
      if (attrValue != null && !attrValue.trim().equals(""))
        pageContext.putSessionValue("CurrentCount", attrValue);
    
      // Use the OA Framework processing page
    
      String konectProcessingMessage = "Submission in progress"; 
    
      // The processing page runs MoreInfoProcessingCO, which reads the session values stored
      // above.
      OAProcessingPage konectProcessingPage = new OAProcessingPage(
                                           "oracle.apps.fnd.wf.worklist.internal.webui.MoreInfoProcessingCO");
    
      // Set the messages to be displayed on the processing page.
      konectProcessingPage.setConciseMessage(konectProcessingMessage);
      konectProcessingPage.setDetailedMessage("More information request is getting processed");
    
      konectProcessingPage.setProcessName("Submit");
      // initiate the page forward.
       pageContext.forwardToProcessingPage(konectProcessingPage);
    }//end if
  }//processFormRequest
}//MoreInfoCO
