// Stand-in for the outside class oracle.ewt.grid.CellInputHandler: handles mouse and keys on a grid cell; this one does nothing.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class CellInputHandler {
    public CellInputHandler() {
    }

    public void mousePressed(MouseEvent e, Grid grid, int column, int row) {
    }

    public void mouseReleased(MouseEvent e, Grid grid, int column, int row) {
    }

    public void keyPressed(KeyEvent e, Grid grid, int column, int row) {
    }

    public void keyTyped(KeyEvent e, Grid grid, int column, int row) {
    }

    /** Whether the cell may take the focus. */
    public boolean validateFocus(Grid grid, int column, int row) {
        return true;
    }
}
