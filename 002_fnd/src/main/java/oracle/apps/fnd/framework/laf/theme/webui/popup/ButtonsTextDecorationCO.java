/*
 * Reuses ButtonsPicklistCO, so each button state gets a choice list from TextDecorationVO1 bound
 * to ButtonsTextDecoration or its state-prefixed variant, such as DisabledButtonsTextDecoration.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsTextDecorationCO extends ButtonsPicklistCO {
    public static final String RCS_ID =
    "$Header: ButtonsTextDecorationCO.java 120.0.12020000.2 2018/03/06 12:50:14 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public ButtonsTextDecorationCO() {
        super("TextDecorationVO1", "ButtonsTextDecoration");
    }
}
