// Stand-in for the outside class oracle.cabo.ui.beans.form.FormElementBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class FormElementBean extends MarlinBean {
    public FormElementBean() {
        super("formElement");
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public boolean isReadOnly() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("readOnly")), false);
    }

    public void setOnBlur(String onBlur) {
        setAttributeValue(AttributeKey.getAttributeKey("onBlur"), onBlur);
    }

    public void setReadOnly(boolean readOnly) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), readOnly);
    }
}
