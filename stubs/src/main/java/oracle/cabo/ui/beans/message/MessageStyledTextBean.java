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

    /**
     * Ignores both arguments, whereas the public constructor applies them to the bean.
     */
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

    public void setLabeledNodeID(String labeledNodeID) {
        setAttributeValue(AttributeKey.getAttributeKey("labeledNodeID"), labeledNodeID);
    }

    public void setMessage(String msg) {
        setAttributeValue(AttributeKey.getAttributeKey("message"), msg);
    }

    public void setPrimaryClientAction(Object primaryClientAction) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), primaryClientAction);
    }

    public void setPrompt(String prompt) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), prompt);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setTargetFrame(String targetFrame) {
        setAttributeValue(AttributeKey.getAttributeKey("targetFrame"), targetFrame);
    }

    public void setText(Object valueName) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), valueName);
    }

    public void setTextBinding(String textBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), textBinding);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setWrappingDisabled(boolean wrappingDisabled) {
        setAttributeValue(AttributeKey.getAttributeKey("wrappingDisabled"), wrappingDisabled);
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
