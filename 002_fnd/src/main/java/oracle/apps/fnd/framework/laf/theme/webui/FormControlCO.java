/*
 * Controller for the form-control editor. Its initialize calls only initText, whose body is empty,
 * so the region renders with its declared beans alone.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;

public class FormControlCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID =
    "$Header: FormControlCO.java 120.0.12020000.2 2018/03/06 12:43:56 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FormControlCO()
  {
    super();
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
   * Adds Border Color and Background Color fields bound to ButtonsContentBorderColor and
   * ButtonsBackgroundColor to ButtonsContentEditor, and attaches the REST change handler to
   * ButtonsContentBorderShadow.
   */
  private void initBackground(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean oa =
      (OAMessageComponentLayoutBean) webBean.findChildRecursive("ButtonsContentEditor");

    addColorBean(pageContext, oa, "Border Color", "ButtonsContentBorderColor");
    addColorBean(pageContext, oa, "Background Color", "ButtonsBackgroundColor");
    setRESTHandler(webBean.findChildRecursive("ButtonsContentBorderShadow"));
  }

  private void initBorder(OAPageContext pageContext, OAWebBean webBean)
  {
  }
}
