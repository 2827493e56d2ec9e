// Stand-in for the outside class oracle.cabo.ui.beans.BodyBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class BodyBean extends MarlinBean {
    public BodyBean() {
        super("body");
    }

    public String getInitialFocusId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("initialFocusId")));
    }

    public String getOnLoad() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onLoad")));
    }

    public boolean isBlockOnEverySubmit() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("blockOnEverySubmit")), false);
    }

    public void setBlockOnEverySubmit(boolean blockOnSubmit) {
        setAttributeValue(AttributeKey.getAttributeKey("blockOnEverySubmit"), blockOnSubmit);
    }

    public void setDirty(boolean dirty) {
        setAttributeValue(AttributeKey.getAttributeKey("dirty"), dirty);
    }

    public void setInitialFocusId(String initialFocusId) {
        setAttributeValue(AttributeKey.getAttributeKey("initialFocusId"), initialFocusId);
    }

    /**
     * This stub's body is empty, so nothing is stored on the node passed in; UIX's static bean
     * setters set the attribute on that node.
     */
    public static void setInitialFocusId(UINode favoritesTableBean, String string) {
    }

    public void setNavigationExcludeNames(String[] array) {
        setAttributeValue(AttributeKey.getAttributeKey("navigationExcludeNames"), array);
    }

    public void setNavigationFormName(String navigationFormName) {
        setAttributeValue(AttributeKey.getAttributeKey("navigationFormName"), navigationFormName);
    }

    public void setOnLoad(String onLoad) {
        setAttributeValue(AttributeKey.getAttributeKey("onLoad"), onLoad);
    }

    public void setOnNavigate(String onNavigate) {
        setAttributeValue(AttributeKey.getAttributeKey("onNavigate"), onNavigate);
    }

    public void setOnUnload(String onUnload) {
        setAttributeValue(AttributeKey.getAttributeKey("onUnload"), onUnload);
    }
}
