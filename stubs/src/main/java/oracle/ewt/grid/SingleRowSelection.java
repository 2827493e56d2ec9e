// Stand-in for the outside class oracle.ewt.grid.SingleRowSelection: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class SingleRowSelection {
    public SingleRowSelection() {
    }

    public int[] getSelectedRows() {
        return null;
    }

    public void setRowSelected(int currentRow, boolean flag) {
    }
}
