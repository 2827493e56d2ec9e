/*
 * Builds the column properties section used when editing a table view of a region. It may take its
 * header text from the region's customization header texts. The region style, looked up from the
 * request's region code and application id, decides the rest of the content. A stack receives, in
 * order: a row holding help text and an unvalidated advanced settings button, the shown-columns
 * region, the sort region for plain tables only, and the flex settings region when levelId is
 * below 60 or is given.
 */
package oracle.apps.fnd.framework.custom.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.cabo.ui.data.DataObject;

public class CustomTableViewsUpdateColPropCO
  extends OAControllerImpl
  implements CustomizationConstants
{

  public static final String RCS_ID =
    "$Header: CustomTableViewsUpdateColPropCO.java 120.1 2005/06/02 12:46:36 relmgr noship $";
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

    // Create the top level "stack" layout:
    OAStackLayoutBean stack =
      (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");
    // The stack is attached first, and later children are appended to it in the order they are
    // created.
    webBean.addIndexedChild(stack);
    String rci = pageContext.getParameter("custRegionCode");
    String riai = pageContext.getParameter("custRegionApplId");
    DataObject cZHT =
      pageContext.getCustomizationHeaderTexts(rci, riai);
    // The custom header text is used only when it is present and non-empty.
    if (cZHT != null)
    {
      String updateColPropHeaderText =
        (String)cZHT.selectValue(pageContext.getRenderingContext(),
                                 "_COLPROP_HEADER_TEXT");
      if ((updateColPropHeaderText != null) &&
          (!"".equals(updateColPropHeaderText)))
      {
        // The cast requires the region bean to be a header bean.
        OAHeaderBean headerBean = (OAHeaderBean) webBean;
        headerBean.setText(pageContext, updateColPropHeaderText);
      }
    }


    // Regions that are neither tables nor HGrids get the generic
    // attribute properties header text:
    String rs = OACustomizationCOHelper.styleForRegion(pageContext, rci, riai);
    boolean isJustTable = "TABLE".equals(rs);
    // Determine whether is a hypergrid or not
    boolean isJustHGrid = "HGRID".equals(rs);
    // This runs after the custom header text, so for regions that are neither TABLE nor HGRID the
    // generic message replaces any _COLPROP_HEADER_TEXT. A null style also lands here.
    if (!isJustTable && !isJustHGrid)
    {
      OAHeaderBean headerBean = (OAHeaderBean) webBean;
      headerBean.setText(pageContext, pageContext.getMessage("FND",
                                                             "FND_CUSTOM_ATTR_PROPERTIES",
                                                             null));
    }

    // Create a 1-row / 2-cell "table" layout:
    OATableLayoutBean table =
      (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");

    // Full width lets the start-aligned and end-aligned cells sit at opposite edges.
    table.setWidth("100%");
    stack.addIndexedChild(table);
    // The row holds the help text on the left and the advanced
    // settings button on the right:
    OARowLayoutBean row =
      (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
    table.addRowLayout(row);

    OACellFormatBean leftCell =
      (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    leftCell.setHAlign("start");
    row.addIndexedChild(leftCell);

    OACellFormatBean rightCell =
      (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    rightCell.setHAlign("end");
    row.addIndexedChild(rightCell);

    OAStaticStyledTextBean helpText =
      (OAStaticStyledTextBean) createWebBean(pageContext,
                                             webBean,
                                             "ColPropHelp");

    helpText.setText(pageContext,
                     pageContext.getMessage("FND",
                                            "FND_COL_PROP_HELP",
                                            null));
    leftCell.addIndexedChild(helpText);
    // Built from the region's ColPropAdvSet item definition.
    OASubmitButtonBean advSetButton =
      (OASubmitButtonBean)createWebBean(pageContext, webBean, "ColPropAdvSet");
    // Allow the submit without validating the page
    advSetButton.setUnvalidated(true);
    // Unvalidated means the submit skips the page's validation, so the advanced settings can be
    // opened with invalid field values on the page.
    rightCell.addIndexedChild(advSetButton);

    // The shown columns region is always added; the sort region
    // only for tables:
    stack.addIndexedChild((OAWebBean)createWebBean(pageContext, webBean,
                                                   "ColShownRegion"));
    // Only TABLE regions get the sort region; HGRID and other styles get the shown columns region
    // alone.
    if (isJustTable)
    {
      stack.addIndexedChild((OAWebBean)createWebBean(pageContext, webBean,
                                                     "ColSortRegion"));
    }
    // The flex settings region is only added for levels below 60
    // (no level defaults to 60)
    String effectiveLevel = pageContext.getParameter("levelId");
    // A missing levelId counts as 60. For example, "30" gives 30, which is below 60, so the flex
    // settings are added, while "60" or no value leaves them out. A non-numeric value throws
    // NumberFormatException.
    int iEffectiveLevel = effectiveLevel != null? Integer.parseInt(effectiveLevel) : 60;
    boolean isNotDeveloper = iEffectiveLevel < 60;
    if (isNotDeveloper)
    {
      stack.addIndexedChild((OAWebBean)createWebBean(pageContext,
                                                            webBean,
                                                            "ColFlexSettings"));
    }
  }
}
