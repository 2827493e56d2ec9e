// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageChoiceBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.OptionBean;

public class MessageChoiceBean implements UINode {
    public MessageChoiceBean() {
    }

    public MessageChoiceBean(String string) {
    }

    public void addIndexedChild(OptionBean optionBean1) {
    }

    public void addOption(OptionBean option) {
    }

    public void addOption(String string, String string2) {
    }

    public void setID(String string) {
    }

    public void setPrimaryClientAction(FirePartialAction firePartialAction) {
    }

    public void setPrompt(String string) {
    }

    public void setSelectedIndex(int index) {
    }

    public void setSelectedValue(String selectedRespSelectBean) {
    }

    public void setShortDesc(String string) {
    }
}
