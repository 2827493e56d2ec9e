package oracle.apps.fnd.wf.uihome.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the self service status region on the Workflow Home Page.
 */
public class HomeStatusSSCO extends OAControllerImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: HomeStatusSSCO.java 120.0 2005/05/07 11:47:16 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String isPortlet = pageContext.getParameter("isPortlet");
    // Initialize the VO query
    OAViewObject vo = (OAViewObject)
      pageContext.getApplicationModule(webBean).findViewObject("SSMonitorStatusVO");
    String strUserName = pageContext.getUserName();
    // The argument order must match initQuery: two nulls, then the "LAST_2_WEEKS" range, then the
    // signed-on user's name.
    vo.invokeMethod("initQuery", new Serializable[] {null, null, "LAST_2_WEEKS", strUserName});

    // The cast assumes this controller sits on a header region. Size 1 matches
    // HomeNotificationsCO.
    OAHeaderBean header = (OAHeaderBean)webBean;
    header.setSize(1);

    OATableBean table =
      (OATableBean)webBean.findIndexedChildRecursive("StatusTable");
    table.setWidth("100%");
    table.setTableNavigationDisplayed(false); // suppress the table navigation bar

    table.setAlternateText(
      pageContext.getMessage("FND", "WF_MONITOR_NO_RESULTS_TEXT", null));
    table.prepareForRendering(pageContext); // to enable column manipulations
    // Column formats are indexed by child position, so each lookup goes through findChildIndex on
    // the item id. Renaming an item in the region breaks these lookups.
    DataObjectList columnFormats = table.getColumnFormats();
    Object cellFormat = null;
    // Gives the status column icon-button formatting in place of the default data format.
    cellFormat = columnFormats.getItem(pageContext.findChildIndex(table, "WfStatusImageSwitcher")); // finds status image switcher
      ((DictionaryData)cellFormat).put("columnDataFormat", "iconButtonFormat");
    cellFormat = columnFormats.getItem(pageContext.findChildIndex(table, "WfProcessStart")); // finds date started
      ((DictionaryData)cellFormat).put("cellNoWrapFormat", Boolean.FALSE); // turns on wrapping for the cell
    cellFormat = columnFormats.getItem(pageContext.findChildIndex(table, "WfProcessEnd")); // finds date ended
      ((DictionaryData)cellFormat).put("cellNoWrapFormat", Boolean.FALSE); // turns on wrapping for the cell

    //Set the table layout to take up entire width for the full list page
    OATableLayoutBean tablelayout = (OATableLayoutBean)webBean.findIndexedChildRecursive("FullListRegion");
    // The cast assumes "FullListRegion" is a table layout. Otherwise ClassCastException.
    tablelayout.setWidth("100%");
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

    // A non-null StatusFullList parameter means that control submitted the form. Any other submit
    // leaves the redirect unset.
    if (pageContext.getParameter("StatusFullList") != null)
    {
      StringBuffer fullListURL = new StringBuffer(500);
      fullListURL.append("OA.jsp");
      fullListURL.append("?akRegionCode=WF_SS_MONITOR_MAIN_PAGE");
      fullListURL.append("&akRegionApplicationId=0");
      fullListURL.append("&wfFrom=H");
      pageContext.setRedirectURL(fullListURL.toString());
    }
  }
}
