// Stand-in for the outside class oracle.ewt.grid.SingleSelection: one cell at a time is selected.
package oracle.ewt.grid;

public class SingleSelection extends GridSelection {
    public SingleSelection() {
    }

    protected void cellClicked(int column, int row) {
        setCellSelected(column, row, true);
    }
}
