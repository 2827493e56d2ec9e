// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageDateFieldBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import java.util.Date;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.validate.DateValidater;

public class MessageDateFieldBean extends MarlinBean implements MessageBean {
    public MessageDateFieldBean() {
        super("messageDateField");
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public void setColumns(int dispSize) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), dispSize);
    }

    public void setMaximumLength(int maxSize) {
        setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), maxSize);
    }

    public void setMessage(String javaDateFormat) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), javaDateFormat);
    }

    public void setMinValue(Date date) {
        setAttributeValue(AttributeKey.getAttributeKey("minValue"), date);
    }

    public void setName(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), prompt);
    }

    public void setNoAutoComplete(boolean noAutoComplete) {
        setAttributeValue(AttributeKey.getAttributeKey("noAutoComplete"), noAutoComplete);
    }

    public void setNodeID(String componentName) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), componentName);
    }

    public void setOnSubmitValidater(DateValidater dateValidater) {
        setAttributeValue(AttributeKey.getAttributeKey("onSubmitValidater"), dateValidater);
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setReadOnly(Boolean isComponentDisabled) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), isComponentDisabled);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setSecret(boolean secret) {
        setAttributeValue(AttributeKey.getAttributeKey("secret"), secret);
    }

    public void setTimePickerEnabled(boolean timePickerEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("timePickerEnabled"), timePickerEnabled);
    }

    public void setTip(String dateFormat) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), dateFormat);
    }

    public void setValue(Date defaultDateValue) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), defaultDateValue);
    }

    public void setValueBinding(Object name) {
        setAttributeValue(AttributeKey.getAttributeKey("valueBinding"), name);
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setMessageType(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), value);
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
