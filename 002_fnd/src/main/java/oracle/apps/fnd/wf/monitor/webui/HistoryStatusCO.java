package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.domain.RowID;

/**
 * Controller for the notification activities table on the status page. It works on NtfActivitiesVO
 * and offers only reassign and error navigation.
 */
public class HistoryStatusCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: HistoryStatusCO.java 120.1 2006/03/07 00:32:31 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OATableBean tableBean = (OATableBean) webBean.findIndexedChildRecursive(
                                                                   "WfActivitiesTable");
    tableBean.setWidth("100%");

    tableBean.setAlternateText(pageContext.getMessage("FND",
                                                      "WF_NOTIF_ACTIVITY_NONE",
                                                      null));

    tableBean.setTableSelectionText(pageContext.getMessage("FND",
                                                           "WF_SELECT_NOTIFICATION",
                                                           null));

    // Determine whether to hide actions
    String isMonitorAdminRole = WFUIUtils.isMonitorAdminRole(pageContext,
                                                             pageContext.getUserName());

    String itemState = (String) pageContext.getTransactionValue("WF_STATE");

    // Unlike the results region, a non-administrator never gets the control bar here, whatever the
    // function grants or access mode.
    if ("Y".equals(isMonitorAdminRole))
    {
      // No actions once the process has completed
      if (("COMPLETE".equals(itemState)) ||
          ("FORCE".equals(itemState)) ||
          ("COMPLETE_WITH_ERRORS".equals(itemState)))
      {
        tableBean.setControlBarDisplayed(false);
      }
      else
      {
        // Selection disabled
        tableBean.setSelectionDisabledBindingAttr("SelectDisabled");
      }
    }
    else
    {
      tableBean.setControlBarDisplayed(false);
    }

    // Attribute changes to the table 
    // =============================
    // Note: we have to "prepare the bean" first before executing this
    // code else the collection object is not yet created
    tableBean.prepareForRendering(pageContext);

    // Column formats are indexed by child position, so both names below must be direct columns of
    // WfActivitiesTable.
    DataObjectList columnInstances = 
              tableBean.getColumnFormats();

    // Icon Image column
    DictionaryData d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "WfStatusIconSwitch"));
    d.put("columnDataFormat", "iconButtonFormat");
    
    // Activity start time
    d = (DictionaryData)
                          columnInstances.getItem(
                                pageContext.findChildIndex(tableBean,
                                                           "WfActivityStartDate"));
    d.put("cellNoWrapFormat", Boolean.FALSE);

    OAViewObject notifVO = (OAViewObject)
                     (pageContext.getApplicationModule(webBean)).findViewObject("NtfActivitiesVO");

    // In case of zero notifications, notify user
    boolean ran = notifVO.isExecuted();
    int fetched = notifVO.getFetchedRowCount();
 
    // Checking isExecuted keeps the no-notifications message from showing before the query has
    // run. The message is informational and does not stop rendering.
    if (ran && fetched == 0)
    {
      // Tell the user no notifications were found
      OAException oae = new OAException("FND", "WF_NO_NOTIFS_INFORMATION", null, OAException.INFORMATION, null);
      pageContext.putDialogMessage(oae);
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
    super.processFormRequest(pageContext, webBean);

    // Detect whether or not this is running by OAG
    // web application
    boolean guest = MonitorUtils.isGuestMode(pageContext);

    // Will look for pressed buttons
    if (pageContext.getParameter("WfReassignButton") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext,
                                    webBean,
                                    "NtfActivitiesVO",
                                    "SelectFlag",
                                    "WF_ACTIVITIES_NO_ROW_SELECTED");

      // Reassign passes no row activity or state, so the URL carries only the page and, under
      // external access, the X keys. The destination uses the current row set by
      // setSelectCurrentRow.
      controlButtonHandler(pageContext, webBean,
                           ((guest) ? "WF_SSG_MON_REASSIGN_PAGE" : "WF_SS_MON_REASSIGN_PAGE"),
                           null, null);
    }
    else if (pageContext.getParameter("WfHistoryEvent") != null)
    {
      if (pageContext.getParameter("WfHistoryEvent").length() > 0)
      {
        // Activity detail table
        String rowActivity = pageContext.getParameter("WfRowActivity");
        String actionFired = pageContext.getParameter("WfHistoryEvent");
        String rowSource = pageContext.getParameter("WfRowSource");
        String rowID = pageContext.getParameter("WfRowId");

        //
        // This is not a real button, it's input field that has been modified to
        // respond to images
        //
        String targetPage = "";

        // ERROR is the only image event routed here, to the WF_SSG_ page in guest mode. Any other
        // event keeps an empty target page.
        if ("ERROR".equals(actionFired))
          targetPage = ((guest) ? "WF_SSG_MONITOR_ERRORS_PAGE" : "WF_SS_MONITOR_ERRORS_PAGE");

        // Setup current session with the current row
        Integer act = new Integer(rowActivity);
        // new Integer throws NumberFormatException for a missing or non-numeric WfRowActivity. The
        // row is made current before redirecting so the errors page finds it in NtfActivitiesVO.
        setCurrentActivityRow(pageContext, webBean,
                              rowID, rowSource, act);

        // All activities destination pages handler
        controlButtonHandler(pageContext, webBean, targetPage, rowActivity, actionFired);
      }
    }

  }

  // *****************************************************************
  // Local methods to help build the page, control direction, ...
  // *****************************************************************

  // Redirect to the destination page, same for all handlers
  private void controlButtonHandler(OAPageContext pageContext, OAWebBean webBean,
                                    String page, String rowActivity, String state)
  {
    // Remember where to return on cancel
    pageContext.putTransactionValue("WF_ADMIN_CANCEL_URL",
                                    pageContext.getCurrentUrlForRedirect());

    String masterVO = (String) pageContext.getTransactionValue("WF_MASTER_VO");

    // this transaction will control which VO will hold the rows
    pageContext.putTransactionValue("WF_ACTIVITY_VO",
                                    "NtfActivitiesVO");

    // Build the URL
    StringBuffer urlBuffer = new StringBuffer(500);
    urlBuffer.append("OA.jsp");

    urlBuffer.append("?akRegionCode=");
    urlBuffer.append(page);
    urlBuffer.append("&akRegionApplicationId=");
    urlBuffer.append("0");

    // Special addition if the destination is the errors page
    if ("ERROR".equals(state))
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
    OAViewObject av = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("NtfActivitiesVO");

    OARow r = null;
    String theRowID = null;
    String theRowSource = null;
    oracle.jbo.domain.Number theRowActivity = null;
    boolean set = false;

    // Loop on the rows to find the one matching the requested keys
    // and make it the current row
    av.reset();

    // Same three-key match as the results controller: only fetched rows are scanned and the first
    // match becomes current.
    for (int i = 0; i < av.getFetchedRowCount(); i++)
    {
      // Get One row at a time
      r = (OARow) av.next();

      // Get the keys used to compare (3 values)
      theRowID = ((RowID) r.getAttribute("RowId")).stringValue();
      theRowSource = (String) r.getAttribute("RowSource");
      theRowActivity = (oracle.jbo.domain.Number) r.getAttribute("ProcessActivity");

      if (theRowID.equals(rowID) &&
          theRowSource.equals(rowSource) &&
          theRowActivity.intValue() == rowActivity)
      {
        set = av.setCurrentRow(r);
        break;
      }
    }
  }
}
