// Stand-in for the outside class oracle.ewt.grid.hGrid.HCellHandler: only the members this project uses; plain bodies.
package oracle.ewt.grid.hGrid;

import java.awt.event.KeyEvent;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

public class HCellHandler {
    public HCellHandler() {
    }

    public HCellHandler(Object m_painter) {
    }

    public HCellHandler(Object painter, CellInputHandler cellInputHandler) {
    }

    public boolean cellHasChildren(TwoDDataSource ds, int row, int col) {
        return false;
    }

    public boolean isCellExpanded(TwoDDataSource ds, int row, int col) {
        return false;
    }

    public void keyPressed(KeyEvent e, Grid grid, int row, int col) {
    }

    protected boolean setCellExpansionState(TwoDDataSource ds, int row, int col, boolean expanded) {
        return false;
    }

    public boolean setCellExpansionState(HArrayTwoDDataSource hArrayTwoDDataSource, int row, int col, boolean flag) {
        return false;
    }
}
