// Stand-in for the outside class oracle.cabo.ui.beans.layout.StackLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

public class StackLayoutBean extends MarlinBean {
    public StackLayoutBean() {
        super("stackLayout");
    }
}
