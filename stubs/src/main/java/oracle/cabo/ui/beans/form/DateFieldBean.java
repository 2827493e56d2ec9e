// Stand-in for the outside class oracle.cabo.ui.beans.form.DateFieldBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class DateFieldBean extends MarlinBean {
    public DateFieldBean() {
        super("dateField");
    }

    public int getColumns() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("columns")), 0);
    }

    public int getMaximumLength() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("maximumLength")), 0);
    }

    public void setColumns(int dateTimeLength) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), dateTimeLength);
    }

    public void setMaximumLength(int dateTimeLength) {
        setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), dateTimeLength);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setTimePickerEnabled(boolean timePickerEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("timePickerEnabled"), timePickerEnabled);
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

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }

    public void setRequired(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), value);
    }
}
