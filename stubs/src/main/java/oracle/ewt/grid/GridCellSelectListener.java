// Stand-in for the outside interface oracle.ewt.grid.GridCellSelectListener: told when grid cells are selected and deselected.
package oracle.ewt.grid;

import java.util.EventListener;

public interface GridCellSelectListener extends EventListener {
    void cellSelecting(GridEvent e);

    void cellSelected(GridEvent e);

    void cellDeselecting(GridEvent e);

    void cellDeselected(GridEvent e);
}
