// Stand-in for the outside class oracle.cabo.ui.beans.layout.InfoletBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class InfoletBean extends MarlinBean {
    public InfoletBean() {
        super("infolet");
    }

    public void setTitle(String title) {
        setAttributeValue(AttributeKey.getAttributeKey("title"), title);
    }
}
