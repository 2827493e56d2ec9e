/*
 * Fills a table row header background popup with four labelled color beans, for the default,
 * banding, hover and selected backgrounds, added to the attached bean in that order. Unlike the
 * data popup, the default entry binds to TableRowHeaderBgColor with no "Default" in the name. Form
 * requests pass straight to AdvancedThemeGenericCO.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Table Row Header Background Popup Controller.<br>
 * <b>This is an internal class and should not referenced directly by any external code.</b>
 */
public class TableRowHeaderBgPopupCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID = "$Header: TableRowHeaderBgPopupCO.java 120.0.12020000.2 2018/03/06 12:43:39 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Constructor
   */
  public TableRowHeaderBgPopupCO()
  {
  }

  /**
   * @param pageContext the page context
   * @param webBean the web bean
   */
  public void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    // default row header background
    addColorBean(pageContext, webBean, "Default", "TableRowHeaderBgColor");
    
    addColorBean(pageContext, webBean, "Banding", "TableRowHeaderBandingBgColor");

    addColorBean(pageContext, webBean, "Hover", "TableRowHeaderHoverBgColor");

    addColorBean(pageContext, webBean, "Selected", "TableRowHeaderSelectedBgColor");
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
