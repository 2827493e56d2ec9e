// Stand-in for the outside class oracle.cabo.ui.beans.form.InlineDatePickerBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;

public class InlineDatePickerBean extends MarlinBean {
    public InlineDatePickerBean() {
        super("inlineDatePicker");
    }
}
