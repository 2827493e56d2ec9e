// Stand-in for the outside class oracle.cabo.ui.beans.nav.SubTabBarBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class SubTabBarBean extends MarlinBean {
    public SubTabBarBean() {
        super("subTabBar");
    }

    /**
     * Empty in this stub, so the link is dropped, unlike the library, which appends it as a child.
     */
    public void addLink(UINode subTabLink) {
    }

    public LinkBean getLink(int i) {
        return null;
    }

    public void setOrientation(String orientation) {
        setAttributeValue(AttributeKey.getAttributeKey("orientation"), orientation);
    }

    public void setSelectedIndex(int selectedIndex) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), selectedIndex);
    }
}
