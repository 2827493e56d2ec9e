/*
 * Reuses ButtonsPicklistCO, so each of the four button states gets a choice list drawn from
 * BorderStyleVO1 and bound to ButtonsBorderStyle or its state-prefixed name, such as
 * HoverButtonsBorderStyle.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsBorderStyleCO extends ButtonsPicklistCO {
    public static final String RCS_ID =
    "$Header: ButtonsBorderStyleCO.java 120.0.12020000.2 2018/03/06 12:50:30 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public ButtonsBorderStyleCO() {
        super("BorderStyleVO1", "ButtonsBorderStyle");
    }
}
