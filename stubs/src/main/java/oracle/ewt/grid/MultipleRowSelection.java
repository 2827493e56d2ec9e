// Stand-in for the outside class oracle.ewt.grid.MultipleRowSelection: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class MultipleRowSelection {
    public MultipleRowSelection() {
    }

    public int[] getSelectedRows() {
        return null;
    }

    public boolean isSomethingSelected() {
        return false;
    }

    public void setCellSelected(int new_col, int first_row, boolean flag) {
    }

    public void setRowSelected(int currentIndex, boolean flag) {
    }
}
