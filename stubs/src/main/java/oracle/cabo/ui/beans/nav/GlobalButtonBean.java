// Stand-in for the outside class oracle.cabo.ui.beans.nav.GlobalButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class GlobalButtonBean extends MarlinBean {
    public GlobalButtonBean() {
        super("globalButton");
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setDestination(String guestHome) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), guestHome);
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setIcon(String helpImg) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), helpImg);
    }

    public void setMenu(UINode sessionPrefMenu) {
        setAttributeValue(AttributeKey.getAttributeKey("menu"), sessionPrefMenu);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setSelected(boolean selected) {
        setAttributeValue(AttributeKey.getAttributeKey("selected"), selected);
    }

    public void setTargetFrame(String targetFrame) {
        setAttributeValue(AttributeKey.getAttributeKey("targetFrame"), targetFrame);
    }

    public void setText(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), prompt);
    }
}
