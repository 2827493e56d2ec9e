/*
 * Reuses ButtonsColorCO with the part "Border", so its four pickers bind to ButtonsBorderColor,
 * ActiveButtonsBorderColor, DisabledButtonsBorderColor and HoverButtonsBorderColor.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsBorderColorCO extends ButtonsColorCO {
    public static final String RCS_ID =
    "$Header: ButtonsBorderColorCO.java 120.0.12020000.2 2018/03/06 12:52:15 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public ButtonsBorderColorCO() {
        super("Border");
    }
}
