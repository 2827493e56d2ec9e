// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageStyledTextBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.StyledTextBean;

public class MessageStyledTextBean extends StyledTextBean implements MessageBean {
    public MessageStyledTextBean() {
    }

    public MessageStyledTextBean(String value, String string) {
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    public Object getEnd() {
        return getAttributeValue(AttributeKey.getAttributeKey("end"));
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setInlineStyle(CSSStyle neverUsedResourcesStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), neverUsedResourcesStyle);
    }

    public void setLabeledNodeID(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("labeledNodeID"), string);
    }

    public void setMessage(String msg) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), msg);
    }

    public void setPrimaryClientAction(Object object) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), object);
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setRequired(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), string);
    }

    public void setTargetFrame(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("targetFrame"), string);
    }

    public void setText(Object valueName) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), valueName);
    }

    public void setTextBinding(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), string);
    }

    public void setVAlign(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), string);
    }

    public void setWrappingDisabled(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("wrappingDisabled"), flag);
    }

    public void setMessageType(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), value);
    }

    public void setTip(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tip"), value);
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }

    public String getTabularFunctionCurrencyCode() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("tabularFunctionCurrencyCode")));
    }

    public void setEnd(UINode value) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), value);
    }

    public void setTabularFunctionCurrencyCode(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("tabularFunctionCurrencyCode"), value);
    }
}
