/*
 * Reuses ButtonsInputCO with "ButtonsBorderWidth", so four text inputs labelled Default, Active,
 * Disabled and Hover bind to ButtonsBorderWidth, ActiveButtonsBorderWidth and so on.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;

public class ButtonsBorderWidthCO extends ButtonsInputCO {
    public static final String RCS_ID =
    "$Header: ButtonsBorderWidthCO.java 120.0.12020000.2 2018/03/06 03:57:21 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public ButtonsBorderWidthCO() {
        super("ButtonsBorderWidth");
    }
}
