// Stand-in for the outside class oracle.dss.dataView.DataComponentHandle: only the members this project uses; plain bodies.
package oracle.dss.dataView;

public class DataComponentHandle {
    public DataComponentHandle() {
    }

    public int getColumn() {
        return 0;
    }

    public int getRow() {
        return 0;
    }
}
