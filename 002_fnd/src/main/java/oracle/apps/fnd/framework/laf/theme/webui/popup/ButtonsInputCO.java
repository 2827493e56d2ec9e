/*
 * Base for button properties entered as text: initialize adds one input per button state. Each
 * input is bound to an attribute of AdvancedThemeStyleVO1 named by the state prefix followed by
 * the attribute given at construction.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class ButtonsInputCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: ButtonsInputCO.java 120.0.12020000.2 2018/03/06 03:57:50 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Attribute suffix shared by all four inputs, for example ButtonsBorderWidth.
     */
    private String attr;

    public ButtonsInputCO(String attr) {
        this.attr = attr;
    }

    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {
        // The empty entry yields the base attribute itself, labelled Default; the other entries
        // prepend the state, e.g. Active plus ButtonsBorderRadius gives ActiveButtonsBorderRadius.
        String[] stateArr = { "", "Active", "Disabled", "Hover" };
        for (String state : stateArr) {
            addTextBean(pageContext, webBean, state.isEmpty() ? "Default" : state,
                          state + attr);
        }
    }

    /**
     * Creates a MESSAGE_TEXT_INPUT whose id is attrName, sets its prompt and a five-column width,
     * binds it to the view attribute when a name is given, attaches the REST handler, and appends
     * it to parent.
     */
    private void addTextBean(OAPageContext oapagecontext, OAWebBean parent,
                               String prompt, String attrName) {
        OAMessageTextInputBean msgTextInput =
            (OAMessageTextInputBean)createWebBean(oapagecontext, "MESSAGE_TEXT_INPUT", null,
                                                  attrName);


        msgTextInput.setAttributeValue(PROMPT_ATTR, prompt);
        msgTextInput.setColumns(5);

        // With a null attribute name the field is still created and added, but it is not bound to
        // the view object.
        if (attrName != null) {
            msgTextInput.setViewUsageName("AdvancedThemeStyleVO1");
            msgTextInput.setViewAttributeName(attrName);
        }
        setRESTHandler(msgTextInput);
        parent.addIndexedChild(msgTextInput);

    }


}
