// Stand-in for the outside class oracle.ewt.grid.GridRowSelectAdapter: a row select listener that does nothing, to extend.
package oracle.ewt.grid;

public class GridRowSelectAdapter implements GridRowSelectListener {
    public GridRowSelectAdapter() {
    }

    public void rowSelecting(GridEvent e) {
    }

    public void rowSelected(GridEvent e) {
    }

    public void rowDeselecting(GridEvent e) {
    }

    public void rowDeselected(GridEvent e) {
    }
}
