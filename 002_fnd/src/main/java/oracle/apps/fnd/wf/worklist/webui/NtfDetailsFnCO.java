/*
 * Builds the notification details page for the notification whose id arrives in the NtfId
 * parameter, and records the Show Next preference when the form is posted. processRequest runs in
 * a fixed order: page layout setup, an optional context reset, id parsing, view object queries and
 * the access check, then a guest-only redirect that applies NLS settings. After that it assembles
 * a stack of regions and hidden count fields, adds the return navigation with the Show Next
 * checkbox, and saves the cleaned page URL in the session. The session value SNSC holds the
 * checkbox state: processRequest seeds it, and processFormRequest updates it and the stored
 * preference only when the state changes. validateParameters lists the request parameters to
 * validate, and includes the attachment parameters only for matching events.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.jbo.Row;

public class NtfDetailsFnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfDetailsFnCO.java 120.9.12020000.6 2018/05/02 11:56:55 devuser1 ship $";
  /**
   * The version string is registered once, when the class loads, through the initializer of this
   * static field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public static final String WF_STATUS_MONITOR="WF_STATUS_MONITOR";
  
  /**
   * A SQL condition that no row can satisfy, so a where clause built from it returns nothing.
   */
  public static final String NO_PREDICATE = "(1=2)";

  /** Constants for the name of view instances */
  public static final String MONITOR_ADMIN_VO_NAME = "MonitorWorkflowsVO";
  public static final String MONITOR_SUPER_USER_VO_NAME = "SuperUserMonitorWorkflowsVO";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The page layout is saved only while the session has no pageLayoutInUse value; an existing
    // value leaves the saved layout untouched.
    if ((String)pageContext.getSessionValue("pageLayoutInUse") == null) {
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      if (pageLayoutBean != null) {
        pageContext.savePageLayout(pageLayoutBean);
      }
    }

    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    if (pageLayoutBean != null) {
      pageLayoutBean.defaultBreadCrumbTextFromWindowTitle(true);
    }

    OAApplicationModule am = 
                             pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();

    // One NtfUtil wraps the module and the transaction, and it serves every later check and lookup
    // in this method.
    NtfUtil ntfUtil = new NtfUtil(am, txn);
    // The user info stamp is set only when isGrantAvailable reports true and the page has a layout
    // bean.
    if (ntfUtil.isGrantAvailable())
    {
      // Apps side
      if (pageLayoutBean != null) 
      {
         // Set the Short User Name and Last Logon to the User Info stamp
         pageLayoutBean.setUserInfo(ntfUtil.getUserInfoStamp(pageContext,
                                                               webBean));
      }
    }

    WebAppsContext appsContext =
      (WebAppsContext)(((OADBTransactionImpl)txn).getAppsContext());

    Object sessionWorklist = pageContext.getSessionValue("WFEBizWorklist");
    // Three entry routes are detected: a session worklist flag equal to Y, a wlsrc parameter equal
    // to wlheader in any case, or a session nav flag equal to Y in any case.
    boolean isEBizHomeList = "Y".equals(sessionWorklist);
    String wlsrc = pageContext.getParameter("wlsrc");
    boolean isFromWLHeader = "wlheader".equalsIgnoreCase(wlsrc);

    String wlnav = (String)pageContext.getSessionValue("WFEBizWorklistNav");    
    boolean isFromFullListButton = "Y".equalsIgnoreCase(wlnav);
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
       String logMsg = "isEBizHomeList: "+isEBizHomeList+
                       " isFromWLHeader: "+isFromWLHeader+
                       " isFromFullListButton: "+isFromFullListButton;
       pageContext.writeDiagnostics(this, logMsg, OAFwkConstants.STATEMENT);
    }

    // If notification details page is opened from homepage worklist or from 
    // homepage worklist list region or from full listing, then reset the context 
    // back to user level for the notification details page to render properly.
    if((isEBizHomeList||isFromWLHeader||isFromFullListButton) && appsContext.getRespId() != -1)
    {
      // The reset runs only when a responsibility is set; a respId that is already -1 skips it, so
      // the context is not reset a second time.
      appsContext.updateSessionContext(-1,-1, 0);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
         pageContext.writeDiagnostics(this, "Context is Reset !!", OAFwkConstants.STATEMENT);
      }        
    }
   
    // nid keeps -1 only until parsing, because any parse failure throws before nid is used.
    int nid = -1;
    String nidStr = pageContext.getParameter("NtfId");

    try
    {
      // Integer.parseInt throws NumberFormatException for a missing, empty or non-numeric NtfId,
      // so each of these ends as WF_INVALID_NID; for example NtfId=12a is rejected here.
      nid = Integer.parseInt(nidStr);
    }
    catch (NumberFormatException ex)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }

    // Run the attribute region query to get a row to get the attributes of
    // the notification.

    // Set the NID into the attachments VO.
    OAViewObject attachmentsVO =
         (OAViewObject)pageContext.getApplicationModule(webBean).
                findViewObject("MsgAttrVO");
    // Both view objects are queried with the id as the original string, not with the parsed int.
    attachmentsVO.invokeMethod("initQuery", new Serializable[]{nidStr});

    // Set the NID into the viewable attributes VO.
    OAViewObject attrVO = (OAViewObject)am.findViewObject("NtfAttrVO");
    attrVO.invokeMethod("initQuery", new Serializable[]{nidStr});

    // first() returns null when the query found no row, for example when the id parses but matches
    // no notification.
    Row attrRow = attrVO.first();

    if (attrRow == null)
    {
      MessageToken[] messageToken = {new MessageToken("NID",
                                     pageContext.getParameter("NtfId"))};

      throw new OAException("FND", "WF_NTF_NOT_EXIST", messageToken);
    }

    // Determine if the user can view this notification
    boolean authenticate = true;

    boolean fromStatusMonitor = "True".equalsIgnoreCase(
                                 pageContext.getParameter("FromStatusMonitor"));
    // The flag is read and then removed from the page context parameters.
    pageContext.removeParameter("FromStatusMonitor");

    if (fromStatusMonitor)
    {
      // Access passes if any one of these holds, checked left to right: the id equals
      // WFMonitorNtfId in the session, the user is a workflow administrator, or
      // ntfUtil.authenticate accepts the user. Once one of them is true, the later checks are
      // skipped.
      authenticate = nidStr.equals(pageContext.getSessionValue("WFMonitorNtfId")) ||
        "Y".equals(Role.isWorkflowAdminRole(pageContext.getUserName(), txn)) ||
        ntfUtil.authenticate(nid, pageContext);
    }
    // For items from status monitor: a notification the monitor showed, workflow administrators or recipients.

    else
    {
      // Outside the status monitor, ntfUtil.authenticate alone decides.
      authenticate = ntfUtil.authenticate(nid, pageContext);
    }

    /* If not authenticated, display an error message. */
    if (!authenticate)
    {
      // The message is the same one used for a malformed id, so a user cannot tell a denied
      // notification from an invalid one.
      throw new OAException("FND", "WF_INVALID_NID");
    }

    // Determine whether to render more info section
    String user = ntfUtil.getWorklistUser(pageContext);// For Guest user, it is GUEST.

    // The roles and the language are read from the row of the first query and are not read again
    // after the requery below.
    String recipientRole = (String)attrRow.getAttribute("RecipientRole");
    String moreInfoRole = (String)attrRow.getAttribute("MoreInfoRole");
    String notificationLanguage = (String)attrRow.getAttribute("Language");

    // Initialize User NLS Context.   
    if("GUEST".equals(user)) 
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
           WebAppsContext guestAppsContext =
             (WebAppsContext)(((OADBTransactionImpl)txn).getAppsContext());

            StringBuffer buf =
              new StringBuffer(150).append("NID : ").append(nidStr).append(
                "Lang :").append(guestAppsContext.getCurrLangInfo().getNLSLanguage()).append(
                "Territory :").append(guestAppsContext.getCurrLangInfo().getNLSTerritory());

           pageContext.writeDiagnostics(this, buf.toString(), OAFwkConstants.STATEMENT);
        }

        // wfNLSSet=Y marks the second pass after the redirect below; without this check every
        // guest request would switch the settings and redirect again.
        String sWFNLSSet = pageContext.getParameter("wfNLSSet");

        if (!("Y".equals(sWFNLSSet)))
        {
         // Apply lang, nls_numeric_characters and nls_date_format settings for Guest user based
         // on notification language.
         ntfUtil.switchNLSContext(recipientRole);
         
         // The current URL gains wfNLSSet=Y and loses language_code. For example, a URL with
         // NtfId=5&language_code=US comes back with NtfId=5 and wfNLSSet=Y.
         String newUrl = pageContext.getCurrentUrlForRedirect();
       
         newUrl = newUrl + "&wfNLSSet=Y";
         newUrl = OAUrl.removeParamFromUrlString(newUrl, new String[]{"language_code"});

         try 
         {          
            pageContext.sendRedirect(newUrl);
         }
         catch (IOException exi)
         {
            // A failed redirect surfaces as an OAException that carries the message of the
            // IOException.
            throw new OAException(exi.getMessage());
         }
         
         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
            pageContext.writeDiagnostics(this, "Redirecting to apply NLS settings of NID :" + nidStr, OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(this, "Redirect URL " + newUrl, OAFwkConstants.STATEMENT);
         }
        
         // Returning right after the redirect skips building the page; the redirected request
         // builds it with the switched settings.
         return;
    
        }
        else if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
           // On the second guest pass only diagnostics run here, and the page is then built as
           // usual.
           ntfUtil.logICXSessionValues();
        }
    }

    // Check if the user's session language is the same as that of notification language.
    String tokStr = ntfUtil.getSessionUserLanguage();

    // tokStr is compared with the notification's Language attribute. On a mismatch, denormalize
    // runs for this id, and NtfAttrVO is queried again and set on its first row, so the regions
    // bound to it show the data after denormalize.
    if (!tokStr.equals(notificationLanguage))
    {
      ntfUtil.denormalize(nid);

      attrVO = (OAViewObject)am.findViewObject("NtfAttrVO");
      attrVO.invokeMethod("initQuery", new Serializable[]{nidStr});
      attrVO.first();
    }
    
    // Construct the stack layout
    OAStackLayoutBean stackBean =
      (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");

    // The stack is attached to the region first. Its children then render in the order they are
    // added: attribute row, body, the reference or application region, and optionally the response
    // region and the hidden fields.
    webBean.addIndexedChild(stackBean);

    OAWebBean headerBean = createWebBean(pageContext, webBean, "NtfAttrRow");
    stackBean.addIndexedChild(headerBean);

    headerBean = createWebBean(pageContext, webBean, "NtfDetailsBody");
    stackBean.addIndexedChild(headerBean);

    // getFwkRegion looks up a region for the #RELATED_APPL attribute; when it returns null, the
    // default NtfDetailsRef region is added instead.
    OAWebBean fwkRegionBean = ntfUtil.getFwkRegion(pageContext, webBean,
                                                    "#RELATED_APPL");
    if (fwkRegionBean == null)
    {
      headerBean = createWebBean(pageContext, webBean, "NtfDetailsRef");
      stackBean.addIndexedChild(headerBean);

    }

    else
    {
      stackBean.addIndexedChild(fwkRegionBean);
    }

    // Is user authorized to respond?
    boolean isAuthRspnd = false;

    // Is the user a performer?

    if (ntfUtil.isPerformer(user, recipientRole, pageContext) ||
        ntfUtil.isPerformer(user, moreInfoRole, pageContext))
    {
      // Being a performer of either the recipient role or the more-info role is enough to respond.
      isAuthRspnd = true;
    }

    // Check whether the user responds on behalf of the recipient role.
    // First see if proxy attribute exists.

    String proxy = null;

    try
    {
      // Any exception from this lookup is treated the same as a null result: no proxy.
      proxy = ntfUtil.getAttrText(nid, "#WF_PROXIED_VIA");
    }
    catch(Exception e)
    {
      proxy = null;
    }

    if (proxy != null)
    {
      // If authenticated, the user is proxying for someone, so 
      // she can respond.

      if (ntfUtil.authenticate(nid, pageContext)) isAuthRspnd = true;
    }
    
    // If user is a workflow administrator, show the response section.
    String admin = null;
    // Workflow administrators can respond whatever the outcome of the checks above.
    admin = Role.isWorkflowAdminRole(pageContext.getUserName(), txn);
    if ("Y".equals(admin)) isAuthRspnd = true;
    
    if (isAuthRspnd == true)
    {
      // This is the only region gated by isAuthRspnd; when isAuthRspnd is false, no response
      // region is added to the stack.
      stackBean.addIndexedChild(createWebBean(pageContext, webBean,
                                              "NtfDetailsResponse"));
    }

    // Get count information from the url and place them in hidden items, so that their
    // values get sent with the notification details controls region
    String ntfCnt = null;
    // When NtfCount is missing from the request, it comes from the session and is put back as a
    // parameter, so later reads of the parameter in this request see the same value.
    if (pageContext.getParameter("NtfCount") == null) {
        ntfCnt = (String)pageContext.getSessionValue("NtfCount");
        pageContext.putParameter("NtfCount", ntfCnt);
    }
    else {
        ntfCnt = pageContext.getParameter("NtfCount");
    }
    
    String currCnt = pageContext.getParameter("CurrentCount");
    // CurrentCount uses the same fallback independently of NtfCount, so it can still be null when
    // NtfCount is set.
    if (currCnt == null) {
        currCnt = (String)pageContext.getSessionValue("CurrentCount");
        pageContext.putParameter("CurrentCount", currCnt);
    }


    // The hidden fields are added only when a count exists. A null count is also the condition for
    // the Show Next checkbox below, so the hidden fields and the checkbox never appear together.
    if(ntfCnt != null) {

      OAFormValueBean hiddenCount = (OAFormValueBean)
         createWebBean(pageContext, "HIDDEN");
      hiddenCount.setUINodeName("NtfCount");
      hiddenCount.setText(pageContext, ntfCnt);
      stackBean.addIndexedChild(hiddenCount);

      hiddenCount = (OAFormValueBean)
         createWebBean(pageContext, "HIDDEN");
      hiddenCount.setUINodeName("CurrentCount");
      hiddenCount.setText(pageContext, currCnt);
      hiddenCount.setRendered(false);
      stackBean.addIndexedChild(hiddenCount);
    }

    // Return navigation is built only when the page has a layout bean: one table with a
    // top-aligned row and a non-wrapping cell that holds the link.
    if (pageLayoutBean != null) {
      OATableLayoutBean returnNav =
        (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      pageLayoutBean.setReturnNavigation(returnNav);
      OARowLayoutBean row =
        (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
      row.setVAlign("top");
      returnNav.addRowLayout(row);
      OACellFormatBean cell =
        (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
      cell.setVAlign("top");
      cell.setWrappingDisabled(true);
      cell.setHAlign("start");
      row.addIndexedChild(cell);

      // The link is left out for the GUEST session user. The check uses pageContext.getUserName,
      // not the worklist user from ntfUtil used earlier.
      if (!"GUEST".equals(pageContext.getUserName())) {
        OALinkBean link =
          (OALinkBean) createWebBean(pageContext, "LINK_BEAN");
        link.setText(pageContext.getMessage("FND", "WF_RETURN_TO_WORKLIST", null));
        String wl_url = NtfUtil.getWorklistURL(pageContext);
        
        // A relative worklist URL gets the /OA_HTML/ prefix, so OA.jsp?OAFunc=X becomes
        // /OA_HTML/OA.jsp?OAFunc=X. A URL that already contains /OA_HTML/ anywhere is left as it
        // is.
        if (wl_url.indexOf("/OA_HTML/") == -1)
        {
          wl_url = "/OA_HTML/" + wl_url;
        }
        link.setDestination(wl_url);
        cell.addIndexedChild(link);
      }

      // Add the check box only if Show Next feature is enabled.
      if (ntfCnt==null && ntfUtil.renderShowNext(pageContext)) {
         OARowLayoutBean row1 = (OARowLayoutBean)createWebBean
            (pageContext,"ROW_LAYOUT");
         row1.setVAlign("top");
         returnNav.addRowLayout(row1);

         OAMessageCheckBoxBean checkBox = (OAMessageCheckBoxBean)createWebBean
            (pageContext, "MESSAGE_CHECKBOX");
         checkBox.setUINodeName("showNxtChkBox");
         checkBox.setText(pageContext.getMessage("FND", "WF_DISPLAY_NEXT_NTF_PROMT", null));
         checkBox.setVAlign("top");
         row1.addIndexedChild(checkBox);

         // SNSC caches the box state as on or off. When SNSC is absent, the stored user preference
         // decides the state and seeds the session, so the preference lookup runs only while SNSC
         // is unset. Any other value leaves the box at its default.
         String isChecked = (String)pageContext.getSessionValue("SNSC");
         if ("on".equals(isChecked)) 
            checkBox.setChecked(true);
         else if ("off".equals(isChecked))
            checkBox.setChecked(false);
         else if (isChecked == null) {
            String showNext = ntfUtil.getShowNextPreference(txn.getUserName());
            if ("Y".equals(showNext)) {
               checkBox.setChecked(true);
               pageContext.putSessionValue("SNSC", "on");
            }
            else {
               checkBox.setChecked(false); 
               pageContext.putSessionValue("SNSC", "off");
            }
         }
      }
    }
    

    // Remove attachment-related parameters from the notification details page url
    // before storing it in the session.
    String[] discardParams = new String[]{"ntfEvent",
                                          "documentId",
                                          "mediaId",
                                          "datatypeId", 
                                          "plsqlDocAttrName"};
    
    // createURL rebuilds the stripped URL for this page context, and the result is stored directly
    // in the session with the /OA_HTML/ prefix.
    String notificationDetailsUrl = OAUrl.removeParamFromUrlString(pageContext.getCurrentUrlForRedirect(),discardParams);
    
    OAUrl pageUrl = new OAUrl(notificationDetailsUrl);
    notificationDetailsUrl = pageUrl.createURL(pageContext);
    pageContext.putSessionValueDirect("WF_NOTIFICATION_URL",
                                      "/OA_HTML/" + notificationDetailsUrl);
        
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

    // The checkbox is rendered only when NtfCount is absent, so preference handling runs under the
    // same condition.
    String ntfCount = pageContext.getParameter("NtfCount");
    if (ntfCount==null) {
       OAApplicationModule am = 
              pageContext.getApplicationModule(webBean);
       OADBTransaction txn = am.getOADBTransaction();

       NtfUtil ntfUtil = new NtfUtil(am, txn);
       String userName = txn.getUserName();

       // An unchecked HTML checkbox is not submitted, so a null showNxtChkBox counts as off.
       String checkBoxVal = pageContext.getParameter("showNxtChkBox");
       String isChecked = (String)pageContext.getSessionValue("SNSC");

       // The preference is written only when the state changes against SNSC. For example, a
       // checked box with SNSC off enables Show Next and sets SNSC to on, while a checked box with
       // SNSC already on does nothing.
       if ("on".equals(checkBoxVal)) {
          if (!"on".equals(isChecked)) {
             ntfUtil.enableShowNext(userName);
             pageContext.putSessionValue("SNSC","on");
          }
       } else {
          if ("on".equals(isChecked)) {
             ntfUtil.disableShowNext(userName);
             pageContext.putSessionValue("SNSC","off");
          }
       }
    }
    
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");

    // Only a goto event from the DetailNav source is handled here, and
    // NtfDetailsControlsCO.redirectOnAction performs the redirect.
    if("goto".equals(event) && "DetailNav".equals(source))
    {
      NtfDetailsControlsCO.redirectOnAction(pageContext, webBean, "goto");
    }

      
  }

  /**
   * Returns the names of the request parameters to be validated.
   */
  public String[] validateParameters(OAPageContext pageContext, Vector messages) {
     super.validateParameters(pageContext, messages);

     String evt = pageContext.getParameter("ntfEvent"); 
     
     String validatedEvent = null;
     
     // ntfEvent is listed only for viewAttachment or viewplsqlAttachment; for any other event its
     // slot stays null.
     if (evt != null && ("viewAttachment".equals(evt) || "viewplsqlAttachment".equals(evt))) 
        validatedEvent = "ntfEvent";
        
     String plsqlDocAttrName = pageContext.getParameter("plsqlDocAttrName");
     String validatedPLSQLDocAttrName = null;
     
     /* Validate plsqlDocAttrName only if it is non-empty and if it is in the context 
      * of viewplsqlAttachment event.
      */
      
      if (plsqlDocAttrName != null 
          && !"".equals(plsqlDocAttrName) 
          && evt != null 
          && evt.equals("viewplsqlAttachment"))
      {
        validatedPLSQLDocAttrName = "plsqlDocAttrName";
      }
     
     // Parameters that are not validated stay in the array as null entries rather than being
     // removed. For example, ntfEvent=viewAttachment with plsqlDocAttrName=X lists ntfEvent but
     // leaves the last entry null, because the event is not viewplsqlAttachment.
     String [] validatedParameters = {
       "NtfId", 
       validatedEvent, 
       "documentId", 
       "mediaId", 
       "datatypeId", 
       "wfMoreinfo", 
       "wfnkey",
       "wfMailer", 
       validatedPLSQLDocAttrName};

     return validatedParameters;    
  }
}
