// Stand-in for the outside class oracle.dss.dataView.DataComponentHandle (chart host): names the data cell
// (row, column) that a chart area shows.
package oracle.dss.dataView;

public class DataComponentHandle {
    private final int row;
    private final int column;

    public DataComponentHandle(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }
}
