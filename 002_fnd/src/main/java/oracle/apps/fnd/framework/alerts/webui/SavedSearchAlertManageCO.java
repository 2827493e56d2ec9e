/*
 * Drives a page that shows the details of a saved search alert's concurrent request and lets the
 * user cancel that request. processRequest reads the alert meta data from the session, loads
 * SavedSearchNotificationsMonitorVO1 for the request identifier in the URL, registers two
 * JavaScript helpers, hides the log-details button unless MDS inspection is enabled, and adds a
 * hidden field that carries the request identifier back on the next post. processFormRequest
 * either redirects for the returnNavigation event or, when the cancel button item4 was submitted,
 * cancels the request. Only if that cancel succeeds does it remove the request data from the
 * user's customization view, save the document and redirect with a success message.
 */
package oracle.apps.fnd.framework.alerts.webui;

import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.alerts.monitor.server.SavedSearchNotificationsMonitorVOImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

public class SavedSearchAlertManageCO extends OAControllerImpl 
{

  public static final String RCS_ID="$Header: SavedSearchAlertManageCO.java 120.0.12020000.6 2020/04/02 11:22:45 builduser noship $";
  /**
   * Registers RCS_ID with VersionInfo under this package when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");

  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, 
                         webBean);

    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    // Runs before getWindowTitle on the next line, and that title is later passed to copyTitle.
    pageLayoutBean.prepareForRendering(pageContext);
    String windowTitle = pageLayoutBean.getWindowTitle();
    SavedSearchAlertInputMetaData ssaInputDetails = 
      SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
    SavedSearchAlertUtils.addCustomizationRelatedFormValuesInPG(pageContext, 
                                                          webBean);
    SavedSearchNotificationsMonitorVOImpl ssaVO = 
      (SavedSearchNotificationsMonitorVOImpl)pageContext.getRootApplicationModule()
                                    .findViewObject("SavedSearchNotificationsMonitorVO1");
    // The identifier comes straight from the URL parameter named by CONC_REQ_IDEN_URL_PARAM, so
    // the view object queries whatever request that parameter names.
    ssaVO.initQueryForDetailsPG(pageContext.getParameter(SavedSearchAlertUtils.CONC_REQ_IDEN_URL_PARAM));

    OASubmitButtonBean cancelBtn = 
      (OASubmitButtonBean)webBean.findChildRecursive("item4");
    // A queryBeanName URL parameter takes precedence, and the session meta data's query bean
    // identifier is used only when the parameter is absent.
    String customizationRegionId = pageContext.getParameter("queryBeanName");
    if (customizationRegionId == null)
      customizationRegionId = ssaInputDetails.getQueryBeanIdentifier();
    // Only defines clickCancelButton, which clicks the element with id item5 after
    // REQUEST_CONFIRMATION_TIMER milliseconds (the setTimeout delay); nothing in this method calls
    // it.
    String cancelRequestJS = 
      "    function clickCancelButton()\n    {\n      setTimeout(function(){ " + 
      " console.log('Clicking Cancel');document.getElementById('item5').click() }, " + 
      SavedSearchAlertUtils.REQUEST_CONFIRMATION_TIMER + ");\n" + 
      "    }";
    pageContext.putJavaScriptFunction("functionToClickCancelButton", 
                                      cancelRequestJS);
    OAButtonBean con_req_details_button = 
      (OAButtonBean)webBean.findChildRecursive("item3");
    // The button is hidden but still gets its destination below, so the link is always computed.
    if (!OAQueryUtils.isInspectMDSContentsEnabled(pageContext))
      con_req_details_button.setRendered(false);

    String concReqLogDetailsPGLink = 
      SavedSearchAlertUtils.getCPLogRequestPGLink(pageContext);
    con_req_details_button.setDestination(concReqLogDetailsPGLink);

    // The region id is escaped so it cannot end the quoted id literal, e.g. an id of null becomes
    // the text null and targets manageSavedSearchPopup_nullTitle in the parent window.
    String copyTitleJavaScriptFunction = 
      " function copyTitle(newTitle) { window.parent.document.getElementById('manageSavedSearchPopup_" + 
      escapeJavaScriptString(customizationRegionId) + "Title').innerHTML = newTitle; } ";
    pageContext.putJavaScriptFunction("functionToChangeTitle", 
                                      copyTitleJavaScriptFunction);
    String simplifiedPG = pageContext.getParameter("Simplified");

    // The title is copied only for the simplified layout. Any existing onLoad handler is kept and
    // runs first, with copyTitle appended after a semicolon.
    if ("Y".equals(simplifiedPG))
    {
      String onLoadString = 
        ((OABodyBean)pageContext.getRootWebBean()).getOnLoad();
      if (onLoadString != null && !"".equals(onLoadString))
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(onLoadString + 
                                                             ";copyTitle('" + 
                                                             escapeJavaScriptString(windowTitle) + 
                                                             "');");
      else
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad("copyTitle('" + 
                                                             escapeJavaScriptString(windowTitle) + 
                                                             "');");
    }
    // Hidden field carrying the concurrent request identifier
    OAFormValueBean hiddenValueBean = 
      (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                     "HIDDEN");
    // Name and id both use the request parameter's name, so on submit the value reaches
    // getParameter under the same key it was read from.
    hiddenValueBean.setUINodeName(SavedSearchAlertUtils.CONC_REQ_IDEN_URL_PARAM);
    hiddenValueBean.setID(SavedSearchAlertUtils.CONC_REQ_IDEN_URL_PARAM);
    hiddenValueBean.setValue(pageContext, 
                             pageContext.getParameter(SavedSearchAlertUtils.CONC_REQ_IDEN_URL_PARAM));
    webBean.addIndexedChild(hiddenValueBean);

  }

  private static String escapeJavaScriptString(String value)
  {
    if (value == null)
      return "null";
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || 
          (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
        sb.append(c);
      else
      {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++)
          sb.append('0');
        sb.append(hex);
      }
    }
    return sb.toString();
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, 
                             webBean);
    String jradReferenceURLParameter = "jradRef";

    // returnNavigation redirects without touching the request; otherwise a non-null item4
    // parameter means the cancel submit button was pressed.
    if ("returnNavigation".equals(pageContext.getParameter("event")))
    {
      pageContext.setRedirectURL(SavedSearchAlertUtils.getManagedSavedSearchPGReturnNavigationLink(pageContext, 
                                                                                             pageContext.getParameter(jradReferenceURLParameter), 
                                                                                             pageContext.getParameter("custRegionApplId")));
    }

    else if (pageContext.getParameter("item4") != null)
    {
      // Set when cancelling the concurrent request failed
      boolean isCPCancelInitiatedFlag = false;

      SavedSearchAlertInputMetaData ssaInputDetails = 
        SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);

      try
      {
        // On OAException the flag below is set, which skips the MDS cleanup and the redirect; the
        // user instead sees a generic informational message followed by the original exception.
        SavedSearchAlertUtils.cancelSavedSearchAlertConcurrentRequest(pageContext);
      }
      catch (OAException e)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", 
                                       "Error while cancelling saved search alert :: "+e.toString(), 
                                       OAFwkConstants.STATEMENT);
        
        OAException exToShow1 = new OAException("FND", 
                                                "FND_OA_ALERT_CP_CANCEL_FAILED", 
                                                null, OAException.INFORMATION, null);
        pageContext.putDialogMessage(exToShow1);
        OAException exToShow2 = e;
        pageContext.putDialogMessage(exToShow2);
        isCPCancelInitiatedFlag = true;

      }

      // Fetching customization document from the return navigation JRAD reference
      String customizationFullReference = 
        pageContext.getParameter(jradReferenceURLParameter);
      CustomizationDoc customizationDocument = null;

      // If the document cannot be loaded, only a diagnostic is written and customizationDocument
      // stays null for the lookup below.
      try
      {
        customizationDocument = 
            OAQueryUtils.getCustomizationDocumentForUser(pageContext, 
                                                         pageContext.getUserId(), 
                                                         customizationFullReference, 
                                                         false);
      }
      catch (MetadataDefException ex)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", 
                                       "Cannot find customization document for user by calling " + 
                                       "Query Utils getCustomizationDocumentForUser.", 
                                       OAFwkConstants.STATEMENT);
      }

      // The view is chosen by the selected view ID held in the session meta data, not by any
      // request parameter.
      CustomizationView customizationView = 
        OAQueryUtils.getCustomizationViewById(customizationDocument, 
                                              ssaInputDetails.getSelectedViewID());

      String tempAdfLocalReference = null;

      try
      {
        // The local reference is resolved from the same jradRef value used for the document; on
        // MetadataDefException it stays null.
        tempAdfLocalReference = 
            (MElement.findElement(pageContext.getMDSContext(), 
                                  customizationFullReference)).getLocalRef(pageContext.getMDSContext());
      }
      catch (MetadataDefException e)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", 
                                       "Unable to find the local reference for the element with full " + 
                                       "customization reference " + 
                                       customizationFullReference + 
                                       " Exception from MDS :: " + 
                                       e.toString(), 
                                       OAFwkConstants.STATEMENT);

      }


      // Cleanup runs only after a successful cancel: request information is removed from the view
      // and the document is saved for the current user.
      if (isCPCancelInitiatedFlag == false)
      {
        OAQueryUtils.deleteConcurrentRequestInformationFromView(customizationView, 
                                                                tempAdfLocalReference);
        OAQueryUtils.saveDocument(customizationDocument, 
                                  pageContext.getMDSContext(), 
                                  pageContext.getUserId(), pageContext, 
                                  null);
      }

      OAButtonBean return_navigation_button = 
        (OAButtonBean)webBean.findChildRecursive("item3");
      OASubmitButtonBean cancel_button = 
        (OASubmitButtonBean)webBean.findChildRecursive("item4");
      // Both buttons are disabled whatever the outcome, so a failed cancel leaves them unusable on
      // this response.
      return_navigation_button.setDisabled(true);
      cancel_button.setDisabled(true);

      if (isCPCancelInitiatedFlag == false)
      {
        OAException pageConfirmMsg = 
          new OAException("FND", 
                          "FND_OA_ALERT_CP_CANCEL_SUCCESS", null, 
                          OAException.INFORMATION, null);
        // The success message goes into the session rather than the dialog message queue, so it
        // outlives the redirect that follows.
        pageContext.putSessionValueDirect("CREATE_ALERT_PG_CONFIRM_MSG", 
                                          pageConfirmMsg);
        pageContext.setRedirectURL(SavedSearchAlertUtils.getManagedSavedSearchPGReturnNavigationLink(pageContext, 
                                                                                               pageContext.getParameter(jradReferenceURLParameter), 
                                                                                               pageContext.getParameter("custRegionApplId")));
      }

    }
  }
}
