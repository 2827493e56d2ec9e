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

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setDisplayMode(String displayMode) {
        setAttributeValue(AttributeKey.getAttributeKey("displayMode"), displayMode);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setReadOnly(boolean readOnly) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), readOnly);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setValue(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), value);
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
