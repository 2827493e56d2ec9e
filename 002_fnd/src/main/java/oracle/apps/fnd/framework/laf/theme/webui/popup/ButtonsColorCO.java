/*
 * Base for button color popups that adds one color picker per button state. Each attribute name is
 * built from the state, the word Buttons, the part supplied by the subclass, and Color.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ButtonsColorCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: ButtonsColorCO.java 120.0.12020000.2 2018/03/06 12:50:51 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private String part;

    protected ButtonsColorCO(String part) {
        this.part = part;
    }

    public void initialize(OAPageContext pageContext, OAWebBean webBean) {

        // The empty state stands for the unprefixed attribute and is labelled Default; for part
        // "Text" the names are ButtonsTextColor, ActiveButtonsTextColor, DisabledButtonsTextColor
        // and HoverButtonsTextColor.
        String[] stateArr = { "", "Active", "Disabled", "Hover" };
        for (String state : stateArr) {
             addColorBean(pageContext, webBean, state.isEmpty() ? "Default" : state,
                          state + "Buttons" + part + "Color");
        }
    }
}
