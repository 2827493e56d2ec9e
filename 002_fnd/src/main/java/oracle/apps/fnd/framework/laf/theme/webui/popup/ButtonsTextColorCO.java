/*
 * Reuses ButtonsColorCO with the part "Text", giving four color pickers bound to ButtonsTextColor
 * and its Active, Disabled and Hover prefixed forms.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsTextColorCO extends ButtonsColorCO {
    public static final String RCS_ID =
    "$Header: ButtonsTextColorCO.java 120.0.12020000.2 2018/03/06 12:49:28 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public ButtonsTextColorCO() {
        super("Text");
    }
}
