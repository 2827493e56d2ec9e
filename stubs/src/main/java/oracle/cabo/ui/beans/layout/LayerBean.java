// Stand-in for the outside class oracle.cabo.ui.beans.layout.LayerBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class LayerBean extends MarlinBean {
    public LayerBean() {
        super("layer");
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setHeaderButtons(UINode headerButtons) {
        setAttributeValue(AttributeKey.getAttributeKey("headerButtons"), headerButtons);
    }

    public void setText(String layerName) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), layerName);
    }
}
