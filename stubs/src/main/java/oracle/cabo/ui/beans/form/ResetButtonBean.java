// Stand-in for the outside class oracle.cabo.ui.beans.form.ResetButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class ResetButtonBean extends MarlinBean {
    public ResetButtonBean() {
        super("resetButton");
    }

    public void setDisabled(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), flag);
    }

    public void setText(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), string);
    }
}
