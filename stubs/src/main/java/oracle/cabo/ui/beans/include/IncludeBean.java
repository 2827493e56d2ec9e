// Stand-in for the outside class oracle.cabo.ui.beans.include.IncludeBean: only the members this project uses.
package oracle.cabo.ui.beans.include;

import oracle.cabo.ui.beans.MarlinBean;

public class IncludeBean extends MarlinBean {
    public IncludeBean() {
        super("include");
    }
}
