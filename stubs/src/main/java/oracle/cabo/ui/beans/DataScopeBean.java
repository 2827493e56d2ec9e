// Stand-in for the outside class oracle.cabo.ui.beans.DataScopeBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class DataScopeBean extends MarlinBean {
    public DataScopeBean() {
        super("dataScope");
    }
}
