// Stand-in for the outside class oracle.ewt.grid.MultipleRowSelection: any number of rows are selected.
package oracle.ewt.grid;

public class MultipleRowSelection extends GridSelection {
    public MultipleRowSelection() {
    }

    protected boolean isMultiple() {
        return true;
    }
}
