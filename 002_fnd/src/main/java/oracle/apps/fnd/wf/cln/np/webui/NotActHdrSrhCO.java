/*
 * Runs the search page for notification action headers and routes the user's actions on its
 * results. processRequest rolls back pending changes, turns off pick-list caching and carries out
 * deletion. Deletion takes two requests. First, a delete button stores the header id in the
 * session value actionheaderid and redirects to a warning dialog. The dialog's confirm URL brings
 * the same id back with confirmDelete=Y, and processRequest then deletes the header and its detail
 * rows only if that id matches the stored one. processFormRequest runs searches, forwards to
 * create a definition, or forwards the selected row to the edit function, keeping the session flag
 * insertion in step.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class NotActHdrSrhCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: NotActHdrSrhCO.java 120.0 2005/10/06 21:08:07 devuser noship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID with VersionInfo under this package
   * name.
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

    super.processRequest(pageContext, webBean);
    // Discard any uncommitted changes left over from earlier requests
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // This runs before the confirmDelete branch, so the commit further down persists only the
    // header and detail deletes made in this same request.
    am.invokeMethod("rollbackTransaction");

    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActHdrSrhCO";

    // Reset to no on every render of this page; processFormRequest sets it to yes only when
    // forwarding to create a new definition.
    pageContext.putSessionValue("insertion", "no");
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnapplicationField")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClncollaborationtypeField")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClncomponentField")).setPickListCacheEnabled(false);
    /*
     ** Setting the PickListCacheEnabled false for the
     ** Application, Collaboration and Component View Objects
     ** so that the latest data is displayed always
     */
    OATableBean tbl = (OATableBean)webBean.findChildRecursive("NotResultsTable");
    ((OAMessageChoiceBean)tbl.findIndexedChildRecursive("Clncomponent")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)tbl.findIndexedChildRecursive("Clncollaborationtype")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)tbl.findIndexedChildRecursive("Clnapplication")).setPickListCacheEnabled(false);

    // A Clnbutton3 parameter on a render request starts the same delete dialog as in
    // processFormRequest, but the id is taken from the actHdrId request parameter instead of a
    // selected row.
    if (pageContext.getParameter("Clnbutton3") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Redirecting to the delete confirmation page", OAFwkConstants.STATEMENT);
      OAException confirmMessage = new OAException("FND", "ECX_CLNNOTDELETECONFIRMATION");
      String url = "OA.jsp?akRegionCode=CLNNOTACTDEF&akRegionApplicationId=0";
      String actionHdrId = pageContext.getParameter("actHdrId");
      url = url + "&" + "actHdrId=" + actionHdrId;
      String confirmUrl = url + "&confirmDelete=Y&retainAM=Y";
      // The decline URL sends actHdrId and confirmDelete empty, so coming back through it reaches
      // processRequest without deleting anything.
      String noConfirmUrl = "OA.jsp?akRegionCode=CLNNOTACTDEF&akRegionApplicationId=0" + "&" + "actHdrId=" + "&confirmDelete=&retainAM=Y";
      // Remembered so that the confirmed request can be checked against the id this dialog was
      // shown for.
      pageContext.putSessionValue("actionheaderid", actionHdrId);
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

      // The first URL is used when the user confirms and the second when the user declines. Both
      // carry retainAM=Y so the same application module serves the return trip.
      pageContext.redirectToDialogPage(OAException.WARNING, confirmMessage, null, "/OA_HTML/" + confirmUrl, "/OA_HTML/" + noConfirmUrl);
      return;
    }

    String confirmDelete = pageContext.getParameter("confirmDelete");

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer msg = new StringBuffer();
      msg.append("Parameters:");
      msg.append("confirmDelete:" + confirmDelete);
      pageContext.writeDiagnostics(className, msg.toString(), OAFwkConstants.STATEMENT);
    }
    // Only the literal Y starts a deletion. The decline URL sends an empty confirmDelete, which
    // falls through to the exit log.
    if (confirmDelete != null && "Y".equals(confirmDelete))
    {
      String actHdrId = pageContext.getParameter("actHdrId");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "actHdrId:" + actHdrId, OAFwkConstants.STATEMENT);
      // A missing or blank id ends the request with nothing deleted and nothing committed.
      if (actHdrId == null || actHdrId.trim().length() == 0)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(className, "Error - No actHdrId for deletion", OAFwkConstants.ERROR);
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
        return;
      }
      // Only delete the header for which the confirmation dialog was shown
      Object pendingHdrId = pageContext.getSessionValue("actionheaderid");
      // A null session value never equals the id. Because the value is removed below, replaying
      // the confirm URL a second time deletes nothing.
      if (!actHdrId.equals(pendingHdrId))
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(className, "Error - actHdrId does not match the confirmed deletion", OAFwkConstants.ERROR);
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
        return;
      }
      // Removed before any row is touched, so one confirmation allows at most one deletion.
      pageContext.removeSessionValue("actionheaderid");
      OAViewObject actHdrVO = (OAViewObject)am.findViewObject("NotActHdrEditVO");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Searching for the action header row ", OAFwkConstants.STATEMENT);
      String paramList[] = new String[1];
      paramList[0] = actHdrId;
      // deleteRow gets the header id as its only argument and returns a Boolean, and true is
      // logged as a successful delete. The detail deletion and the commit below run whatever the
      // result.
      Boolean actHdrRowRetained = (Boolean)actHdrVO.invokeMethod("deleteRow", paramList);
      if (actHdrRowRetained.booleanValue())
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Deleted the action header row successfuly", OAFwkConstants.STATEMENT);
      }
      else if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Failed to delete the action header row", OAFwkConstants.STATEMENT);
      OAViewObject detailVO = (OAViewObject)am.findViewObject("NotActDtlEditVO");
      // deleteRows uses the same one-element array and returns a count. For example, 3 produces
      // the log line "3 action details row(s) are deleted".
      Number countRowDeletedDtl = (Number)detailVO.invokeMethod("deleteRows", paramList);
      int iCount = countRowDeletedDtl.intValue();
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, iCount + " action details row(s) are deleted", OAFwkConstants.STATEMENT);
      // Header and detail deletes are committed together in one call.
      am.invokeMethod("commitTransaction");
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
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
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActHdrSrhCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
    // If none of the three row-action buttons is present, the request can only be a search or a
    // create. Otherwise it acts on the row selected in the results table.
    if (pageContext.getParameter("Clnbutton") == null &&
        pageContext.getParameter("Clnbutton2") == null &&
        pageContext.getParameter("Clnbutton3") == null)
    {
      String event = pageContext.getParameter("event");
      String source = pageContext.getParameter("source");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "Event Name " + event + " Source " +
          source, OAFwkConstants.PROCEDURE);

      // The query runs only for a search event whose source is Clngo.
      if ("search".equals(event) && "Clngo".equals(source))
      {
        String application = pageContext.getParameter("ClnapplicationField");
        String collaborationType = pageContext.getParameter("ClncollaborationtypeField");
        String component = pageContext.getParameter("ClncomponentField");
        // Clnhidden is passed to the query but is left out of the blind-query check below, so a
        // search with only this value set is still rejected.
        String notificationId = pageContext.getParameter("Clnhidden");
        String notification = pageContext.getParameter("Clnnotcode");

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          StringBuffer msg = new StringBuffer();
          msg.append("Go buttion is pressed with the following user choice:");
          msg.append("application:" + application);
          msg.append("collaborationType:" + collaborationType);
          msg.append("component:" + component);
          msg.append("notificationId:" + notificationId);
          msg.append("notification:" + notification);
          pageContext.writeDiagnostics(className, msg.toString(), OAFwkConstants.STATEMENT);
        }
        // Reject queries without any search criteria
        if (((application == null) || (application.trim().length() == 0)) &&
          ((collaborationType == null) || (collaborationType.trim().length() == 0)) &&
          ((component == null) || (component.trim().length() == 0)) &&
          ((notification == null) || (notification.trim().length() == 0)))
        {
          // If all four checked criteria are null or blank, a warning message is shown and the
          // view object is not queried.
          pageContext.putDialogMessage(new OAException("FND", "ECX_NO_BLIND_QUERIES", null,
            OAException.WARNING, null));
          return;
        }
        else
        {
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          OAViewObject nodeVO = (OAViewObject)am.findViewObject("NotActHdrEditVO");
          // The query method reads its arguments by position, in the order application,
          // collaboration type, component, hidden id, notification. Null values are passed through
          // unchanged.
          String paramList[] = new String[5];

          paramList[0] = application;
          paramList[1] = collaborationType;
          paramList[2] = component;
          paramList[3] = notificationId;
          paramList[4] = notification;
          nodeVO.invokeMethod("query", paramList);
        }
      }
      // Create Definition button
      if (pageContext.getParameter("ClnCrtDefinition") != null)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "CREATE NEW ACTION DEFINITON", OAFwkConstants.STATEMENT);
        // This is the only place in this controller that sets insertion to yes; the next render of
        // this page sets it back to no.
        pageContext.putSessionValue("newdefcancellation", "yes");
        pageContext.putSessionValue("insertion", "yes");
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

        // action is newdef, and every other key is sent as an empty string.
        HashMap params = new HashMap();
        params.put("action", "newdef");
        params.put("actiondetails", "");
        params.put("actHdrId", "");
        params.put("actDtlId", "");
        params.put("dtldelconfirm", "");
        params.put("operation", "");

        // The true argument keeps the application module across the forward. "N" asks for no
        // breadcrumb.
        pageContext.forwardImmediately("CLN_NP_ACT_DEF_EDIT", OAWebBeanConstants.KEEP_MENU_CONTEXT, "CLN_USER_MENU", params,
          true, "N");
      }

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
    }
    else
    {
      // Reset to no because update, duplicate and delete all act on an existing row.
      pageContext.putSessionValue("insertion", "no");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Searching for the user selected action header row", OAFwkConstants.STATEMENT);
      OAViewObject nodeVO = (OAViewObject)am.findViewObject("NotActHdrEditVO");
      // The returned key is trimmed and compared by length, so an empty or all-space string counts
      // as no selection.
      String rowKey = (String)nodeVO.invokeMethod("getSelecetedRowID");
      // With no selected row the request ends without a message and without navigation.
      if (rowKey.trim().length() == 0)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,
            "No row is selected by the user", OAFwkConstants.STATEMENT);

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
        return;
      }

      if (pageContext.getParameter("Clnbutton3") != null)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className, "Redirecting to the delete confirmation page", OAFwkConstants.STATEMENT);
        OAException confirmMessage = new OAException("FND", "ECX_CLNNOTDELETECONFIRMATION");
        String url = "OA.jsp?akRegionCode=CLNNOTACTDEF&akRegionApplicationId=0";
        // The id in the dialog URLs comes from the selected row key.
        String actionHdrId = rowKey;
        url = url + "&" + "actHdrId=" + actionHdrId;
        String confirmUrl = url + "&confirmDelete=Y&retainAM=Y";
        String noConfirmUrl = "OA.jsp?akRegionCode=CLNNOTACTDEF&akRegionApplicationId=0" + "&" + "actHdrId=" + "&confirmDelete=&retainAM=Y";
        // This dialog is the same as the render-time path, but its id is the selected row key. The
        // confirmed request is therefore checked against this stored key.
        pageContext.putSessionValue("actionheaderid", actionHdrId);
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
        pageContext.redirectToDialogPage(OAException.WARNING, confirmMessage, null, "/OA_HTML/" + confirmUrl, "/OA_HTML/" + noConfirmUrl);
        return;
      }

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Redirecting to the action header edit page", OAFwkConstants.STATEMENT);
      HashMap actParam = new HashMap();
      // For example, pressing Clnbutton forwards this row key with operation=update, and pressing
      // Clnbutton2 forwards it with operation=duplicate.
      actParam.put("actHdrId", rowKey);
      // The pressed button decides the operation
      if (pageContext.getParameter("Clnbutton") != null)
        actParam.put("operation", "update");
      else if (pageContext.getParameter("Clnbutton2") != null)
        actParam.put("operation", "duplicate");
      else
        actParam.put("operation", "delete");

      // source is set to queryPage, and the remaining keys are sent as empty strings.
      actParam.put("source", "queryPage");
      actParam.put("actiondetails", "");
      actParam.put("action", "");
      actParam.put("actDtlId", "");

      actParam.put("dtldelconfirm", "");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
      // The forward keeps the menu context and the application module, and asks for no breadcrumb.
      pageContext.forwardImmediately("CLN_NP_ACT_DEF_EDIT", OAWebBeanConstants.KEEP_MENU_CONTEXT, "CLN_USER_MENU",
        actParam, true, "N");
    }

  }

}
