// Stand-in for the outside class oracle.ewt.grid.BooleanInputHandler: a click or space on the cell flips its Boolean value.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import oracle.ewt.dataSource.TwoDDataSource;

public class BooleanInputHandler extends CellInputHandler {
    public BooleanInputHandler() {
    }

    protected void toggle(Grid grid, int column, int row) {
        TwoDDataSource ds = grid.getDataSource();
        if (ds == null)
            return;
        Object v = ds.getData(column, row);
        ds.setData(column, row, Boolean.valueOf(!Boolean.TRUE.equals(v)));
    }

    public void mousePressed(MouseEvent e, Grid grid, int column, int row) {
        toggle(grid, column, row);
    }

    public void keyPressed(KeyEvent e, Grid grid, int column, int row) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE)
            toggle(grid, column, row);
    }
}
