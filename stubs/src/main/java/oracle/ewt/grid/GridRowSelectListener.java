// Stand-in for the outside interface oracle.ewt.grid.GridRowSelectListener: told when grid rows are selected and deselected.
package oracle.ewt.grid;

import java.util.EventListener;

public interface GridRowSelectListener extends EventListener {
    void rowSelecting(GridEvent e);

    void rowSelected(GridEvent e);

    void rowDeselecting(GridEvent e);

    void rowDeselected(GridEvent e);
}
