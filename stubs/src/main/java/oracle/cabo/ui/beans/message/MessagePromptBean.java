// Stand-in for the outside class oracle.cabo.ui.beans.message.MessagePromptBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class MessagePromptBean extends MarlinBean implements MessageBean {
    public MessagePromptBean() {
        super("messagePrompt");
    }

    public void setLabeledNodeID(String labeledNodeID) {
        setAttributeValue(AttributeKey.getAttributeKey("labeledNodeID"), labeledNodeID);
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    /**
     * Empty in this stub, unlike UIX, where this static form sets the prompt attribute on the
     * given node.
     */
    public static void setPrompt(UINode migPromptBean, String string) {
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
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
}
