// Stand-in for the outside class oracle.cabo.ui.beans.form.FormValueBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class FormValueBean extends MarlinBean {
    public FormValueBean() {
        super("formValue");
    }

    /**
     * Drops the name, which the UIX constructor stores.
     */
    public FormValueBean(String string) {
        super("formValue");
    }

    /**
     * Drops both arguments, unlike UIX, which sets name and value.
     */
    public FormValueBean(String string, String string2) {
        super("formValue");
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getValue() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("value")));
    }

    public void setName(String vf) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), vf);
    }

    public void setValue(String defaultNodeApplication) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), defaultNodeApplication);
    }

    public void setValueBinding(Object valueBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("valueBinding"), valueBinding);
    }
}
