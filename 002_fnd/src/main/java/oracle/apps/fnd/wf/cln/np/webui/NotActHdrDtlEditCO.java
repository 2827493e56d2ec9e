/*
 * Controller for the page that edits one action header and its action details. processRequest
 * discards pending changes, then sets up the layout from two request parameters: "actiondetails"
 * chooses between a detail layout, where header fields are read-only and buttons are hidden, and a
 * header layout, where the detail region is hidden. "action" equal to "newdef" inserts a fresh
 * header row and a notification-codes row. Otherwise it runs a delete-confirmation round trip or
 * positions the header view object on a header ID. That ID comes from the request or from the
 * session key "actionHeaderID", which the refresh branch stores and later requests read back.
 * processFormRequest validates and commits a save, or forwards to the detail editor, and both go
 * through the same view objects kept in the retained application module.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.jbo.Row;

/*******************************************************************************
  **    Description: Controller class of Action Header and Details page
  *******************************************************************************/
public class NotActHdrDtlEditCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotActHdrDtlEditCO.java 120.0 2005/10/06 21:07:55 jdoe noship $";
  /**
   * Evaluated when the class is initialized, so the version string is registered with VersionInfo
   * once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Runs the framework's base setup before any bean found below is changed.
    super.processRequest(pageContext, webBean);

    // Module name passed to every diagnostic call in this method; processFormRequest repeats the
    // same literal.
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActHdrDtlEditCO";
    // Procedure-level trace of entry; matching EXITING messages are written before most of the
    // return points below.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " +  className + ".processRequest", OAFwkConstants.PROCEDURE);
    // C10: CHECK ALL THE PICKLIST LIST OF VALUES

    // disable the cache
    ((OAMessageChoiceBean)webBean.findChildRecursive("Clnapplication")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("Clncollaborationtype")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("Clncomponent")).setPickListCacheEnabled(false);

    // Columns of the detail table are indexed children, so they are found with
    // findIndexedChildRecursive, two of them through a nested container bean. Turning the
    // pick-list cache off makes each list build its values again instead of reusing cached ones.
    // Every lookup is cast and used directly, so each named bean must exist or a
    // NullPointerException follows.
    OATableBean detailTable = (OATableBean)webBean.findChildRecursive("Clnactdtltable");
    ((OAMessageChoiceBean)detailTable.findIndexedChildRecursive("Clnnotactdtlaction2")).setPickListCacheEnabled(false);

    ((OAMessageChoiceBean)detailTable.findIndexedChildRecursive("clnNotActType").findChildRecursive("clnproc")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)detailTable.findIndexedChildRecursive("clnNotActMode").findChildRecursive("clnprocedure")).setPickListCacheEnabled(false);

    ((OAMessageChoiceBean)detailTable.findChildRecursive("Clnnotactdtlaction")).setPickListCacheEnabled(false);

    // C20: RETRIEVE THE PARAMETERS
    OAApplicationModule appModule = pageContext.getApplicationModule(webBean);
    // Called before any row is inserted, deleted or queried below, so it runs ahead of the newdef
    // insert and the confirmed deletion in the same request.
    appModule.invokeMethod("rollbackTransaction");

    // Only the exact value "newdef" selects create mode; null or any other value falls through to
    // edit handling.
    String action = pageContext.getParameter("action");
    // Any non-blank value, such as the "change" both dialog links pass, gives the detail layout;
    // null, "" or "   " gives the header layout.
    String actionDetails = pageContext.getParameter("actiondetails");

    // Values are concatenated as they are, so a missing parameter prints as "null".
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
      StringBuffer paraBuf = new StringBuffer();
      paraBuf.append("Parameters:");
      paraBuf.append("action:" + action);
      paraBuf.append("actiondetails:" + actionDetails);
      pageContext.writeDiagnostics(className, paraBuf.toString(), OAFwkConstants.STATEMENT);
    }
    // C30: CHECK THE "ACTIONDETAILS" PARAMETER TO SEE IF "ACTION DETAIL" PAGE IS REQUIRED
    OAPageLayoutBean page = (OAPageLayoutBean) webBean;
    // Stays null in the header layout and holds message text in the detail layout; the header edit
    // title further down is set only while it is still null.
    String actDtlTitle = null;

    // C35: CHECK THE "ACTIONDETAILS" PARAMETER.
    // IF THE PARAMETER IS NULL OR EMPTY, THE "ACTION DETAIL" PAGE IS NOT REQUIRED
    // IF THE PARAMETER IS "CHANGE", THE "ACTION DETAIL" PAGE IS REQUIRED
    if ((actionDetails != null) && (actionDetails.trim().length() != 0))
    {
      actDtlTitle = pageContext.getMessage("FND", "ECX_NAD_DTL_EDIT", null);
      String pageHelpTarget = ((OAPageLayoutBean)(webBean)).getHelpTarget();
      ((OAPageLayoutBean)(webBean)).setHelpTarget("CLN_CLN_NAD_UPDATE");
      // hide the page status bar
      BaseWebBean pageStatus = (BaseWebBean)pageContext.getPageLayoutBean().getPageStatus();
      // The page status bar is hidden only in the detail layout.
      pageStatus.setRendered(false);

      // T30:GET THE "NOTIFICATION" TEXT FIELD BEAN, SET IT TO READ-ONLY
      TextInputBean notificationBean =
        (TextInputBean)webBean.findIndexedChildRecursive("Clnnotification");
      // The notification code becomes read-only, and setRequired("no") keeps required-field
      // checking off a field the user cannot change here.
      notificationBean.setReadOnly(true);
      notificationBean.setRequired("no");

      OAMessageChoiceBean appBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clnapplication");
      appBean.setReadOnly(true);
      // The "OraDataText" style shows the read-only choice in data-text styling; the same is done
      // for type and component below.
      appBean.setCSSClass("OraDataText");

      OAMessageChoiceBean typeBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clncollaborationtype");
      typeBean.setReadOnly(true);
      typeBean.setCSSClass("OraDataText");

      OAMessageChoiceBean componentBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clncomponent");
      componentBean.setReadOnly(true);
      componentBean.setCSSClass("OraDataText");

      // Null checks allow regions that lack these buttons. Hiding Clnbutton2 removes the submit
      // that processFormRequest answers with validation and commit.
      if (webBean.findChildRecursive("Clnbutton") != null)
        webBean.findChildRecursive("Clnbutton").setRendered(false);
      if (webBean.findChildRecursive("Clnbutton2") != null)
        webBean.findChildRecursive("Clnbutton2").setRendered(false);
    }
    else // comment the "ACTION DETAIL" page out
    {
      // Header layout: only this branch hides the separator and the detail region.
      String pageHelpTarget = ((OAPageLayoutBean)(webBean)).getHelpTarget();
      ((OAPageLayoutBean)(webBean)).setHelpTarget("CLN_CLN_NAH_UPDATE");

      // Cast and used without a null check, so the region must contain a bean named Separator.
      OASeparatorBean sepBean = (OASeparatorBean)webBean.findIndexedChildRecursive("Separator");
      sepBean.setRendered(false);

     OADefaultSingleColumnBean headerContainer =
                  (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("header");
     // Unlike the separator, these three beans are optional; each is changed only when found.
     if (headerContainer != null)
       headerContainer.setHeaderDisabled(true);

     OAHeaderBean actDetailBean =
       (OAHeaderBean)webBean.findIndexedChildRecursive("Nestedregion2");
     if (actDetailBean != null)
       actDetailBean.setRendered(false);
     if (webBean.findChildRecursive("Colnotreturntolist") != null)
       webBean.findChildRecursive("Colnotreturntolist").setRendered(false);
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(className, "UI Updation done successfully",OAFwkConstants.STATEMENT);
    // Create mode sets its own title and help target, inserts rows, and returns, so state,
    // actHdrId and the deletion parameters are never read for a new definition.
    if ((action != null) && ("newdef".equals(action)))
    {
      // set the title of the page
      OAPageLayoutBean.setTitle(page, pageContext.getMessage("FND","ECX_NAD_HDR_NEW",null));
      ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAHD_CREATE");
      // hide the horizontal line
      OASeparatorBean sepBean = (OASeparatorBean)webBean.findIndexedChildRecursive("Separator");

      // Hidden here too because the detail layout leaves the separator shown.
      sepBean.setRendered(false);

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "New action header definition", OAFwkConstants.STATEMENT);

      // getNextID returns a jbo Number that is handed to insertRow as its string form, so an ID of
      // 42 is passed as "42" and becomes the new header row's ID.
      OAViewObject actHdrEditVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActHdrEditVO");
      oracle.jbo.domain.Number actHdrId = null;
      // 1.create a new "ID" for action header
      actHdrId = (oracle.jbo.domain.Number)actHdrEditVO.invokeMethod("getNextID");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Sequence - CLN_NOT_ACTION_HDR_ID_S value:" + actHdrId,OAFwkConstants.STATEMENT);
      // insert a new row with the ID associate with the new row
      actHdrEditVO.invokeMethod("insertRow", new Serializable[]{actHdrId.stringValue()});
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Row insertion -  Action Header table",OAFwkConstants.STATEMENT);


      // insert a new row into the notification view object for the code
      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotCodesVO")).invokeMethod("insertRow");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Row insertion -  Notification Codes table",OAFwkConstants.STATEMENT);
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " +  className + ".processRequest", OAFwkConstants.PROCEDURE);
      // Ends the request; none of the deletion or header-positioning steps below apply to a new
      // definition.
      return;
    }
    else
    {
      // In the detail layout actDtlTitle is non-null, so the header edit title is not applied.
      if (actDtlTitle == null)
        OAPageLayoutBean.setTitle(page, pageContext.getMessage("FND","ECX_NAD_HDR_EDIT",null));
    }
    // C40: GET OTHER PARAMTERS
    String nextState = pageContext.getParameter("state");
    String actHdrId = pageContext.getParameter("actHdrId");
    String actDtlId = pageContext.getParameter("actDtlId");
    String operation = pageContext.getParameter("operation");
    // Set to "Y" only by the Yes link of the delete confirmation dialog built below.
    String dtlDelConfirm = pageContext.getParameter("dtldelconfirm");

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer paraBuf = new StringBuffer();
      paraBuf.append("Parameters:");
      // Here a missing parameter is printed as "NULL" explicitly rather than Java's default.
      paraBuf.append("\nstate:" + (nextState == null? "NULL": nextState));
      paraBuf.append("\nactHdrId:" + (actHdrId == null? "NULL": actHdrId));
      paraBuf.append("\nactDtlId:" + (actDtlId == null? "NULL": actDtlId));
      paraBuf.append("\noperation:" + (operation == null? "NULL": operation));
      paraBuf.append("\ndtldelconfirm:" + (dtlDelConfirm == null? "NULL": dtlDelConfirm));
      pageContext.writeDiagnostics(className, paraBuf.toString(), OAFwkConstants.STATEMENT);
    }

/* ACTION DETAIL DATA DELETION FLOW START */

    // A10:CHECK IF THIS IS A DELETION REQUEST
    if ((operation != null) && ("delete".equals(operation)) &&
        (actHdrId != null) && (actHdrId.trim().length() != 0) &&
        (nextState != null))
    {
      // Deletion request: operation "delete", a non-blank actHdrId and any non-null state, even
      // "". Instead of deleting, it redirects to a warning dialog and returns.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Redirecting to the delete confirmation page", OAFwkConstants.STATEMENT);

    // A20:CONSTRUCT THE CONFIRMATION MESSAGE
    OAException message = new OAException("FND", "ECX_CLNNOTDELETECONFIRMATION");
    // A30: DEFINE THE "YES" AND "NO" BUTTONS ASSOCIATED WITH THE DELETE CONFIRMATION PAGE
    String yesURL = "OA.jsp?" +
                    "akRegionCode=CLNNOTACTHDREDIT" +
                    "&akRegionApplicationId=0" +
                    "&state=same" +
                    "&operation=" +
                    "&dtldelconfirm=Y" +
                    "&actDtlId=" + actDtlId +
                    "&actHdrId=" +
                    actHdrId +
                    "&action=" +
                    "&actiondetails=change" +
                    "&retainAM=Y";

    // The Yes link above clears operation so the return visit does not redirect again, and sets
    // dtldelconfirm=Y with both IDs, which matches the confirmed-delete branch. This No link sends
    // an empty actHdrId and no dtldelconfirm, so with state "same" neither the delete branches nor
    // the refresh branch match. Control reaches the session-based restore at the end. Both links
    // keep the detail layout and the application module.
    String noURL = "OA.jsp?" +
                   "akRegionCode=CLNNOTACTHDREDIT" +
                   "&akRegionApplicationId=0" +
                   "&actHdrId=" +
                   "&actiondetails=change" +
                   "&state=same" +
                   "&retainAM=Y";

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(className, "yesURL:" + yesURL, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics(className, "noURL:" + noURL, OAFwkConstants.STATEMENT);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " +  className + ".processRequest", OAFwkConstants.PROCEDURE);

    // The two URLs become the Yes and No targets of a warning-level dialog; the "/OA_HTML/" prefix
    // makes them absolute paths.
    pageContext.redirectToDialogPage(OAException.WARNING, message, null,
                                   "/OA_HTML/" + yesURL, "/OA_HTML/" + noURL);
      return;
    }

    // Looked up once for the confirmed-delete, refresh and restore branches that follow.
    OAViewObject actHdrEditVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActHdrEditVO");
    OAViewObject actDtlEditVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActDtlEditVO");

    // A20:CHECK IF THIS IS THE "YES" CALLBACK FROM THE DELETEION CONFIRMATION REQUEST
    if ((dtlDelConfirm != null) && ("Y".equals(dtlDelConfirm)) &&
        (actHdrId != null) && (actHdrId.trim().length() != 0) &&
        (nextState != null))
    {
      // DELETE THE ENTITIES
      OAViewObject actDtlVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActDtlEditVO");

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Searching for the action deatil row ", OAFwkConstants.STATEMENT);
      // deleteRow receives the detail ID string and returns a Boolean that is only logged; the
      // commit below runs whether or not a row was deleted.
      Boolean isDeleted = (Boolean)actDtlVO.invokeMethod("deleteRow", new Serializable[]{actDtlId});
      if (isDeleted.booleanValue())
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Deleted the action detail row successfuly", OAFwkConstants.STATEMENT);
      }
      else
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Failed to delete the action detail row", OAFwkConstants.STATEMENT);
      }
      // A30: COMMIT THE TRANSACTION
      appModule.invokeMethod("commitTransaction");
      // REINITIALIZE THE PAGE
      // MAINTAIN THE HEADER AND DETAIL STATE
      String desHdrId = (String)pageContext.getSessionValue("actionHeaderID");
      // After the commit, the header is found again through the session value, not the request's
      // actHdrId. When that value is null or blank, nothing is positioned and no exit trace is
      // written before the return.
      if ((desHdrId != null) && (desHdrId.trim().length() != 0))
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Action header and detail state is maintained", OAFwkConstants.STATEMENT);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Searching for the action header row", OAFwkConstants.STATEMENT);
        actHdrEditVO.invokeMethod("setCurrentRow", new Serializable[]{desHdrId});
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Found the row with actHdrId:" +
                        actHdrEditVO.getCurrentRow().getAttribute("ActionHdrId"), OAFwkConstants.STATEMENT);

        // The notification ID of the newly current header row drives the NotCodesVO query, so the
        // codes shown belong to that header.
        String notificationID = (String)actHdrEditVO.invokeMethod("getCurrentRowNotificationID");
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Action header notification ID:" + notificationID, OAFwkConstants.STATEMENT);
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotCodesVO")).invokeMethod("query", new Serializable[]{notificationID});
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          ;
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " +  className + ".processRequest", OAFwkConstants.PROCEDURE);
      }
      return;
    }
    // Refresh: a request with a non-blank actHdrId but no state, or an empty one. The header row,
    // its notification codes and its details are loaded, and the ID is remembered.
    if (((nextState == null) || ("".equals(nextState))) &&
         (actHdrId != null) && (actHdrId.trim().length() != 0))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className,
                                     "Action header and detail state is refreshed", OAFwkConstants.STATEMENT);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Searching for the action header row", OAFwkConstants.STATEMENT);
      actHdrEditVO.invokeMethod("setCurrentRow", new Serializable[]{actHdrId});
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Found the row with actHdrId:" +
                      actHdrEditVO.getCurrentRow().getAttribute("ActionHdrId"), OAFwkConstants.STATEMENT);
      String notificationID = (String)actHdrEditVO.invokeMethod("getCurrentRowNotificationID");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Action header notification ID:" + notificationID, OAFwkConstants.STATEMENT);
      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotCodesVO")).invokeMethod("query", new Serializable[]{notificationID});
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        ;
      // Details are queried by the request's header ID, the same value used to position the header
      // row.
      actDtlEditVO.invokeMethod("query", new Serializable[]{actHdrId});
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        ;
      // Later requests that carry a state but no usable header ID, such as the dialog links with
      // state "same", restore the page from this value.
      pageContext.putSessionValue("actionHeaderID", actHdrId);
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " +  className + ".processRequest", OAFwkConstants.PROCEDURE);
      return;
    }
    else
    {
      // MAINTAIN THE HEADER AND DETAIL STATE
      String desHdrId = (String)pageContext.getSessionValue("actionHeaderID");
      // Session restore: the header is repositioned and the codes re-queried, but the details are
      // not queried again. When nothing is stored, the method ends with no view object changed.
      if ((desHdrId != null) && (desHdrId.trim().length() != 0))
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Action header and detail state is maintained", OAFwkConstants.STATEMENT);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Searching for the action header row", OAFwkConstants.STATEMENT);
        actHdrEditVO.invokeMethod("setCurrentRow", new Serializable[]{desHdrId});
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Found the row with actHdrId:" +
                        actHdrEditVO.getCurrentRow().getAttribute("ActionHdrId"), OAFwkConstants.STATEMENT);
        String notificationID = (String)actHdrEditVO.invokeMethod("getCurrentRowNotificationID");
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Action header notification ID:" + notificationID, OAFwkConstants.STATEMENT);
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotCodesVO")).invokeMethod("query", new Serializable[]{notificationID});
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         ;
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " +  className + ".processRequest", OAFwkConstants.PROCEDURE);
      }
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Framework form handling runs first; the button checks below each act only on their own
    // parameter.
    super.processFormRequest(pageContext, webBean);
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActHdrDtlEditCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " +  className + ".processFormRequest", OAFwkConstants.PROCEDURE);

    // Assigned only in the save branch, just before the commit.
    OAApplicationModule appModule;

    // A non-null parameter named after the button means that button submitted the form.
    if (pageContext.getParameter("Clnbutton2") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Trying to resolve IDREF before committing the changes", OAFwkConstants.STATEMENT);
      // The submitted component and notification values. If either is null, validation is skipped
      // and the commit runs directly.
      String componentName = pageContext.getParameter("Clncomponent");
      String notificationName = pageContext.getParameter("Clnnotification");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer msgBuf = new StringBuffer();
        msgBuf.append("Parameters:");
        msgBuf.append("\ncomponent:" + componentName);
        msgBuf.append("\nnotification:" + notificationName);
        pageContext.writeDiagnostics(className, msgBuf.toString(), OAFwkConstants.STATEMENT);
      }
      if ((componentName != null) && (notificationName != null))
      {
        // GET THE NOTIFICATION ID FOR THE NOTIFICATION CODE
        OAViewObject dtlVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotCodesViewVO");
        // The view object's getRowCount method runs the lookup by component and notification. The
        // decision then uses the view object's own row count: exactly 1 is valid, and 0 or several
        // raises the invalid-notification error.
        int rowCount = ((Number)dtlVO.invokeMethod("getRowCount", new Serializable[]{componentName, notificationName})).intValue();
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Notification Codes VO row count:" + rowCount, OAFwkConstants.STATEMENT);
        // valid notification code
        if (dtlVO.getRowCount() == 1)
        {
          // Moves to the single matching row so getCurrentRowNotificationID reads from it.
          dtlVO.invokeMethod("firstRow");
          oracle.jbo.domain.Number notificationID = (oracle.jbo.domain.Number)dtlVO.invokeMethod("getCurrentRowNotificationID");
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            StringBuffer idBuf = new StringBuffer();
            idBuf.append("Notification ID:" + notificationID.stringValue());
            pageContext.writeDiagnostics(className, idBuf.toString(), OAFwkConstants.STATEMENT);
          }
          // CHECK IF THERE IS AN ACTION HEADER MATCHING THE NEW CRITERIA:
          // 1. APPLICATION ID + TYPE + NOTIFICATION ID
          // if existed, raise an error
          // else, complete the current action header
          OAViewObject actHdrEditVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActHdrEditVO");

          // Passed unchanged to the duplicate-header query below, together with the current
          // header's values.
          String insertion = (String)pageContext.getSessionValue("insertion");
          // ApplicationId and CollaborationType are cast to String, while ActionHdrId is a jbo
          // Number turned into its string form, so the current header row must hold attributes of
          // those types.
          String applicationId = (String)actHdrEditVO.getCurrentRow().getAttribute("ApplicationId");
          String collaborationType = (String)actHdrEditVO.getCurrentRow().getAttribute("CollaborationType");
          String actHeaderId = ((oracle.jbo.domain.Number)actHdrEditVO.getCurrentRow().getAttribute("ActionHdrId")).stringValue();
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            StringBuffer paraBuf = new StringBuffer();
            paraBuf.append("Parameters:" + notificationID.stringValue());
            paraBuf.append("\ninsertion:" + insertion);
            paraBuf.append("\nApplication ID:" + applicationId);
            paraBuf.append("\nCollaboration Type:" + collaborationType);
            paraBuf.append("\nactHeaderId:" + actHeaderId);
            pageContext.writeDiagnostics(className, paraBuf.toString(), OAFwkConstants.STATEMENT);
          }
          OAViewObject actHdrVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActHdrVO");
          // Searches for another header with the same application, type and notification. Exactly
          // one row raises ECX_CLNDUPLICATEHEADER. Any other count stores the notification ID on
          // the current header.
          actHdrVO.invokeMethod("query", new Serializable[]{applicationId, collaborationType, notificationID.stringValue(), actHeaderId, insertion});
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            ;
          if (actHdrVO.getRowCount() == 1)
          {
            // trying to create duplicate header record
            throw new OAException("FND",
                                  "ECX_CLNDUPLICATEHEADER",
                                  null, OAException.ERROR, null);
          }
          else
          {
            // update the notification ID attribute of the action header
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(className, "NotificationId:" + notificationID, OAFwkConstants.STATEMENT);
            // The header row receives the resolved notification ID before the commit below, so it
            // is saved with the header.
            actHdrEditVO.getCurrentRow().setAttribute("NotificationId", notificationID);
          }
        }
        else
        {
          // invalid notification code
          throw new OAException("FND",
                                "ECX_CLNINVALIDNOTIFICATION",
                                null, OAException.ERROR, null);
        }
      }
      // Reached after a valid save or when validation was skipped; an OAException thrown above
      // stops the flow before this point.
      appModule = pageContext.getApplicationModule(webBean);
      appModule.invokeMethod("commitTransaction");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " +  className + ".processFormRequest", OAFwkConstants.PROCEDURE);
      // Empty actHdrId and confirmDelete are sent to the CLN_NP_ACT_DTL function. The menu context
      // is kept, the application module is retained, and "N" adds no breadcrumb.
      HashMap hashmap = new HashMap();
      hashmap.put("actHdrId", "");
      hashmap.put("confirmDelete", "");
      pageContext.forwardImmediately(
          "CLN_NP_ACT_DTL",
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          "CLN_USER_MENU",
          hashmap,
          true, // Retain AM
          "N" );
    }


    // Add-detail button: it marks "cancellation" as "yes" in the session and opens the detail
    // editor for the current header.
    if (pageContext.getParameter("Clnactbutton") != null)
    {
      pageContext.putSessionValue("cancellation", "yes");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Create new action detail", OAFwkConstants.STATEMENT);
      // Cast to OAViewObjectImpl, but only invokeMethod is used, which needs no more than
      // OAViewObject.
      OAViewObjectImpl actHdrVO = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("NotActHdrEditVO");
      oracle.jbo.domain.Number actHeaderId = (oracle.jbo.domain.Number)actHdrVO.invokeMethod("getCurrentRowHeaderID");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Action Code:" + pageContext.getParameter("Clnnotactdtlaction"), OAFwkConstants.STATEMENT);
      }
      HashMap hashmap = new HashMap();
      // intValue drops any fraction before the ID becomes text, so a header ID of 1005 is sent as
      // "1005". An empty actDtlId asks the editor for a new detail.
      hashmap.put("actHdrId", "" + actHeaderId.intValue());
      hashmap.put("actDtlId", "");
      // The action code chosen in the detail table's list; null when the list was not submitted.
      hashmap.put("actCode", pageContext.getParameter("Clnnotactdtlaction"));

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " +  className + ".processFormRequest", OAFwkConstants.PROCEDURE);
      pageContext.forwardImmediately(
          "CLN_NP_ACT_DTL_EDIT",
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          "CLN_USER_MENU",
          hashmap,
          true, // Retain AM
          "N" );
    }
    // Exit trace written on the path where neither button was pressed.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " +  className + ".processFormRequest", OAFwkConstants.PROCEDURE);
  }
  /**
   * Builds one line from every attribute of the row by index, each followed by a tab. Attributes 7
   * and "X" give "7\tX\t", a null attribute prints as "null", and a row with no attributes gives
   * "".
   */
  public static String getPrintableRow(Row dtlRow)
  {
    String output = "";
    for (int i = 0; i < dtlRow.getAttributeCount(); i ++)
      output = output + dtlRow.getAttribute(i) + "\t";
    return output;
  }
}
