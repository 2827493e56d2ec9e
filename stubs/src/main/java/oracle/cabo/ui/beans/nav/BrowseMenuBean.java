// Stand-in for the outside class oracle.cabo.ui.beans.nav.BrowseMenuBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

public class BrowseMenuBean extends MarlinBean {
    public BrowseMenuBean() {
        super("browseMenu");
    }
}
