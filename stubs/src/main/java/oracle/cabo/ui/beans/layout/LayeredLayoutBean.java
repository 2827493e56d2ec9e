// Stand-in for the outside class oracle.cabo.ui.beans.layout.LayeredLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class LayeredLayoutBean extends MarlinBean {
    public LayeredLayoutBean() {
        super("layeredLayout");
    }

    public String getSelectedLayerId() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("selectedLayerId")));
    }

    public void setLayerSelectionEvent(String layerSelectionEvent) {
        setAttributeValue(AttributeKey.getAttributeKey("layerSelectionEvent"), layerSelectionEvent);
    }

    public void setSelectedLayerId(String selectedLayer) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedLayerId"), selectedLayer);
    }
}
