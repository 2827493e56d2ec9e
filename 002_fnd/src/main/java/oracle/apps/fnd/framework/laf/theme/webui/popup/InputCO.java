/*
 * Builds a popup of short text inputs from the popup's parameters: an attribute prefix and a
 * comma-separated key list. initialize hides the enclosing popup's close button, enables
 * auto-resize, parses the parameters, then adds one input per key bound to AdvancedThemeStyleVO1.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class InputCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: InputCO.java 120.0.12020000.2 2018/03/06 03:58:31 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Set only by getParams: voAttrName is the prefix and keys are the suffixes, and each key also
     * serves as its field's prompt.
     */
    private String voAttrName;
    private String[] keys;


    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {

        OAWebBean parentPopupBean = (OAWebBean) webBean.getAttributeValue(null, PARENT);
        if (parentPopupBean != null && parentPopupBean instanceof OAPopupBean) {
            OAPopupBean popupBean = (OAPopupBean) parentPopupBean;
            popupBean.setHideCloseButton(true);
            popupBean.setAutoResizeEnable(true);

        }

        getParams(webBean);
        if (voAttrName != null && keys != null) {
            for (int i = 0; i < keys.length; i++) {
                // No Color infix is added here, unlike in ColorCO: prefix Header with keys
                // "Top,Bottom" binds HeaderTop and HeaderBottom.
                addTextBean(pageContext, webBean, keys[i], voAttrName + keys[i]);
            }
        }

    }


    /**
     * Creates a MESSAGE_TEXT_INPUT with attrName as its id, five columns and the key as prompt,
     * binds it when attrName is non-null, attaches the REST handler and appends it to parent.
     */
    private void addTextBean(OAPageContext oapagecontext, OAWebBean parent, String prompt,
                             String attrName) {
        OAMessageTextInputBean msgTextInput =
            (OAMessageTextInputBean)createWebBean(oapagecontext, "MESSAGE_TEXT_INPUT", null,
                                                  attrName);


        msgTextInput.setAttributeValue(PROMPT_ATTR, prompt);
        msgTextInput.setColumns(5);

        if (attrName != null) {
            msgTextInput.setViewUsageName("AdvancedThemeStyleVO1");
            msgTextInput.setViewAttributeName(attrName);
        }
        setRESTHandler(msgTextInput);
        parent.addIndexedChild(msgTextInput);

    }
    public void getParams(OAWebBean webBean) {
        String[] pp = parseParams(webBean);
        // Only a two-entry result is accepted; otherwise the fields keep their previous values,
        // and no inputs are added if they were never set.
        if (pp != null && pp.length == 2) {
            voAttrName = pp[0];
            keys = pp[1].split(",");
        } else
            return;
    }
}
