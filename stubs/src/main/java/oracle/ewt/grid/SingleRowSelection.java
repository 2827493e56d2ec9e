// Stand-in for the outside class oracle.ewt.grid.SingleRowSelection: one row at a time is selected.
package oracle.ewt.grid;

public class SingleRowSelection extends GridSelection {
    public SingleRowSelection() {
    }
}
