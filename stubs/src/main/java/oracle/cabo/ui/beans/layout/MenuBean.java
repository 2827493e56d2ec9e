// Stand-in for the outside class oracle.cabo.ui.beans.layout.MenuBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class MenuBean extends MarlinBean {
    public MenuBean() {
        super("menu");
    }

    public String getOnSubmit() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onSubmit")));
    }

    public void setOnSubmit(Object command) {
        setAttributeValue(AttributeKey.getAttributeKey("onSubmit"), command);
    }

    public void setReorderEnabled(boolean reorderableIndicator) {
        setAttributeValue(AttributeKey.getAttributeKey("reorderEnabled"), reorderableIndicator);
    }

    public void setSelectionEnabled(boolean selectionEnabledIndicator) {
        setAttributeValue(AttributeKey.getAttributeKey("selectionEnabled"), selectionEnabledIndicator);
    }
}
