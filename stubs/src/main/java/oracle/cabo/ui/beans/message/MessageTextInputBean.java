// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageTextInputBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.validate.ClientValidater;
import oracle.cabo.ui.validate.DecimalValidater;

public class MessageTextInputBean extends MarlinBean implements MessageBean {
    public MessageTextInputBean() {
        super("messageTextInput");
    }

    /**
     * Both arguments are ignored in this stub, so the bean gets no name and nothing else from
     * them, while the library constructor puts its arguments to use.
     */
    public MessageTextInputBean(boolean flag, String name) {
        super("messageTextInput");
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getPlaceholder() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("placeholder")));
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public int getRows() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("rows")), 0);
    }

    public boolean isSecret() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("secret")), false);
    }

    public void setColumns(int dispSize) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), dispSize);
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setEnd(UINode lovImageBean) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), lovImageBean);
    }

    public void setInlineStyle(CSSStyle cssStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), cssStyle);
    }

    public void setMaximumLength(int maxLength) {
        setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), maxLength);
    }

    public void setMessageBinding(String messageBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("messageBinding"), messageBinding);
    }

    public void setMessageTypeBinding(String messageTypeBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("messageTypeBinding"), messageTypeBinding);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setNoAutoComplete(boolean noAutoComplete) {
        setAttributeValue(AttributeKey.getAttributeKey("noAutoComplete"), noAutoComplete);
    }

    public void setNodeID(String componentName) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), componentName);
    }

    public void setOnChange(String onChange) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), onChange);
    }

    public void setOnSubmitValidater(DecimalValidater decimalValidater) {
        setAttributeValue(AttributeKey.getAttributeKey("onSubmitValidater"), decimalValidater);
    }

    public void setPlaceholder(Object placeholder) {
        setAttributeValue(AttributeKey.getAttributeKey("placeholder"), placeholder);
    }

    public static void setPrompt(UINode node, String prompt) {
        if (node instanceof MessageBean) {
            ((MessageBean) node).setPrompt(prompt);
        }
    }

    public void setReadOnly(Boolean isComponentDisabled) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), isComponentDisabled);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setRows(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("rows"), index);
    }

    public void setSecret(boolean isConfidential) {
        setAttributeValue(AttributeKey.getAttributeKey("secret"), isConfidential);
    }

    public void setText(String strTextAttrVal) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), strTextAttrVal);
    }

    public void setTextBinding(Object name) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), name);
    }

    public void setTip(String policyHint) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), policyHint);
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

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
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

    public void setOnBlurValidater(ClientValidater value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlurValidater"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }
}
