// Stand-in for the outside class oracle.cabo.ui.beans.layout.SeparatorBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

public class SeparatorBean extends MarlinBean {
    public SeparatorBean() {
        super("separator");
    }
}
