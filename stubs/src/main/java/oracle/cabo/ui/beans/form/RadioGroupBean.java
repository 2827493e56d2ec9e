// Stand-in for the outside class oracle.cabo.ui.beans.form.RadioGroupBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class RadioGroupBean extends MarlinBean {
    public RadioGroupBean() {
        super("radioGroup");
    }

    public void setNodeID(String nodeID) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), nodeID);
    }

    public void setOnChange(String onChange) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), onChange);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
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

    public void setName(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), value);
    }

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }
}
