// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageLovInputBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class MessageLovInputBean extends MarlinBean implements MessageBean {
    public MessageLovInputBean() {
        super("messageLovInput");
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public boolean isShowWindow() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("showWindow")), false);
    }

    public boolean isUnvalidated() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("unvalidated")), false);
    }

    public void setColumns(int dispSize) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), dispSize);
    }

    public void setDestination(String destURL) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destURL);
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setEnd(UINode button) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), button);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setMaximumLength(int maxSize) {
        setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), maxSize);
    }

    public void setMessageBinding(String messageBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("messageBinding"), messageBinding);
    }

    public void setMessageTypeBinding(String messageTypeBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("messageTypeBinding"), messageTypeBinding);
    }

    public void setName(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), prompt);
    }

    public void setOnFocus(String onFocusScript) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), onFocusScript);
    }

    public void setOnLovInit(String onLovInit) {
        setAttributeValue(AttributeKey.getAttributeKey("onLovInit"), onLovInit);
    }

    public void setPrompt(String roleOrigSystem) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), roleOrigSystem);
    }

    public void setReadOnly(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), booleanValue);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setSearchDesc(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("searchDesc"), prompt);
    }

    public void setSecret(boolean secret) {
        setAttributeValue(AttributeKey.getAttributeKey("secret"), secret);
    }

    public void setShowWindow(boolean showWindow) {
        setAttributeValue(AttributeKey.getAttributeKey("showWindow"), showWindow);
    }

    public void setText(String defaultValue) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), defaultValue);
    }

    public void setTextBinding(Object name) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), name);
    }

    public void setTip(String tip) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), tip);
    }

    public void setUnvalidated(boolean unvalidated) {
        setAttributeValue(AttributeKey.getAttributeKey("unvalidated"), unvalidated);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setValidateBlanks(boolean validateBlanks) {
        setAttributeValue(AttributeKey.getAttributeKey("validateBlanks"), validateBlanks);
    }

    public void setWrap(String wrap) {
        setAttributeValue(AttributeKey.getAttributeKey("wrap"), wrap);
    }

    public void setMessage(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), value);
    }

    public void setMessageType(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), value);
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

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }
}
