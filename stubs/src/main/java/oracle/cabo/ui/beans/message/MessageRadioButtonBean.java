// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageRadioButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;

public class MessageRadioButtonBean extends MessageBean {
    public MessageRadioButtonBean() {
    }

    public void setDisabled(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), flag);
    }

    public void setName(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), string);
    }

    public void setOnChange(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), string);
    }

    public void setOnClick(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), string);
    }

    public void setSelected(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("selected"), booleanValue);
    }

    public void setValue(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), string);
    }
}
