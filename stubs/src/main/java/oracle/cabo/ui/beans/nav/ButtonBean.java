// Stand-in for the outside class oracle.cabo.ui.beans.nav.ButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class ButtonBean extends MarlinBean {
    public ButtonBean() {
        super("button");
    }

    public ButtonBean(String promptName) {
        super("button");
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    /**
     * Always gives null, and the static setDestination below stores nothing, whereas the public
     * static pair reads and writes the button's destination attribute.
     */
    public static String getDestination(ButtonBean tpButtonBean) {
        return null;
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public static void setDestination(ButtonBean tpButtonBean, String string) {
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setMenu(UINode menuBean) {
        setAttributeValue(AttributeKey.getAttributeKey("menu"), menuBean);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }

    public void setTargetFrame(String targetFrame) {
        setAttributeValue(AttributeKey.getAttributeKey("targetFrame"), targetFrame);
    }

    public void setText(String btn_cancel_label) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), btn_cancel_label);
    }
}
