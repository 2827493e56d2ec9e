// Stand-in for the outside class oracle.cabo.ui.beans.layout.FlowLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

public class FlowLayoutBean extends MarlinBean {
    public FlowLayoutBean() {
        super("flowLayout");
    }
}
