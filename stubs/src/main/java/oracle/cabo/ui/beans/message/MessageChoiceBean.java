// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageChoiceBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.form.OptionBean;

public class MessageChoiceBean extends MarlinBean implements MessageBean {
    public MessageChoiceBean() {
        super("messageChoice");
    }

    public MessageChoiceBean(String string) {
        super("messageChoice");
    }

    public void addOption(OptionBean option) {
    }

    public void addOption(String string, String string2) {
    }

    public void setPrimaryClientAction(FirePartialAction firePartialAction) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), firePartialAction);
    }

    public void setPrompt(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), string);
    }

    public void setSelectedIndex(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), index);
    }

    public void setSelectedValue(String selectedRespSelectBean) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedValue"), selectedRespSelectBean);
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

    public void setRequired(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), value);
    }

    public void setTip(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), value);
    }
}
