// Stand-in for the outside class oracle.cabo.ui.beans.PartialRootBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class PartialRootBean extends MarlinBean {
    public PartialRootBean() {
        super("partialRoot");
    }
}
