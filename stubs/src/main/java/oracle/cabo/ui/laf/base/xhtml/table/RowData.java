// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.table.RowData: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml.table;

public class RowData {
    public RowData() {
    }

    public int getCurrentRow() {
        return 0;
    }
}
