// Stand-in for the outside class oracle.cabo.ui.beans.layout.FrameBorderLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

public class FrameBorderLayoutBean extends MarlinBean {
    public FrameBorderLayoutBean() {
        super("frameBorderLayout");
    }
}
