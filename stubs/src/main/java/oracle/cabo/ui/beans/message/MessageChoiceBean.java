// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageChoiceBean: only the members this project uses.
package oracle.cabo.ui.beans.message;
import oracle.cabo.ui.AttributeKey;

import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.OptionBean;

public class MessageChoiceBean extends MessageBean {
    public MessageChoiceBean() {
    }

    public MessageChoiceBean(String string) {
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
}
