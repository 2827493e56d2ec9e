package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the self-service monitor search results region.
 */
public class ResultsSSCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResultsSSCO.java 120.0.12020000.2 2016/09/28 17:09:31 asmith ship $";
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

    //optional Results Help text
    OAStaticStyledTextBean resultsHelp =
      (OAStaticStyledTextBean) createWebBean(pageContext, webBean,
                                                 "Results Help");
    webBean.addIndexedChild(resultsHelp);

    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);
    OATipBean tip = (OATipBean)createWebBean(pageContext, "TIP_BEAN",
                                                               null, "tipBean");
    tip.addIndexedChild(pageContext.getMessage("FND", "WF_MONITOR_TIP_PURGE", null));
    webBean.addIndexedChild(tip);

    //table
    OATableBean table =
        (OATableBean) createWebBean(pageContext, webBean, "WfSsMonResTableRgn");
    webBean.addIndexedChild(table);
    table.setTableSelectionText(pageContext.getMessage("FND",
                            "WF_MONITOR_SELECTION_TEXT", null));

    table.setTableNavigationDisplayed(true);

    // Column formats are read right after this call, so it must come before getColumnFormats.
    table.prepareForRendering(pageContext);

    //customize the columns used by the table
    DataObjectList columns = table.getColumnFormats();
    int index = -1;
    DictionaryData columnInfo = null;

    // The child index from findChildIndex is used directly as the position in the column format
    // list, so the table's children and its column formats must stay in the same order.
    index =  pageContext.findChildIndex(table, "WfStatusSwitcher");
    columnInfo = (DictionaryData)columns.getItem(index);
    columnInfo.put("columnDataFormat", "iconButtonFormat");

    // Process Start
    index =  pageContext.findChildIndex(table, "WfProcessStart");
    columnInfo = (DictionaryData)columns.getItem(index);
    columnInfo.put("cellNoWrapFormat", Boolean.FALSE);

    // Process End
    index =  pageContext.findChildIndex(table, "WfProcessEnd");
    columnInfo = (DictionaryData)columns.getItem(index);
    columnInfo.put("cellNoWrapFormat", Boolean.FALSE);

    // Title, Help and Tip should only appear when appropriate.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject) am.findViewObject("SSMonitorStatusVO");
    boolean bHasExec =  vo.isExecuted();
    int cRows = vo.getFetchedRowCount();
    OAHeaderBean header = (OAHeaderBean)webBean;

    // There are three outcomes. If the VO has not been executed, no search has run yet and the "no
    // search" title is shown. If it was executed but fetched no rows, the results title is shown
    // with no-results text. If rows were fetched, the results title is shown along with the help
    // text and the tip.
    if (!bHasExec || cRows <= 0)
    {
      if (bHasExec)
        header.setText(pageContext, pageContext.getMessage("FND", "WF_MONITOR_RESULTS_LABEL", null));
      else
        header.setText(pageContext, pageContext.getMessage("FND", "WF_MONITOR_NO_SEARCH_LABEL", null));

      table.setAlternateText(pageContext.getMessage("FND",
                            "WF_MONITOR_NO_RESULTS_TEXT", null));

      // optional Results Help text
      resultsHelp.setRendered(false);

      tip.setRendered(false);
    }
    else
    {
      header.setText(pageContext, pageContext.getMessage("FND", "WF_MONITOR_RESULTS_LABEL", null));

      resultsHelp.setRendered(true);

      tip.setRendered(true);

      /* If there is only 1 fetched row it should be pre-selected. Otherwise,
       * no need.
       */
      table.setWidth("100%");

      // When exactly one row is fetched, index 0 is preselected so the control buttons can act on
      // it without the user picking it first.
      if(cRows == 1)
      {

    	  OASingleSelectionBean rowSel = (OASingleSelectionBean)table.getTableSelection();
          rowSel.setSelectedIndex(0);
      }
    }

    // These are hidden form fields. The errors drill-down in processFormRequest reads
    // WfErrorEvent, WfItemType and WfItemKey from them.
    OAFormParameterBean fpb = (OAFormParameterBean)createWebBean(pageContext, webBean, "WfErrorEvent");
    webBean.addIndexedChild(fpb);
    fpb = (OAFormParameterBean)createWebBean(pageContext, webBean, "WfItemType");
    webBean.addIndexedChild(fpb);
    fpb = (OAFormParameterBean)createWebBean(pageContext, webBean, "WfItemKey");
    webBean.addIndexedChild(fpb);
    fpb = (OAFormParameterBean)createWebBean(pageContext, webBean, "WfUserKey");
    webBean.addIndexedChild(fpb);
  }


  /**
   * Handle button presses and selection changes within a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // When MainGo or MoreGo is posted, the page redirects to its own URL with fExt removed, so the
    // results are redrawn without that parameter.
    if ((pageContext.getParameter("MainGo") != null) ||
        (pageContext.getParameter("MoreGo") != null))
    {
      String destination = pageContext.getCurrentUrlForRedirect();
      pageContext.removeParameter("fExt");
      pageContext.setRedirectURL(destination, true, "Y");
    }
    else
    {  // If we added any active elements with Launch flags, check for them here
      // Each control button first marks the selected row as current using SelectFlag, then
      // redirects. controlButtonHandler reads the VO's current row, so this order must hold.
      if (pageContext.getParameter("WfMonActivitiesCtrl") != null)
      {
        WFUIUtils.setSelectCurrentRow(pageContext, webBean, "SSMonitorStatusVO", "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
        controlButtonHandler(pageContext, "WF_SS_MONITOR_HISTORY_PAGE");
      }
      else if  (pageContext.getParameter("WfMonDiagramCtrl") != null)
      {
        WFUIUtils.setSelectCurrentRow(pageContext, webBean, "SSMonitorStatusVO", "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
        controlButtonHandler(pageContext, "WF_SS_MONITOR_DIAGRAM_PAGE");
      }
      else if  (pageContext.getParameter("WfMonResponsesCtrl") != null)
      {
        WFUIUtils.setSelectCurrentRow(pageContext, webBean, "SSMonitorStatusVO", "SelectFlag", "WF_MONITOR_NO_ROW_SELECTED");
        controlButtonHandler(pageContext, "WF_SS_MON_RESPONSES_PAGE");
      }
      else if  ( pageContext.getParameter("WfErrorEvent") != null &&
                 pageContext.getParameter("WfErrorEvent").length() > 0 )
      {
        // We come to this when the results present a link to drill
        // into errors for an individual item.
        // In order to establish a "currentRow" so the errors page can know
        // whose errors to look for, pass in the ItemType and ItemKey from the
        // parameters and let the helper function search for and set the row.
        findAndSetCurrentRow( pageContext
          , pageContext.getParameter("WfItemType")
          , pageContext.getParameter("WfItemKey")   );

        // This must run after findAndSetCurrentRow, because the handler reads whatever row is
        // current in SSMonitorStatusVO.
        controlButtonHandler(pageContext, "WF_SS_MONITOR_ERRORS_PAGE");
      }
    }
  }


  /**
   * Handle the control buttons by launching the detail pages with appropriate
   * parameters.
   */
  private void controlButtonHandler(OAPageContext pageContext,
                                    String       regionCode)
  {


    // The apps context is only used below, to check the launch mode for the diagram.
    WebAppsContext context = (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAViewObject vo = (OAViewObject) am.findViewObject("SSMonitorStatusVO");
    OARow row = (OARow) vo.getCurrentRow();
    String sKey   = (String)  row.getAttribute("StatusCode");
    String sType   = (String)  row.getAttribute("ItemType");
    String sIDExt = (String)  row.getAttribute("ItemKey");

    // we need to store the current status code for coloring the drop down list on the
    // history page
    pageContext.putTransactionValue("WF_STATE", sKey);
    // we need to store that no history search has been done
    pageContext.putTransactionValue("WF_HISTORY_QUERIED", "");
    pageContext.putTransactionValue("WF_RESPONSES_QUERIED", "");
    pageContext.putTransactionValue("WF_DIAGRAM_QUERIED", "");

    // we also need to store the name of this VO so we can re-establish the correct currentRow.
    pageContext.putTransactionValue("WF_MASTER_VO", "SSMonitorStatusVO");

    StringBuffer destURL = new StringBuffer(500);
    destURL.append("OA.jsp");
    destURL.append("?akRegionCode=").append(regionCode);
    destURL.append("&akRegionApplicationId=0");

    String xAccess = (String)pageContext.getTransactionValue("X_ACCESS_KEY");

       // The errors page always gets wfFrom=M. Only the other pages get the itemType=X&itemKey=X
       // pair, and only when X_ACCESS_KEY is non-empty.
       if ("WF_SS_MONITOR_ERRORS_PAGE".equals(regionCode))
     {
        destURL.append("&wfFrom=M");
     }
     else if ( ( xAccess != null ) && ! ("".equals(xAccess)) )
     {
       destURL.append("&itemType=X&itemKey=X");
     }

    // fExt is dropped before the redirect, the same as in the search branch of processFormRequest.
    pageContext.removeParameter("fExt");

    // When the diagram button is pressed and the Java Web Start launch mode
    // is in effect, the diagram is launched as a Java Web Start application.
    if("WF_SS_MONITOR_DIAGRAM_PAGE".equals(regionCode) &&
       AppletLauncher.isLaunchModeJWS(context))
    {
    	       if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	            pageContext.writeDiagnostics(this,"The launch mode is Java Web Start",OAFwkConstants.STATEMENT);

    	       MonitorUtils.launchJWSBasedApplet(pageContext, sType, sIDExt);
    }
    else
    {
    	// Every page except a diagram launched through Java Web Start is reached through this
    	// redirect. The transaction values stored above carry the state across to that page.
    	pageContext.setRedirectURL(destURL.toString(), true, "Y");
    }
  }


  /** Utility to find the one specific row that matches the given item type
    *  and item key and to explicitly set that row to be "currentRow".
    * This is needed to support the "WfErrorEvent" HTML parameter.
    * Note: if an item key appears more than once in the results, the first
    *  matching row is used.
    */
  private void findAndSetCurrentRow( OAPageContext pageContext
                                   , String        sItemType
                                   , String        sItemKey   )
  {
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAViewObject vo = (OAViewObject) am.findViewObject("SSMonitorStatusVO");
    OARow rowMatched = null;
    boolean bRowPositioned = false;
    OARow rowCurrent = null;

    // After reset, next() returns the first row. The loop only walks rows that are already
    // fetched, so rows not yet fetched are never compared.
    vo.reset();

    for (int i = 0; i < vo.getFetchedRowCount(); i++)
    {
      rowCurrent = (OARow)vo.next();
      String sIT = (String) rowCurrent.getAttribute("ItemType");
      String sIK = (String) rowCurrent.getAttribute("ItemKey");
      // Both the item type and the key must match. The loop stops at the first match, and if
      // nothing matches, this method sets no current row.
      if ( sIT.equals(sItemType) && sIK.equals(sItemKey) )
      {
        // We found a row that looks like the one we want.
         rowMatched=rowCurrent;
        bRowPositioned = vo.setCurrentRow(rowMatched);
        break;
      }
    }
  }

}
