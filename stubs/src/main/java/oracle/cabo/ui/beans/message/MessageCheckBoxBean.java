// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageCheckBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.BoundValue;

public class MessageCheckBoxBean extends MarlinBean implements MessageBean {
    public MessageCheckBoxBean() {
        super("messageCheckBox");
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

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getOnBlur() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onBlur")));
    }

    public String getOnFocus() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onFocus")));
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }

    public void setEnd(UINode value) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), value);
    }

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }
}
