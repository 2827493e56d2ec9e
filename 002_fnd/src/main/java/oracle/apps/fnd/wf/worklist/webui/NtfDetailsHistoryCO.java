/*
 * Runs the notification history query for the NtfId in the request, then sets fixed percentage
 * widths on the columns of the history table. processRequest passes the id string to
 * executeHistoryVO on the page's application module, which must be a WorklistAMImpl. It then finds
 * the HistoryTable bean from the page's root bean rather than from the current region.
 * setColumnWidths is static and takes the table bean as an argument, so it needs no instance
 * state.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class NtfDetailsHistoryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfDetailsHistoryCO.java 120.2 2011/12/29 07:38:22 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Execute the history VO of the application module for this notification.
    String nidStr;

    // The cast throws ClassCastException if the region's application module is of another type.
    WorklistAMImpl wim = 
        (WorklistAMImpl)pageContext.getApplicationModule(webBean);

    nidStr = pageContext.getParameter("NtfId");

    wim.executeHistoryVO(nidStr);

    OATableBean historyTableBean = 
        (OATableBean)pageContext.getRootWebBean().findIndexedChildRecursive("HistoryTable");
    setColumnWidths(pageContext, historyTableBean);

  }

  /**
   * Sets the column widths for the various table columns.
   * @param pageContext - page context
   * @param tblBean - table bean currently being rendered
   **/
  public static void setColumnWidths(OAPageContext pageContext, OATableBean tblBean)
  {
    if (tblBean != null) 
    {
      // The table is prepared for rendering before its column formats are read, and each column's
      // format entry is found through the child index of the named column.
      tblBean.prepareForRendering(pageContext);
      DataObjectList columnLst = tblBean.getColumnFormats();
      ((DictionaryData)columnLst.getItem(pageContext.findChildIndex(tblBean, "Sequence"))
          ).put("width", "3%");
      ((DictionaryData)columnLst.getItem(pageContext.findChildIndex(tblBean, "Date"))
          ).put("width", "15%");
      ((DictionaryData)columnLst.getItem(pageContext.findChildIndex(tblBean, "Action"))
          ).put("width", "18%");
      ((DictionaryData)columnLst.getItem(pageContext.findChildIndex(tblBean, "From"))
          ).put("width", "15%");
      ((DictionaryData)columnLst.getItem(pageContext.findChildIndex(tblBean, "To"))
          ).put("width", "15%");
      ((DictionaryData)columnLst.getItem(pageContext.findChildIndex(tblBean, "Comment"))
          ).put("width", "35%");
    }  

  }
}
