// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;

public class MessageBoxBean extends MessageBean {
    public MessageBoxBean() {
    }

    public void setAutomatic(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("automatic"), flag);
    }

    public void setMessage(String errorMessage) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), errorMessage);
    }

    public void setMessageType(String messageCategory) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), messageCategory);
    }

    public void setText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), string);
    }
}
