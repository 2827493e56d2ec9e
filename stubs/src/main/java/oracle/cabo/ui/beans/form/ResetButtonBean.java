// Stand-in for the outside class oracle.cabo.ui.beans.form.ResetButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class ResetButtonBean extends MarlinBean {
    public ResetButtonBean() {
        super("resetButton");
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }
}
