// Stand-in for the outside class oracle.cabo.ui.beans.nav.ApplicationSwitcherBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

public class ApplicationSwitcherBean extends MarlinBean {
    public ApplicationSwitcherBean() {
        super("applicationSwitcher");
    }
}
