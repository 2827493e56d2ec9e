// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;

public class MessageLayoutBean extends MessageBean {
    public MessageLayoutBean() {
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setRequired(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), string);
    }

    public void setVAlign(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), string);
    }
}
