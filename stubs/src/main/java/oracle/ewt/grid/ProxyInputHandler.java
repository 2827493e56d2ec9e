// Stand-in for the outside class oracle.ewt.grid.ProxyInputHandler: hands each cell's input to the handler chosen for that cell.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ProxyInputHandler extends CellInputHandler {
    public ProxyInputHandler() {
    }

    /** The handler for the cell; the grid's column handler here. */
    public CellInputHandler getCellInputHandler(Grid grid, int column, int row) {
        return grid.getColumnCellInputHandler(column);
    }

    private CellInputHandler handler(Grid grid, int column, int row) {
        CellInputHandler h = getCellInputHandler(grid, column, row);
        return h == this ? null : h;
    }

    public void mousePressed(MouseEvent e, Grid grid, int column, int row) {
        CellInputHandler h = handler(grid, column, row);
        if (h != null)
            h.mousePressed(e, grid, column, row);
    }

    public void mouseReleased(MouseEvent e, Grid grid, int column, int row) {
        CellInputHandler h = handler(grid, column, row);
        if (h != null)
            h.mouseReleased(e, grid, column, row);
    }

    public void keyPressed(KeyEvent e, Grid grid, int column, int row) {
        CellInputHandler h = handler(grid, column, row);
        if (h != null)
            h.keyPressed(e, grid, column, row);
    }

    public void keyTyped(KeyEvent e, Grid grid, int column, int row) {
        CellInputHandler h = handler(grid, column, row);
        if (h != null)
            h.keyTyped(e, grid, column, row);
    }

    public boolean validateFocus(Grid grid, int column, int row) {
        CellInputHandler h = handler(grid, column, row);
        return h == null || h.validateFocus(grid, column, row);
    }
}
