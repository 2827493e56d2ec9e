// Stand-in for the outside class oracle.cabo.ui.beans.layout.SpacerBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class SpacerBean extends MarlinBean {
    public SpacerBean() {
        super("spacer");
    }

    /**
     * This stub ignores both numbers; the library sets the spacer's width and height from them.
     */
    public SpacerBean(int startIndex, int index) {
        super("spacer");
    }

    public String getWidth() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("width")));
    }

    public void setHeight(Object height) {
        setAttributeValue(AttributeKey.getAttributeKey("height"), height);
    }

    public void setNodeID(String calerSpacer) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), calerSpacer);
    }

    public void setWidth(Object width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }
}
