// Stand-in for the outside class oracle.cabo.ui.beans.layout.HeaderBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class HeaderBean extends MarlinBean {
    public HeaderBean() {
        super("header");
    }

    /**
     * The text argument is ignored in this stub, so no header text is stored; the library
     * constructor sets it as the header's text.
     */
    public HeaderBean(String content) {
        super("header");
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setAutoflip(Boolean autoflip) {
        setAttributeValue(AttributeKey.getAttributeKey("autoflip"), autoflip);
    }

    public void setHeaderButtons(UINode buttonFlow) {
        setAttributeValue(AttributeKey.getAttributeKey("headerButtons"), buttonFlow);
    }

    public void setIcon(String fileName) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), fileName);
    }

    public void setMessageType(String messageType) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), messageType);
    }

    public void setNodeID(String deviationHeaderUniqueID) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), deviationHeaderUniqueID);
    }

    public void setSize(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("size"), index);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }
}
