/*
 * Sets up the table section of the advanced theme editor by overriding initialize from
 * AdvancedThemeGenericCO. Four steps cover the border, column header, row header and data cells.
 * Each step finds an editor layout region by ID, adds labelled color beans bound to named style
 * attributes through addColorBean, and registers setRESTHandler on the border type or font size
 * fields. Both background popups have their close button hidden. Form requests go unchanged to the
 * parent class.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Table Controller.<br>
 * <b>This is an internal class and should not referenced directly by any external code.</b>
 */
public class TableCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID = "$Header: TableCO.java 120.0.12020000.2 2018/03/06 12:40:20 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Constructor
   */
  public TableCO()
  {
  }

  @Override
  protected void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    // Each step looks up its own region and fields independently, so the order changes only the
    // order in which the color beans are created, not which beans are bound.
    initBorder(pageContext, webBean);

    initColumnHeader(pageContext, webBean);

    initRowHeader(pageContext, webBean);

    initContent(pageContext, webBean);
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

  private void initBorder(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean 
      colorEditor = (OAMessageComponentLayoutBean)webBean.findChildRecursive("TableBorderEditor");
    addColorBean(pageContext, colorEditor, "Color", "TableBorderColor");
    
    setRESTHandler((OAMessageChoiceBean)webBean.findChildRecursive("TableBorderType"));
  }

  private void initColumnHeader(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean 
      headerEditor = (OAMessageComponentLayoutBean)webBean.findChildRecursive("TableColHeaderEditor");    
    // The column header region gets both its text and background colors here, unlike the row
    // header and data regions, whose backgrounds are edited in separate popups.
    addColorBean(pageContext, headerEditor, "Text Color", "TableColHeaderColor");

    addColorBean(pageContext, headerEditor, "Background Color", "TableColHeaderBgColor");
    
    setRESTHandler((OAMessageTextInputBean)webBean.findChildRecursive("TableColHeaderFontSize"));
  }

  private void initRowHeader(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean 
      colorEditor = (OAMessageComponentLayoutBean)webBean.findChildRecursive("TableRowHeaderEditor");
    addColorBean(pageContext, colorEditor, "Text Color", "TableRowHeaderTextColor");
    
    setRESTHandler((OAMessageTextInputBean)webBean.findChildRecursive("TableRowHeaderFontSize"));
     
    OAPopupBean bgPopup = (OAPopupBean)webBean.findChildRecursive("TableRowHeaderBgColorPopup");
    // The row header background popup loses both its close button and its title.
    bgPopup.setHideCloseButton(true);
    // hide the title
    bgPopup.setTitle(null);
  }

  private void initContent(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean 
      colorEditor = (OAMessageComponentLayoutBean)webBean.findChildRecursive("TableDataEditor");

    addColorBean(pageContext, colorEditor, "Text Color", "TableDataTextColor");
    
    setRESTHandler((OAMessageTextInputBean)webBean.findChildRecursive("TableDataFontSize"));
     
    OAPopupBean bgPopup = (OAPopupBean)webBean.findChildRecursive("TableDataBgColorPopup");
    // The data background popup hides only its close button and keeps its title.
    bgPopup.setHideCloseButton(true);
  }

}
