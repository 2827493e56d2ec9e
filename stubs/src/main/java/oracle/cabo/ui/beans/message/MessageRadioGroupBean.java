// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageRadioGroupBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class MessageRadioGroupBean extends MarlinBean implements MessageBean {
    public MessageRadioGroupBean() {
        super("messageRadioGroup");
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setEnd(UINode subFlowLayoutBean) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), subFlowLayoutBean);
    }

    public void setInlineStyle(CSSStyle cssStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), cssStyle);
    }

    public void setName(String choiceBeanName) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), choiceBeanName);
    }

    public void setOnFocus(String onFocusScript) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), onFocusScript);
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setTip(String val) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), val);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setMessage(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), value);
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

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }
}
