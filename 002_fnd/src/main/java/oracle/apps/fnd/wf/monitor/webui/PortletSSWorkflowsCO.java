package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Portlet table of workflows for the signed-in user. The user name is passed to initQuery as the
 * user key.
 */
public class PortletSSWorkflowsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PortletSSWorkflowsCO.java 120.0 2005/05/07 11:45:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public PortletSSWorkflowsCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call super.processRequest() so the parent controller in the
    // extension hierarchy can perform its processing.
    super.processRequest(pageContext, webBean);

    // get user key from the user name
    String userKey = pageContext.getUserName();


    // We need to explicitly set the NumberOfRowsDisplayed attribute so that
    // the VO returns only that many rows when table gets rendered.
    OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("Table");
    OAViewObject WorkflowsVO = (OAViewObject)pageContext.getApplicationModule(webBean).
                                      findViewObject("PortletWorkflowsVO");

    // Fetch is capped at the displayed row count. For example, a table showing 5 rows fetches at
    // most 5. With navigation turned off below, no further rows can be paged to.
    WorkflowsVO.setMaxFetchSize(table.getNumberOfRowsDisplayed());

    //  Pass in the user key.
    WorkflowsVO.invokeMethod("initQuery", new Serializable[] {userKey});
    table.setWidth("100%");
    table.setTableNavigationDisplayed(false);
    table.setAlternateText(pageContext.getMessage("FND", "WF_MONITOR_NO_RESULTS_TEXT", null));

    // Column formats are read only after prepareForRendering. Indexes from findChildIndex address
    // that list, so column children and format entries must stay in the same order.
    table.prepareForRendering(pageContext);

    DataObjectList objList = table.getColumnFormats();
    DictionaryData headProps = null;
    int indx = -1;

    // The status column renders as icon buttons. The start and end columns are allowed to wrap.
    indx = pageContext.findChildIndex(table, "WfStatusImageSwitcher");
    headProps = (DictionaryData) objList.getItem(indx);
    headProps.put("columnDataFormat", "iconButtonFormat");

    indx = pageContext.findChildIndex(table, "WfProcessStart");
    headProps = (DictionaryData) objList.getItem(indx);
    headProps.put("cellNoWrapFormat", Boolean.FALSE);

    indx = pageContext.findChildIndex(table, "WfProcessEnd");
    headProps = (DictionaryData) objList.getItem(indx);
    headProps.put("cellNoWrapFormat", Boolean.FALSE);

    // This replaces the table format with a new one holding only row banding.
    DictionaryData tableProps = new DictionaryData();
    tableProps.put("tableBanding", "rowBanding");
    table.setTableFormat(tableProps);

  }

}
