// Stand-in for the outside class oracle.cabo.ui.beans.nav.SideNavBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class SideNavBean extends MarlinBean {
    public SideNavBean() {
        super("sideNav");
    }

    /**
     * Empty in this stub, so the links are dropped, unlike the library, which adds them as indexed
     * children.
     */
    public void addIndexedChildren(UINode[] links) {
    }

    public int getSelectedIndex() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("selectedIndex")), 0);
    }

    public void setSelectedIndex(int selectedIndex) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), selectedIndex);
    }
}
