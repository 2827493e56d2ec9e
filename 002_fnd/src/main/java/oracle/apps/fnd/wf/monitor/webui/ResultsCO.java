package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

/**
 * Results region controller for the workflow monitor. It sets up the results table and header
 * text, and routes the control buttons to their detail pages.
 */
public class ResultsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResultsCO.java 120.6.12020000.5 2016/09/28 17:16:26 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   *
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   **/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAStackLayoutBean resultsStack = (OAStackLayoutBean)webBean.findIndexedChildRecursive("ResultsText");

    //create the help message
    OAStaticStyledTextBean help = (OAStaticStyledTextBean)createWebBean(pageContext, resultsStack, "HelpText_res");
    resultsStack.addIndexedChild(help);

    //Add some vertical space below the help message
    WFUIUtils.addSpecialVerticalSpace( pageContext, resultsStack, this);

    //
    //PURGE TIP MESSAGE
    //
    OATipBean purgeTip = (OATipBean)createWebBean(pageContext, "TIP_BEAN", null, "tipBean");
    purgeTip.addIndexedChild(pageContext.getMessage("FND", "WF_MONITOR_TIP_PURGE", null));
    resultsStack.addIndexedChild(purgeTip);

    OATableBean resultsTable = (OATableBean)webBean.findIndexedChildRecursive("ResultsTable");

    // VOType names the master VO for this search. A null value leaves any earlier WF_MASTER_VO
    // unchanged.
    String theQuery = (String)pageContext.getTransactionValue("VOType");

    if (theQuery != null)
    {
      // This transaction variable is needed in other parts of the process
      pageContext.putTransactionValue("WF_MASTER_VO", theQuery);
    }

    // Customize VO for SuperUserMonitorWorkflowsVO
    if ("SuperUserMonitorWorkflowsVO".equals(theQuery))
      resultsTable.setViewUsageName(theQuery);

    resultsTable.setTableSelectionText(pageContext.getMessage("FND", "WF_MONITOR_SELECTION_TEXT", null));
    resultsTable.setTableNavigationDisplayed(true);
    resultsTable.prepareForRendering(pageContext);
    
    // Column format entries are read after prepareForRendering. Each column's entry sits at its
    // child index, so every column named below must exist in the table.
    DataObjectList columnFormats = resultsTable.getColumnFormats();
    int index = -1;
    Object dictionary = null;
    
    index = pageContext.findChildIndex(resultsTable, "WfStatusSwitcher");
    dictionary = columnFormats.getItem(index);
    ((DictionaryData)dictionary).put("columnDataFormat", "iconButtonFormat");

    index = pageContext.findChildIndex(resultsTable, "WfChildrenSwitcher");
    dictionary = columnFormats.getItem(index);
    ((DictionaryData)dictionary).put("columnDataFormat", "iconButtonFormat");

    index = pageContext.findChildIndex(resultsTable, "WfProcessStart");
    dictionary = columnFormats.getItem(index);
    ((DictionaryData)dictionary).put("cellNoWrapFormat", Boolean.FALSE);
    
    index = pageContext.findChildIndex(resultsTable, "WfProcessEnd");
    dictionary = columnFormats.getItem(index);
    ((DictionaryData)dictionary).put("cellNoWrapFormat", Boolean.FALSE);

    /* set region title based on condition.
    1. if no search is done then set region title as None Searched
    2. if search done and no rows are found then set region title as
       Search Results and set table alternate text as No Results found.
    3. if search is done and rows are found then set region title as
       Search Results and show the help and tip messages.
    */

    OAViewObject theObj = null;
    boolean isExecuted = false;
    int numRows = 0;

    if (theQuery != null)
    {
      theObj = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(theQuery);
    }
    else
    {
      // This is the same default processFormRequest stores when WF_MASTER_VO is absent.
      theObj = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("MonitorWorkflowsVO");
    }

    isExecuted = theObj.isExecuted();
    // Counts only rows fetched so far, not the full result size.
    numRows = theObj.getFetchedRowCount();

    OAHeaderBean header = (OAHeaderBean)webBean;

    if (isExecuted && numRows > 0)
    {
      //search done and rows found
      //set Results title
      header.setText(pageContext, pageContext.getMessage("FND", "WF_MONITOR_RESULTS_LABEL", null));

      //Render the help message
      help.setRendered(true);

      //Render the tip message
      purgeTip.setRendered(true);

      resultsTable.setWidth("100%");

      // A single result is preselected, so the control buttons have a current row without a user
      // click.
      if (numRows == 1)
      {
        //if retrieved rows for the query are 1 then select the row.
        OASingleSelectionBean singleSel = (OASingleSelectionBean)resultsTable.getTableSelection();
        singleSel.setSelectedIndex(0);
      }
    }
    else
    {
      if (isExecuted)
      {
        //search done but no rows found. set region title as Search Results.
        header.setText(pageContext, pageContext.getMessage("FND", "WF_MONITOR_RESULTS_LABEL", null));
      }
      else
      {
        //search not done. set region title to None Searched.
        header.setText(pageContext, pageContext.getMessage("FND", "WF_MONITOR_NO_SEARCH_LABEL", null));
      }
      //set table alternate (no data found) text
      resultsTable.setAlternateText(pageContext.getMessage("FND", "WF_MONITOR_NO_RESULTS_TEXT", null));

      //Hide the help message
      help.setRendered(false);

      //Hide the tip message
      purgeTip.setRendered(false);
    }
  }

  /**
   *
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Recover the master VO name, defaulting to MonitorWorkflowsVO
    String actualVO = null;

    actualVO = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    // An empty string is treated like a missing name.
    if ( actualVO == null || "".equals(actualVO) )
    {
      actualVO = "MonitorWorkflowsVO";
      pageContext.putTransactionValue("WF_MASTER_VO", actualVO);
    }

    if (pageContext.getParameter("GoButton") != null)
    {
      // The redirect URL is taken before fExt is removed from the request parameters.
      String configuredURL = pageContext.getCurrentUrlForRedirect();

      pageContext.removeParameter("fExt");
      pageContext.setRedirectURL(  configuredURL,  true, "Y" );
    }
    else if (pageContext.getParameter("WfMonActivitiesCtrl") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, webBean, actualVO, "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MONITOR_HISTORY_PAGE");
    }
    else if (pageContext.getParameter("WfMonDiagramCtrl") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, webBean, actualVO, "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MONITOR_DIAGRAM_PAGE");
    }
    else if (pageContext.getParameter("WfMonResponsesCtrl") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, webBean, actualVO, "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MONITOR_RESPONSES_PAGE");
    }
    else if (pageContext.getParameter("WfWorkflowDetailsButton") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, webBean, actualVO, "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MON_WORKFLOW_DETAILS_PAGE");
    }
    // Handle error details action
    else if ((pageContext.getParameter("WfErrorEvent") != null) &&
             (pageContext.getParameter("WfErrorEvent").length() > 0) )
    {
      String itemType = pageContext.getParameter("WfItemType");

      String itemKey = pageContext.getParameter("WfItemKey");

      // Search the row and position the view object
      findAndSetCurrentRow(pageContext, itemType, itemKey);
      controlButtonHandler(pageContext, "WF_MONITOR_ERRORS_PAGE");
    }
  }

  /*
  ** Control buttons action handler
  */
  private void controlButtonHandler(OAPageContext pageContext, String regionCode)
  {
    // Builds the redirect for a control button from the current row of the WF_MASTER_VO view
    // object on the root module.
    WebAppsContext context = (WebAppsContext)
      ((OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

    String actualVO = (String)pageContext.getTransactionValue("WF_MASTER_VO");

    OARow monitorWorkflowsVORow = (OARow) ((OAViewObject) pageContext.getRootApplicationModule().findViewObject(actualVO)).
                                                getCurrentRow();

    // Retrieve the workflow status and itemtype for this bean
    String statusCode = (String)monitorWorkflowsVORow.getAttribute("StatusCode");
    String itemType   = (String)monitorWorkflowsVORow.getAttribute("ItemType");
    String itemKey    = (String)monitorWorkflowsVORow.getAttribute("ItemKey");

    pageContext.putTransactionValue("WF_STATE", statusCode );

    // Remove querying validation flags
    pageContext.putTransactionValue("WF_HISTORY_QUERIED", "");
    pageContext.putTransactionValue("WF_HISTORY_DEFCHECK", "");
    pageContext.putTransactionValue("WF_RESPONSES_QUERIED", "");
    pageContext.putTransactionValue("WF_DETAILS_QUERIED", "");
    pageContext.putTransactionValue("WF_DIAGRAM_QUERIED", "");

    // Save VO into a transaction variable
    pageContext.putTransactionValue("WF_MASTER_VO", actualVO);

    StringBuffer jumpURL = new StringBuffer(500);

    jumpURL.append("OA.jsp");
    jumpURL.append("?akRegionCode=").append(regionCode);
    jumpURL.append("&akRegionApplicationId=").append("0");

    String accessKey = (String) pageContext.getTransactionValue("X_ACCESS_KEY");

    // Pass wfFrom=M to the error page
    if ("WF_MONITOR_ERRORS_PAGE".equals(regionCode))
    {
      jumpURL.append("&wfFrom=").append("M");
    }
    else
    {
      // An empty access key counts as absent. The error page never gets the placeholder pair.
      if ( (accessKey != null) && (!accessKey.equals("")) )
      {
        // With an access key, pass placeholder item type and key
        jumpURL.append("&itemType=").append("X").
                append("&itemKey=").append("X");
      }
    }

    // Removed before either exit, so the Java Web Start launch and the redirect both go without
    // fExt.
    pageContext.removeParameter("fExt");

    // For the diagram page in Java Web Start launch mode, launch the
    // applet instead of redirecting
    if("WF_MONITOR_DIAGRAM_PAGE".equals(regionCode) &&
        AppletLauncher.isLaunchModeJWS(context))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)  )
        pageContext.writeDiagnostics(this, "The launch mode is Java Web Start", OAFwkConstants.STATEMENT);

      MonitorUtils.launchJWSBasedApplet(pageContext, itemType, itemKey);

      // In Java Web Start mode the diagram is launched, and no redirect is set.
      return;
    }

    pageContext.setRedirectURL(jumpURL.toString(),
          true, "Y");
  }

  /**
   * Makes the row matching itemType and itemKey current. It searches all rows of the view
   * object named by WF_MASTER_VO.
   */
  private void findAndSetCurrentRow(OAPageContext pageContext, String itemType, String itemKey)
  {
    boolean processed = false;
    String actualVO = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    OAViewObject monitorWfsVO = (OAViewObject) pageContext.getRootApplicationModule().
                                              findViewObject(actualVO);

    // Loop row set
    String itemTypeRow = null;
    String itemKeyRow = null;
    RowSetIterator iter = monitorWfsVO.createRowSetIterator(null);
    Row row = null;

    while (iter.hasNext())
    {
      row = iter.next();
      // Search the row
      itemTypeRow = (String)row.getAttribute("ItemType");
      itemKeyRow  = (String)row.getAttribute("ItemKey");

      // If found then position iterator
      if ( (itemTypeRow.equals(itemType)) && (itemKeyRow.equals(itemKey)) )
      {
        processed = monitorWfsVO.setCurrentRow(row);

        break;
      }
    }
    iter.closeRowSetIterator();
  }

}
