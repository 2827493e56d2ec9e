// Stand-in for the outside class oracle.cabo.ui.beans.nav.TrainBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class TrainBean extends MarlinBean {
    public TrainBean() {
        super("train");
    }

    public int getMaxVisited() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("maxVisited")), 0);
    }

    public int getSelectedIndex() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("selectedIndex")), 0);
    }

    public int getValue() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("value")), 0);
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setMaxVisited(int nosub_maxVisitedInt) {
        setAttributeValue(AttributeKey.getAttributeKey("maxVisited"), nosub_maxVisitedInt);
    }

    public void setSelectedIndex(int i) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), i);
    }

    public void setValue(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), index);
    }
}
