// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageSpinBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.validate.ClientValidater;

public class MessageSpinBoxBean extends MarlinBean implements MessageBean {
    public MessageSpinBoxBean() {
        super("messageSpinBox");
    }

    public void setMaxValue(double value) {
        setAttributeValue(AttributeKey.getAttributeKey("maxValue"), value);
    }

    public void setMinValue(double value) {
        setAttributeValue(AttributeKey.getAttributeKey("minValue"), value);
    }

    public void setStepSize(double value) {
        setAttributeValue(AttributeKey.getAttributeKey("stepSize"), value);
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public void setPrompt(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), value);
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

    public void setColumns(int value) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), value);
    }

    public void setEnd(UINode value) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), value);
    }

    public void setMaximumLength(int value) {
        setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), value);
    }

    public void setName(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), value);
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

    public void setRows(int value) {
        setAttributeValue(AttributeKey.getAttributeKey("rows"), value);
    }
}
