package oracle.apps.fnd.wf.monitor.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.domain.RowID;

/**
 * Controller for the activity history results region. It adds the hidden row-key fields, decides
 * which row actions the current user may see for the process state, and redirects each action to
 * its destination page.
 */
public class HistoryResultsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: HistoryResultsCO.java 120.6.12020000.2 2016/02/22 09:46:19 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  // Session keys shared with the worklist pages
  public static final String 
    WORKLIST_RETURN_TO_LINK       = "WFWLRTRNTOLNK",
    WORKLIST_PAGE_FLAG            = "WFWorklistPageRegionId";
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Add hidden parameter fields
    OAFormParameterBean p1 = (OAFormParameterBean)
                 createWebBean(pageContext,
                               webBean,
                               "WfHistoryEvent");
    // The four hidden fields carry the clicked row's event and keys (row id, source, process
    // activity) back to processFormRequest. Their item names must match the parameters read there.
    webBean.addIndexedChild(p1);

    OAFormParameterBean p2 = (OAFormParameterBean)
                 createWebBean(pageContext,
                               webBean,
                               "WfRowId");
    webBean.addIndexedChild(p2);

    OAFormParameterBean p3 = (OAFormParameterBean)
                 createWebBean(pageContext,
                               webBean,
                               "WfRowSource");
    webBean.addIndexedChild(p3);

    OAFormParameterBean p4 = (OAFormParameterBean)
                 createWebBean(pageContext,
                               webBean,
                               "WfRowActivity");
    webBean.addIndexedChild(p4);

    // Do we need to add the Tip because the user is a Monitor Admin
    String isMonitorAdminRole = WFUIUtils.isMonitorAdminRole(pageContext,
                                                            pageContext.getUserName());

    // Only monitor administrators get the tip. Everyone else gets added vertical space in its
    // place above the table.
    if ("Y".equals(isMonitorAdminRole))
    {
      OATipBean tipBean = (OATipBean)
                             createWebBean(pageContext,
                                           "TIP_BEAN",
                                           null,
                                           "tipBean");

      tipBean.addIndexedChild(pageContext.getMessage("FND", 
                                                     "WF_MONITOR_ADMIN_ACTIVITY_TIP",
                                                     null));
      webBean.addIndexedChild(tipBean);
    }
    else
      // Add some space above table
      WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // The table
    OATableBean tableBean = (OATableBean)
                 createWebBean(pageContext,
                               webBean,
                               "ResultsTable");
    webBean.addIndexedChild(tableBean);

    // Text of the selection column
    tableBean.setTableSelectionText(pageContext.getMessage("FND", 
                                                           "WF_MONITOR_SELECT_ACTIVITY", 
                                                           null));

    tableBean.setAlternateText(pageContext.getMessage("FND", 
                                                      "WF_MON_NO_ACTIVITIES_FOUND", 
                                                      null));

    tableBean.setWidth("100%");
    tableBean.setTableNavigationDisplayed(true);

    // X_F_EXT equal to "X" marks external access. It is checked only after the administrator test,
    // so a monitor administrator keeps the row actions even under external access.
    String XAccess = (String) pageContext.getTransactionValue("X_F_EXT");
    String currentUser = pageContext.getUserName();

    // Control access to buttons and table
    OASubmitButtonBean skipButton = 
                   (OASubmitButtonBean) webBean.findIndexedChildRecursive(
                                                                    "WfSkipButton");

    OASubmitButtonBean retryButton = 
                   (OASubmitButtonBean) webBean.findIndexedChildRecursive(
                                                                    "WfRetryButton");

    // A null WF_STATE matches none of the finished states, so an administrator keeps the actions
    // as for a running process.
    String itemState = (String) pageContext.getTransactionValue("WF_STATE");

    //
    // A Monitor Administrator may act on activities of a process that
    // has not completed; external access gets no actions at all
    //
    if ("Y".equals(isMonitorAdminRole))
    {
      // No actions once the process has completed
      if (("COMPLETE".equals(itemState)) ||
          ("FORCE".equals(itemState)) ||
          ("COMPLETE_WITH_ERRORS".equals(itemState)))
          hideTableActions(tableBean);
      else
        // Selection disable
        tableBean.setSelectionDisabledBindingAttr("SelectDisabled");
    }
    else if ((XAccess != null) && (XAccess.equals("X")))
    {
      // External access: no actions offered
      hideTableActions(tableBean);
    }
    else
    {
      if (!pageContext.testFunction("WF_SKIP"))
      {
        if (skipButton != null)
          skipButton.setRendered(false);
      }

      if (!pageContext.testFunction("WF_RETRY"))
      {
        if (retryButton != null)
          retryButton.setRendered(false);
      }

      //
      // If the current user owns the process in the master VO
      // hide the "retry" and "skip" buttons
      //
      String ownerRole = "";
      String masterVO = (String) pageContext.getTransactionValue("WF_MASTER_VO");
      OAViewObject vo = (OAViewObject) pageContext.getRootApplicationModule().findViewObject(masterVO);

      // The current row of the view object named by WF_MASTER_VO is the process being shown. When
      // its OwnerRole equals the signed-in user name, skip and retry are hidden even if the
      // WF_SKIP and WF_RETRY functions are granted.
      if (currentUser.equals((String) vo.getCurrentRow().getAttribute("OwnerRole")))
      {
        if (skipButton != null)
          skipButton.setRendered(false);

        if (retryButton != null)
          retryButton.setRendered(false);
      }
    }

    // Attribute changes to the table 
    // =============================
    // Note: we have to "prepare the bean" first before executing this
    // code else the collection object is not yet created
    tableBean.prepareForRendering(pageContext);
    
    // Column formats are looked up by each item's child index in the table, so every name passed
    // to findChildIndex must be a direct column of ResultsTable.
    DataObjectList columnInstances = 
              tableBean.getColumnFormats();

    // Image column
    DictionaryData d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "ImageSwitcher"));
    d.put("columnDataFormat", "iconButtonFormat");

    // Reassign column
    d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "ReassignSwitcher"));
    d.put("columnDataFormat", "iconButtonFormat");

    // Suspend column
    d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "SuspendSwitcher"));
    d.put("columnDataFormat", "iconButtonFormat");

    // Notification column
    d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "NotifSwitcher"));
    d.put("columnDataFormat", "iconButtonFormat");

    // Activity start time
    d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "WfActivityStartDate"));
    // FALSE lets the long date-time values wrap within the cell.
    d.put("cellNoWrapFormat", Boolean.FALSE);

    // Activity end time
    d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "WfActivityEndDate"));
    d.put("cellNoWrapFormat", Boolean.FALSE);

    // Clear the worklist page flag
    pageContext.removeSessionValue(WORKLIST_PAGE_FLAG);

    // Save this page's URL as the worklist return link
    String redo = pageContext.getCurrentUrlForRedirect();
    // Both session values are shared with the worklist pages, so the page rendered last decides
    // where the worklist returns.
    pageContext.putSessionValue(WORKLIST_RETURN_TO_LINK, redo);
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

    // Detect whether or not this is running by OAG
    // web application
    boolean guest = MonitorUtils.isGuestMode(pageContext);

    // Will look for pressed buttons
    if (pageContext.getParameter("GoButton") != null)
    {
      // Do Nothing First, just refresh the Page
      String url = pageContext.getCurrentUrlForRedirect();
      // Go only re-renders the current page, keeping the application module and its query state.
      pageContext.setForwardURLToCurrentPage(null,
                                             true,
                                             "Y",
                                             (byte) 99);
    }
    else if (pageContext.getParameter("WfRetryButton") != null)
    {
      // Retry Button pressed
      WFUIUtils.setSelectCurrentRow(pageContext,
                                    webBean,
                                    "AllActivitiesVO",
                                    "SelectFlag",
                                    "WF_ACTIVITIES_NO_ROW_SELECTED");

      // setSelectCurrentRow runs first so the selected row is current in AllActivitiesVO before
      // the redirect. WF_ACTIVITIES_NO_ROW_SELECTED is the message code passed for the case where
      // no row is selected. Guest mode picks the WF_G_ page variants.
      controlButtonHandler(pageContext, webBean,
                           ((guest) ? "WF_G_MON_RETRY_PAGE" : "WF_MON_RETRY_PAGE"),
                           null, null, null, null);
    }
    else if (pageContext.getParameter("WfSkipButton") != null)
    {
      // Skip Button pressed
      WFUIUtils.setSelectCurrentRow(pageContext,
                                    webBean,
                                    "AllActivitiesVO",
                                    "SelectFlag",
                                    "WF_ACTIVITIES_NO_ROW_SELECTED");

      controlButtonHandler(pageContext, webBean,
                           ((guest) ? "WF_G_MON_SKIP_PAGE" : "WF_MON_SKIP_PAGE"),
                           null, null, null, null);
    }
    else if (pageContext.getParameter("WfHistoryEvent") != null)
    {
      // The hidden field is submitted on every post, so it is only acted on when it carries a
      // value, set by clicking one of the row images.
      if (pageContext.getParameter("WfHistoryEvent").length() > 0)
      {
        // Activity detail table
        String rowID = pageContext.getParameter("WfRowId");
        String rowSource = pageContext.getParameter("WfRowSource");
        String rowActivity = pageContext.getParameter("WfRowActivity");
        String actionFired = pageContext.getParameter("WfHistoryEvent");

        //
        // This is not a real button, it's input field that has been modified to
        // respond to images
        //
        String targetPage = "";

        // Each event maps to its standard page, or to the WF_G_ counterpart in guest mode. Any
        // other value leaves targetPage empty.
        if ("REASSIGN".equals(actionFired))
          targetPage = ((guest) ? "WF_G_MONITOR_REASSIGN_PAGE" : "WF_MONITOR_REASSIGN_PAGE");
        else if ("SUSPEND".equals(actionFired))
          targetPage = ((guest) ? "WF_G_MON_SUSP_ACT_PAGE" : "WF_MON_SUSP_ACT_PAGE");
        else if ("RESUME".equals(actionFired))
          targetPage = ((guest) ? "WF_G_MON_RESUME_ACT_PAGE" : "WF_MON_RESUME_ACT_PAGE");
        else if ("ACTDET".equals(actionFired))
          targetPage = ((guest) ? "WF_G_MON_ACTIVITY_DETAILS_PAGE" : "WF_MON_ACTIVITY_DETAILS_PAGE");
        else if ("ERROR".equals(actionFired))
          targetPage = ((guest) ? "WF_G_MONITOR_ERRORS_PAGE" : "WF_MONITOR_ERRORS_PAGE");

        // Setup current session with the current row
        Integer act = new Integer(rowActivity);
        // new Integer throws NumberFormatException when WfRowActivity is missing or not numeric.
        // The row is made current before the redirect so the destination page finds it in the view
        // object named by WF_ACTIVITY_VO.
        setCurrentActivityRow(pageContext, webBean,
                              rowID, rowSource, act);

        // All activities destination pages handler
        controlButtonHandler(pageContext, webBean,
                             targetPage, rowID, rowSource,
                             rowActivity, actionFired);
      }
    }

    // This check runs after the button branches, not instead of them. NtfId is filled from the
    // NtfID parameter, whose spelling differs.
    if ("NoticeActivity".equalsIgnoreCase(pageContext.getParameter("event")))
    {
       HashMap pr = new HashMap(2);

       // Mark the incomming as from the status monitor pages
       pr.put("FromStatusMonitor", "True");

       // The notification queryied ID field
       pr.put("NtfId", pageContext.getParameter("NtfID"));

       // Only a notification of the activities shown here may be viewed as from the monitor
       OAViewObject av = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("AllActivitiesVO");
       if (av.getFilteredRows("NotificationId", new oracle.jbo.domain.Number(Integer.parseInt(pageContext.getParameter("NtfID")))).length > 0)
         pageContext.putSessionValue("WFMonitorNtfId", pageContext.getParameter("NtfID"));

       // Notification Details
       pageContext.setForwardURL("FND_WFNTF_DETAILS",
                                  (byte) 0,
                                  null,
                                  pr,
                                  true, //retain AM
                                  "Y",
                                  (byte) 99);
    }
  }
  
  // *****************************************************************
  // Local methods to help build the page, control direction, ...
  // *****************************************************************

  // Redirect to the destination page, same for all handlers
  private void controlButtonHandler(OAPageContext pageContext, OAWebBean webBean,
                                    String page, String rowID, String rowSource,
                                    String rowActivity, String state)
  {
    // Remember where to return on cancel
    pageContext.putTransactionValue("WF_ADMIN_CANCEL_URL",
                                    pageContext.getCurrentUrlForRedirect());

    String masterVO = (String) pageContext.getTransactionValue("WF_MASTER_VO");

    // this transaction will control which VO will hold the rows
    pageContext.putTransactionValue("WF_ACTIVITY_VO",
                                    "AllActivitiesVO");

    // Build the URL
    StringBuffer urlBuffer = new StringBuffer(500);
    // For retry outside guest mode this builds
    // OA.jsp?akRegionCode=WF_MON_RETRY_PAGE&akRegionApplicationId=0, with the external access keys
    // appended last when they apply.
    urlBuffer.append("OA.jsp");

    urlBuffer.append("?akRegionCode=");
    urlBuffer.append(page);
    urlBuffer.append("&akRegionApplicationId=");
    urlBuffer.append("0");

    // Special addition if the destination "Activity Details Page"
    if ("ACTDET".equals(state))
    {
      // Only activity details receives all three row keys. The errors page gets the process
      // activity and wfFrom=Y; the other pages get no row keys and use the current row of
      // AllActivitiesVO.
      urlBuffer.append("&rowId=");
      urlBuffer.append(rowID);
      urlBuffer.append("&rowSource=");
      urlBuffer.append(rowSource);
      urlBuffer.append("&processActivity=");
      urlBuffer.append(rowActivity);
    }
    else if ("ERROR".equals(state))
    {
      // The errors page needs the process activity
      urlBuffer.append("&processActivity=");
      urlBuffer.append(rowActivity);
      urlBuffer.append("&wfFrom=Y");
    }

    if (MonitorUtils.isExternalAccess(pageContext))
    {
      // External access: pass X for the item type, key and access key
      urlBuffer.append("&itemType=X&itemKey=X&wa=X");
    }

    pageContext.setRedirectURL(urlBuffer.toString(), true, "Y");
  }

  // Set a row to be the current row
  private void setCurrentActivityRow(OAPageContext pageContext, OAWebBean webBean,
                                     String rowID, String rowSource,
                                     int rowActivity)
  {
    OAViewObject av = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("AllActivitiesVO");

    OARow r = null;
    String theRowID = null;
    String theRowSource = null;
    oracle.jbo.domain.Number theRowActivity = null;
    boolean set = false;

    // Loop on the rows to find the one matching the requested keys
    // and make it the current row
    av.reset();

    // Only rows already fetched are scanned. The first row matching all three keys becomes current
    // and the loop stops; with no match the current row is left as reset left it.
    for (int i = 0; i < av.getFetchedRowCount(); i++)
    {
      // Get One row at a time
      r = (OARow) av.next();

      // Get the keys used to compare (3 values)
      theRowID = ((RowID) r.getAttribute("RowId")).stringValue();
      theRowSource = (String) r.getAttribute("RowSource");
      theRowActivity = (oracle.jbo.domain.Number) r.getAttribute("ProcessActivity");

      // RowId is compared in its string form, so the WfRowId value must be that same string. The
      // process activity is compared as an int.
      if (theRowID.equals(rowID) &&
          theRowSource.equals(rowSource) &&
          theRowActivity.intValue() == rowActivity)
      {
        set = av.setCurrentRow(r);
        break;
      }
    }
  }

  /**
   * Used for finished processes and external access. The image and notification columns stay
   * visible, and both named switchers must exist in the table.
   */
  private void hideTableActions(OATableBean table)
  {
    // Hide the control bar and the reassign and suspend columns
    table.setControlBarDisplayed(false);
    table.findIndexedChildRecursive("ReassignSwitcher").setRendered(false);
    table.findIndexedChildRecursive("SuspendSwitcher").setRendered(false);
  }
}
