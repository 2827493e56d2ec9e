// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageSpinBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;

public class MessageSpinBoxBean extends MessageBean {
    public MessageSpinBoxBean() {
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
}
