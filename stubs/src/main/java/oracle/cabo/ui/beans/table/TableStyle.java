// Stand-in for the outside class oracle.cabo.ui.beans.table.TableStyle: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

public class TableStyle {
    public TableStyle() {
    }

    public static Object getColumnBandingFormat() {
        return null;
    }

    public static Object getRowBandingFormat() {
        return null;
    }
}
