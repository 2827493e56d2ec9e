// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageCheckBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.BoundValue;

public class MessageCheckBoxBean extends MessageBean {
    public MessageCheckBoxBean() {
    }

    public String getDisplayMode() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("displayMode")));
    }

    public boolean isChecked() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("checked")), false);
    }

    public void setChecked(Boolean isDifferentialSearch) {
        setAttributeValue(AttributeKey.getAttributeKey("checked"), isDifferentialSearch);
    }

    public void setCheckedBinding(BoundValue boundValue) {
        setAttributeValue(AttributeKey.getAttributeKey("checkedBinding"), boundValue);
    }

    public void setDisabled(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), flag);
    }

    public void setDisplayMode(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("displayMode"), string);
    }

    public void setName(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), string);
    }

    public void setOnClick(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), string);
    }

    public void setPrompt(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), string);
    }

    public void setReadOnly(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), flag);
    }

    public void setText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), string);
    }

    public void setVAlign(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), string);
    }

    public void setValue(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), string);
    }
}
