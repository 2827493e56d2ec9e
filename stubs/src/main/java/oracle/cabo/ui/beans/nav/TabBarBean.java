// Stand-in for the outside class oracle.cabo.ui.beans.nav.TabBarBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class TabBarBean extends MarlinBean {
    public TabBarBean() {
        super("tabBar");
    }

    /**
     * Empty in this stub, so the links are dropped, unlike the library, which adds them as indexed
     * children.
     */
    public void addIndexedChildren(UINode[] links) {
    }

    /**
     * Empty in this stub, so the link is dropped, unlike the library, which appends it as a child.
     */
    public void addLink(UINode maintenanceTab) {
    }

    public void addLink(String label, String action, boolean selected) {
    }

    public int getSelectedIndex() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("selectedIndex")), 0);
    }

    public void setSelectedIndex(int selectedIndex) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), selectedIndex);
    }
}
