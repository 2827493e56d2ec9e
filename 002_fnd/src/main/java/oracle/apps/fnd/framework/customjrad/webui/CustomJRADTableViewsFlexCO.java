/*
 * Builds the flex settings section of a table customization page. processRequest first swaps in a
 * customized header text when one is set. It then calls initFlexSegmentListVO, which rebuilds
 * FlexSegmentListVO from the region item list kept as a transaction transient value, and renders
 * the section only if that produced rows. Finally it hides row navigation on the ColFlexSegList
 * table.
 */
package oracle.apps.fnd.framework.customjrad.webui;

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

public class CustomJRADTableViewsFlexCO
      extends OAControllerImpl
      implements CustomizationConstants
{
  public static final String RCS_ID="$Header: CustomJRADTableViewsFlexCO.java 120.1 2005/06/01 13:53:38 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  /**
   * Header text is applied before the rows are built, so it is set even when the section ends up
   * not rendered.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Use the customized header text for the flex settings, if one is defined.
    DataObject customizationHeaderTexts =
        pageContext.getCustomizationHeaderTexts(
            pageContext.getParameter("custRegionCode"),  
            pageContext.getParameter("custRegionApplId"));
    // A null result means no customized texts exist for the region, and the header keeps its
    // default text.
    if (customizationHeaderTexts != null)
    {
        String headerText =
            (String) customizationHeaderTexts.selectValue(
                pageContext.getRenderingContext(), "_FLEXSETTINGS_HEADER_TEXT");
        if (headerText != null && !"".equals(headerText)) // keep the default header if the header label is not set
        ((OAHeaderBean)webBean).setText(pageContext, headerText);
    }
    // only render when there are flex segment rows
    webBean.setRendered(initFlexSegmentListVO(pageContext,webBean) > 0);

    // Turn off table navigation so that no row range links are shown.
    OATableBean flexSegmentListBean = 
         (OATableBean) webBean.findIndexedChildRecursive("ColFlexSegList");
    // The table child may be absent from the bean tree, so navigation is only turned off when it
    // is found.
    if (flexSegmentListBean != null)
    {
        flexSegmentListBean.setTableNavigationDisplayed(false);
    }
  }

  /**
   * Returns the number of flex rows inserted, which is zero when no item list is stored or none of
   * its items are flex fields.
   */
  private final int initFlexSegmentListVO(
        OAPageContext pageContext, OAWebBean webBean)
  {
    OAViewObject flexSegmentListVO = (OAViewObject)
      pageContext.getApplicationModule(webBean).
        findViewObject("FlexSegmentListVO");
    // A max fetch size of 0 keeps the view object from querying the database, so it holds only the
    // rows created in code below.
    flexSegmentListVO.setMaxFetchSize(0);
    // Rows from a previous request are removed first; without this, each request would add the
    // same flex rows again.
    flexSegmentListVO.reset();
                                                                                          
    for (; flexSegmentListVO.hasNext(); ) 
    {
      flexSegmentListVO.next().remove();
    }
    // i is both the count of rows added and the position where the next row is inserted.
    int i = 0;
    // A null list means no item info was stored for this transaction, so no rows are built and the
    // method returns 0.
    ArrayList v = (ArrayList) pageContext.getTransactionTransientValue("regionItemInfoKey");
    if (v != null) 
    {
      for(int ii = 0; ii < v.size(); ii++)
      {
        CustomRegionItemInfo regionItemInfo = (CustomRegionItemInfo) v.get(ii);
        String itemStyle = regionItemInfo.getItemStyle();
                                                                                          
        // Only descriptive and key flex items get a row. For items styled TEXT, KEY_FLEX and
        // DESCRIPTIVE_FLEX, two rows are inserted at positions 0 and 1, and 2 is returned.
        if (!"DESCRIPTIVE_FLEX".equals(itemStyle) && !"KEY_FLEX".equals(itemStyle))
          continue;
                                                                                          
        OARow row = (OARow) flexSegmentListVO.createRow();
        
        row.setAttribute("ColumnName", regionItemInfo.getAttributeLabel());
        row.setAttribute("SegmentList", regionItemInfo.getFlexSegmentList());
        row.setAttribute("ItemName", regionItemInfo.getItemName());
                                                                                          
        // insert at the next position to keep the rows in item order
        ((OAViewObjectImpl) flexSegmentListVO).getDefaultRowSet().insertRowAt(i++, row);
      }
    }
                                                                                          
    return i;
  }

}
