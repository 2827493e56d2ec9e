// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class MessageLayoutBean extends MarlinBean implements MessageBean {
    public MessageLayoutBean() {
        super("messageLayout");
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setMessage(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), value);
    }

    public void setMessageType(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), value);
    }

    public void setTip(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), value);
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }

    public void setEnd(UINode value) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), value);
    }
}
