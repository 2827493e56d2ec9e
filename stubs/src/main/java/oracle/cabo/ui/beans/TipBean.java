// Stand-in for the outside class oracle.cabo.ui.beans.TipBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class TipBean extends MarlinBean {
    public TipBean() {
        super("tip");
    }
}
