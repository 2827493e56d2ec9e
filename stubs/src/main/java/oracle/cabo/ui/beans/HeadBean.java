// Stand-in for the outside class oracle.cabo.ui.beans.HeadBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;

public class HeadBean extends MarlinBean {
    public HeadBean() {
        super("head");
    }

    public void setTitle(String dasPageTitle) {
        setAttributeValue(AttributeKey.getAttributeKey("title"), dasPageTitle);
    }
}
