// Stand-in for the outside class oracle.cabo.ui.beans.layout.BorderLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class BorderLayoutBean extends MarlinBean {
    public BorderLayoutBean() {
        super("borderLayout");
    }

    public Object getTop() {
        return getAttributeValue(AttributeKey.getAttributeKey("top"));
    }

    public void setTop(UINode entry) {
        setAttributeValue(AttributeKey.getAttributeKey("top"), entry);
    }
}
