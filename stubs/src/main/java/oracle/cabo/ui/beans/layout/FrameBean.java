// Stand-in for the outside class oracle.cabo.ui.beans.layout.FrameBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

public class FrameBean extends MarlinBean {
    public FrameBean() {
        super("frame");
    }
}
