// Stand-in for the outside class oracle.cabo.ui.beans.form.RadioButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.BoundValue;

public class RadioButtonBean extends MarlinBean {
    public RadioButtonBean() {
        super("radioButton");
    }

    public RadioButtonBean(String string, String string2, boolean selectSimple) {
        super("radioButton");
    }

    public void setPrimaryClientAction(FirePartialAction firePartialAction) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), firePartialAction);
    }

    public void setSelectedBinding(BoundValue boundValue) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedBinding"), boundValue);
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getOnBlur() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onBlur")));
    }

    public String getOnChange() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onChange")));
    }

    public String getOnFocus() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onFocus")));
    }

    public void setName(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), value);
    }

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }

    public void setOnChange(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }
}
