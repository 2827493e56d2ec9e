/*
 * Fills a button-background popup with four color pickers, one per button state, each labelled by
 * its state and bound to its own style attribute through the inherited addColorBean.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ButtonsBgColorCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: ButtonsBgColorCO.java 120.0.12020000.2 2018/03/06 12:51:56 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * The order of these calls sets the order of the pickers in the region: Default, Active,
     * Disabled, Hover.
     */
    public void initialize(OAPageContext pageContext, OAWebBean webBean) {
        addColorBean(pageContext, webBean, "Default", "ButtonsBackground");
        addColorBean(pageContext, webBean, "Active", "ButtonsBackgroundActive");
        addColorBean(pageContext, webBean, "Disabled", "ButtonsBackgroundDisabled");
        addColorBean(pageContext, webBean, "Hover", "ButtonsBackgroundHover");
    }
}
