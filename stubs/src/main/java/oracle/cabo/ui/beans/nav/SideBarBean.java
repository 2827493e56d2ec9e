// Stand-in for the outside class oracle.cabo.ui.beans.nav.SideBarBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class SideBarBean extends MarlinBean {
    public SideBarBean() {
        super("sideBar");
    }

    public void setWidth(String width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }
}
