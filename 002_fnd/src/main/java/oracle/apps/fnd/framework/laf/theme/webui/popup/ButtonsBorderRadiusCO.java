/*
 * Reuses ButtonsInputCO with "ButtonsBorderRadius", giving four five-column text inputs bound to
 * ButtonsBorderRadius and its Active, Disabled and Hover prefixed variants.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsBorderRadiusCO extends ButtonsInputCO {
    public static final String RCS_ID =
    "$Header: ButtonsBorderRadiusCO.java 120.0.12020000.2 2018/03/06 12:48:54 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public ButtonsBorderRadiusCO() {
        super("ButtonsBorderRadius");
    }
}
