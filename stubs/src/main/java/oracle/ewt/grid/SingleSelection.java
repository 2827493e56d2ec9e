// Stand-in for the outside class oracle.ewt.grid.SingleSelection: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class SingleSelection {
    public SingleSelection() {
    }

    public Cell[] getSelectedCells() {
        return null;
    }

    public void setCellSelected(int index, int currRow, boolean flag) {
    }
}
