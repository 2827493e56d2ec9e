/*
 * Base for button properties chosen from a list: initialize adds one choice bean per button state.
 * Each bean is filled from the named picklist view object and bound to the state-prefixed
 * attribute.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ButtonsPicklistCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: ButtonsPicklistCO.java 120.0.12020000.3 2018/03/06 12:48:40 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * pickListName names the view object that supplies the options, and voAttrName is the
     * unprefixed attribute, for example FontWeightVO1 and ButtonsTextWeight.
     */
    private String pickListName;
    private String voAttrName;


    public ButtonsPicklistCO(String pickListName, String voAttrName) {
        this.pickListName = pickListName;
        this.voAttrName = voAttrName;
    }


    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {

        // With ButtonsTextStyle the four bindings are ButtonsTextStyle, ActiveButtonsTextStyle,
        // DisabledButtonsTextStyle and HoverButtonsTextStyle, labelled Default, Active, Disabled
        // and Hover.
        String[] stateArr = { "", "Active", "Disabled", "Hover" };
        for (String state : stateArr) {
            addChoiceBean(pageContext, webBean, state.isEmpty() ? "Default" : state,
                          pickListName, state + voAttrName);
        }
    }


}
