/*
 * Reuses ButtonsPicklistCO to offer, for each of the four button states, a choice list from
 * FontWeightVO1 bound to ButtonsTextWeight or its state-prefixed name.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsTextWeightCO extends ButtonsPicklistCO {
    public static final String RCS_ID =
    "$Header: ButtonsTextWeightCO.java 120.0.12020000.2 2018/03/06 12:51:30 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public ButtonsTextWeightCO() {
        super("FontWeightVO1", "ButtonsTextWeight");
    }
}
