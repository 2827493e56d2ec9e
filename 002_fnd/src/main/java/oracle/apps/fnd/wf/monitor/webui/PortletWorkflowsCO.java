package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class PortletWorkflowsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PortletWorkflowsCO.java 120.0 2005/05/07 11:45:44 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public PortletWorkflowsCO()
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
    // The result is compared with "Y" only. Any other value, including null, is treated as
    // non-admin.
    String monitorAdminRole = WFUIUtils.isMonitorAdminRole(pageContext, webBean, userKey);

    OATableBean Admintable = (OATableBean)webBean.findIndexedChildRecursive("TableAdmin");

    OAViewObject WorkflowsVO = (OAViewObject)pageContext.getApplicationModule(webBean).
                                        findViewObject("PortletErrorWorkflowsVO");

    // Fetch is capped at the displayed row count. With navigation off, only that first set of rows
    // is shown.
    WorkflowsVO.setMaxFetchSize(Admintable.getNumberOfRowsDisplayed());

    // Non-admin users only see their own workflows
    Serializable parameters[] = {userKey};
    // Admins call initQuery with no arguments. Everyone else passes their user name.
    if (!"Y".equals(monitorAdminRole))
    {
       WorkflowsVO.invokeMethod("initQuery", parameters);
    }
    else
    {
       WorkflowsVO.invokeMethod("initQuery");
    }

    Admintable.setWidth("100%");
    Admintable.setTableNavigationDisplayed(false);
    Admintable.setAlternateText(pageContext.getMessage("FND", "WF_MONITOR_NO_RESULTS_TEXT", null));

    Admintable.prepareForRendering(pageContext);

    DataObjectList objList = Admintable.getColumnFormats();
    DictionaryData headProps = null;
    int indx = -1;

    // Only the start column may wrap. The index is the child position, which addresses the column
    // format list filled by prepareForRendering.
    indx = pageContext.findChildIndex(Admintable, "WfProcessStart");
    headProps = (DictionaryData) objList.getItem(indx);
    headProps.put("cellNoWrapFormat", Boolean.FALSE);

    DictionaryData tableProps = new DictionaryData();
    tableProps.put("tableBanding", "rowBanding");
    Admintable.setTableFormat(tableProps);
  }

}
