// Stand-in for the outside class oracle.cabo.ui.beans.form.CheckBoxBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class CheckBoxBean extends MarlinBean {
    public CheckBoxBean() {
        super("checkBox");
    }

    public void setChecked(boolean checked) {
        setAttributeValue(AttributeKey.getAttributeKey("checked"), checked);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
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

    public void setOnBlur(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), value);
    }

    public void setOnFocus(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("onFocus"), value);
    }
}
