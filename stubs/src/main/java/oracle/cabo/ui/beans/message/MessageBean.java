// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageBean: only the members this project uses.
package oracle.cabo.ui.beans.message;
import oracle.cabo.ui.beans.MarlinBean;

import oracle.cabo.ui.AttributeKey;

public class MessageBean extends MarlinBean {
    public static final String MULTISELECT_LOV_MAX_OPTIONS_SIZE = "multiselectLovMaxOptionsSize";

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setMessage(String message) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), message);
    }

    public void setMessageType(String messageType) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), messageType);
    }

    public void setPrompt(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), value);
    }

    public void setRequired(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), string);
    }

    public void setTip(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), value);
    }
}
