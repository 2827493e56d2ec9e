// Stand-in for the outside class oracle.cabo.ui.beans.form.SwitchButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.form;
import oracle.cabo.ui.beans.MarlinBean;

public class SwitchButtonBean extends MarlinBean {
    public SwitchButtonBean() {
    }
}
