// Stand-in for the outside class oracle.cabo.ui.beans.nav.GlobalHeaderBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class GlobalHeaderBean extends MarlinBean {
    public GlobalHeaderBean() {
        super("globalHeader");
    }

    /**
     * Adds nothing, unlike the public method, which appends the links as indexed children.
     */
    public void addIndexedChildren(UINode[] links) {
    }

    public int getSelectedIndex() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("selectedIndex")), 0);
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setSelectedIndex(int selectedIndex) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), selectedIndex);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }
}
