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

    public void setDirty(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("dirty"), flag);
    }

    public void setInitialFocusId(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("initialFocusId"), string);
    }

    public static void setInitialFocusId(UINode favoritesTableBean, String string) {
    }

    public void setNavigationExcludeNames(String[] array) {
        setAttributeValue(AttributeKey.getAttributeKey("navigationExcludeNames"), array);
    }

    public void setNavigationFormName(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("navigationFormName"), string);
    }

    public void setOnLoad(String onLoad) {
        setAttributeValue(AttributeKey.getAttributeKey("onLoad"), onLoad);
    }

    public void setOnNavigate(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onNavigate"), string);
    }

    public void setOnUnload(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onUnload"), string);
    }
}
