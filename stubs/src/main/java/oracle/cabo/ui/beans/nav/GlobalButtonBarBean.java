// Stand-in for the outside class oracle.cabo.ui.beans.nav.GlobalButtonBarBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class GlobalButtonBarBean extends MarlinBean {
    public GlobalButtonBarBean() {
        super("globalButtonBar");
    }

    /**
     * Adds nothing, unlike the public method, which appends the nodes as children.
     */
    public void addIndexedChildren(UINode[] buttons) {
    }
}
