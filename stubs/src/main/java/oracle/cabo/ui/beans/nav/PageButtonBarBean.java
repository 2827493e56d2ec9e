// Stand-in for the outside class oracle.cabo.ui.beans.nav.PageButtonBarBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class PageButtonBarBean extends MarlinBean {
    public PageButtonBarBean() {
        super("pageButtonBar");
    }

    /**
     * Empty in this stub, so the given buttons are not kept as children, unlike the library, which
     * appends them to the bean's indexed children.
     */
    public void addIndexedChildren(UINode[] buttons) {
    }

    public boolean isOverflowDropdown() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("overflowDropdown")), false);
    }

    public void setNodeID(String deviationBtnBarUniqueID) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), deviationBtnBarUniqueID);
    }

    public void setOverflowDropdown(Boolean overflowDropdown) {
        setAttributeValue(AttributeKey.getAttributeKey("overflowDropdown"), overflowDropdown);
    }

    public void setLabelCSSClassName(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("labelCSSClassName"), value);
    }
}
