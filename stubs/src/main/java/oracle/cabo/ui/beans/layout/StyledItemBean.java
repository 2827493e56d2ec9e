// Stand-in for the outside class oracle.cabo.ui.beans.layout.StyledItemBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

public class StyledItemBean extends MarlinBean {
    public StyledItemBean() {
        super("styledItem");
    }
}
