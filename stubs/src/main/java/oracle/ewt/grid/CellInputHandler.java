// Stand-in for the outside class oracle.ewt.grid.CellInputHandler: only the members this project uses; plain bodies.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class CellInputHandler {
    public CellInputHandler() {
    }

    public void keyTyped(KeyEvent aEvent, Grid aGrid, int aRow, int aCol) {
    }

    public void mousePressed(MouseEvent event, Grid grid, int columnIndex, int rowIndex) {
    }
}
