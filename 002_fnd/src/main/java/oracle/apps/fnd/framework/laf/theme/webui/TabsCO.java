/*
 * Controller for the tabs section of the advanced theme editor. Its initialize override runs only
 * initText, whose body is empty, so this class adds no color beans or REST handlers to the page;
 * form requests use the inherited handling from AdvancedThemeGenericCO.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;

/**
 * Tabs Controller.<br>
 * <b>This is an internal class and should not referenced directly by any external code.</b>
 */
public class TabsCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID = "$Header: TabsCO.java 120.0.12020000.2 2018/03/06 12:43:25 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Constructor
   */
  public TabsCO()
  {
  }

  @Override
  protected void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    initText(pageContext, webBean);
  }
  
  private void initText(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  /**
   * Works on the ButtonsContentEditor region: it adds border and background color beans bound to
   * ButtonsContentBorderColor and ButtonsBackgroundColor, and registers a REST handler on the
   * ButtonsContentBorderShadow field.
   */
  private void initBackground(OAPageContext pageContext, OAWebBean webBean)
  {
     // default content
    OAMessageComponentLayoutBean 
      editor = (OAMessageComponentLayoutBean)webBean.findChildRecursive("ButtonsContentEditor");

    // border color
    addColorBean(pageContext, editor, "Border Color", "ButtonsContentBorderColor");
    // background color
    addColorBean(pageContext, editor, "Background Color", "ButtonsBackgroundColor");

    // REST Handler for border shadow
    setRESTHandler(webBean.findChildRecursive("ButtonsContentBorderShadow"));
  }

  private void initBorder(OAPageContext pageContext, OAWebBean webBean)
  {      
  }

}
