/*
 * Fills and shows the flex settings table for a region that is being customized. processRequest
 * may replace the header text, then calls initFlexSegmentListVO. That method empties
 * FlexSegmentListVO and adds one row for each descriptive or key flex item in the
 * CustomRegionItemInfo list stored under the transaction transient key "regionItemInfoKey". The
 * region is hidden when no row was added, and table navigation is switched off.
 */
package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObject;

public class CustomTableViewsFlexCO
  extends OAControllerImpl
  implements CustomizationConstants
{

  public static final String RCS_ID =
    "$Header: CustomTableViewsFlexCO.java 120.1 2005/06/02 12:42:11 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                                               "oracle.apps.fnd.framework.custom.webui");
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Always call super's processRequest() as the first step.
    super.processRequest(pageContext, webBean);

    String rci = pageContext.getParameter("custRegionCode");
    String riai = pageContext.getParameter("custRegionApplId");
    DataObject cZHT =
      pageContext.getCustomizationHeaderTexts(rci, riai);
    if (cZHT != null)
    {
      String flexHeaderText =
        (String)cZHT.selectValue(pageContext.getRenderingContext(),
                                 "_FLEXSETTINGS_HEADER_TEXT");
      if ((flexHeaderText != null) && (!"".equals(flexHeaderText)))
      {
        // The cast requires the region to be a header bean.
        OAHeaderBean headerBean = (OAHeaderBean) webBean;
        headerBean.setText(pageContext, flexHeaderText);
      }
    }
    // Initialize the table's VO; hide the region if there are no flex items
    int numRows = initFlexSegmentListVO(pageContext, webBean);
    // For example, two flex items among five region items give numRows 2, and the region renders;
    // zero flex items hide it.
    webBean.setRendered(numRows > 0);

    OATableBean tb = (OATableBean)
      webBean.findIndexedChildRecursive("ColFlexSegList");
    // The table child may not be found, so navigation is only changed when it exists.
    if (tb != null)
      tb.setTableNavigationDisplayed(false);
  }

  /**
   * Returns the number of rows inserted, which is the count of flex items found.
   */
  private final int initFlexSegmentListVO(OAPageContext pageContext,
                                          OAWebBean webBean)
  {
    OAViewObject flexSegmentListVO =
      (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("FlexSegmentListVO");


    // Reset the flex segment list VO ...
    flexSegmentListVO.setMaxFetchSize(0);
    // A maximum fetch size of zero keeps the view object from fetching rows itself, so it holds
    // only the rows this method inserts.
    flexSegmentListVO.reset();
    // ... and remove any rows it already holds:
    while (flexSegmentListVO.hasNext())
      flexSegmentListVO.next().remove();

    // Then walk the region item info list kept as a transaction transient
    // value and add one row per flex field item, appended in list order.

    ArrayList regionItemInfoList = (ArrayList)
      pageContext.getTransactionTransientValue("regionItemInfoKey");
    int insertPos = 0;

    // With no stored list, nothing is inserted, 0 is returned and the region is hidden.
    if (regionItemInfoList != null)
    {
      int numTotalVOItems = regionItemInfoList.size();

      for (int jj = 0; jj < numTotalVOItems; jj++)
      {
        CustomRegionItemInfo regionItemInfo =
          (CustomRegionItemInfo)regionItemInfoList.get(jj);
        String itemStyle = regionItemInfo.getItemStyle();

        // Items of any other style, including a null style, are skipped.
        if ("DESCRIPTIVE_FLEX".equals(itemStyle) ||
            "KEY_FLEX".equals(itemStyle))
        {
          // It's a flex field - insert a row with its segment list
          // into the VO's default row set
          OARow newRow = (OARow)flexSegmentListVO.createRow();
          newRow.setAttribute("ColumnName",
                              regionItemInfo.getAttributeLabel());
          newRow.setAttribute("SegmentList",
                              regionItemInfo.getFlexSegmentList());
          // insertPos only grows, so rows keep list order. For example, flex items at list
          // positions 1 and 3 go to rows 0 and 1, and the method returns 2.
          newRow.setAttribute("ItemName",
                              regionItemInfo.getItemName());
          ((OAViewObjectImpl)flexSegmentListVO).getDefaultRowSet().
            insertRowAt(insertPos++,
                        newRow);
        }
      }
    }
    return insertPos;
  }
}
