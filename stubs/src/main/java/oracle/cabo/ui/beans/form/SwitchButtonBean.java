// Stand-in for the outside class oracle.cabo.ui.beans.form.SwitchButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class SwitchButtonBean extends MarlinBean {
    public SwitchButtonBean() {
        super("switchButton");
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
