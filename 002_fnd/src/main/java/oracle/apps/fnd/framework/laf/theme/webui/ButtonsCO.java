/*
 * Builds the button editor. It hides the close button on every popup in the region, then adds four
 * background editors under ButtonsBgEditor, for default, active, disabled and hover buttons. Each
 * editor is then seeded from its stored CSS value through toggleGradientField.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.cabo.ui.UINode;

public class ButtonsCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID =
    "$Header: ButtonsCO.java 120.0.12020000.2 2018/03/06 12:40:36 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ButtonsCO()
  {
    super();
  }

  @Override
  protected void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    UINode[] children = OAWebBeanUtils.findAllBeansOfStyle(webBean, "POPUP");
    for (UINode child : children)
    {
      ((OAPopupBean) child).setHideCloseButton(true);
    }
    OAWebBean background = webBean.findChildRecursive("ButtonsBgEditor");
    // The empty prefix gives the prompt Default and the name ButtonsBackground. The others give,
    // for example, Hover and HoverButtonsBackground, which become the attribute prefixes in the
    // style row.
    for (String prefix : new String[] { "", "Active", "Disabled", "Hover" })
    {
      addBackgroundEditor(pageContext, background, prefix.isEmpty() ? "Default": prefix,
                          prefix + "ButtonsBackground");
      toggleGradientField(pageContext, prefix + "ButtonsBackground");
    }
  }
}
