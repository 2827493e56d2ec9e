/*
 * Fills a table data background popup with four labelled color beans, for the default, banding,
 * hover and selected row backgrounds. Each bean is bound to its TableData...BgColor style
 * attribute, and all are added to the bean the controller is attached to, in that order. Form
 * requests pass straight to AdvancedThemeGenericCO.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the table data background color popup.<br>
 * <b>This is an internal class and should not referenced directly by any external code.</b>
 */

public class TableDataBgPopupCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID = "$Header: TableDataBgPopupCO.java 120.0.12020000.2 2018/03/06 12:42:27 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * @param pageContext the page context
   * @param webBean the web bean
   */
  public void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    // default row background
    addColorBean(pageContext, webBean, "Default", "TableDataDefaultBgColor");
    
    // The beans appear in the order they are added, so the default color comes first.
    addColorBean(pageContext, webBean, "Banding", "TableDataBandingBgColor");

    addColorBean(pageContext, webBean, "Hover", "TableDataHoverBgColor");

    addColorBean(pageContext, webBean, "Selected", "TableDataSelectedBgColor");
  }

  /**
   * Process form request
   * @param pageContext the page context
   * @param webBean the web bean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
