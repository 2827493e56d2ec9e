// Stand-in for the outside class oracle.cabo.ui.beans.TryBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class TryBean extends MarlinBean {
    public TryBean() {
        super("try");
    }
}
