// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class MessageBoxBean extends MarlinBean implements MessageBean {
    public MessageBoxBean() {
        super("messageBox");
    }

    public void setAutomatic(boolean automatic) {
        setAttributeValue(AttributeKey.getAttributeKey("automatic"), automatic);
    }

    public void setMessage(String errorMessage) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), errorMessage);
    }

    public void setMessageType(String messageCategory) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), messageCategory);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setPrompt(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), value);
    }

    public void setRequired(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), value);
    }

    public void setTip(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), value);
    }
}
