// Stand-in for the outside interface oracle.ewt.grid.GridKeyNavigator: decides which cell the focus moves to for each navigation key.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;

public interface GridKeyNavigator {
    Cell up(Grid grid, Cell cell, KeyEvent e);

    Cell down(Grid grid, Cell cell, KeyEvent e);

    Cell left(Grid grid, Cell cell, KeyEvent e);

    Cell right(Grid grid, Cell cell, KeyEvent e);

    Cell tab(Grid grid, Cell cell, KeyEvent e, boolean forwards);

    Cell enter(Grid grid, Cell cell, KeyEvent e, boolean forwards);

    Cell pageUp(Grid grid, Cell cell, KeyEvent e);

    Cell pageDown(Grid grid, Cell cell, KeyEvent e);

    Cell home(Grid grid, Cell cell, KeyEvent e);

    Cell end(Grid grid, Cell cell, KeyEvent e);

    Cell processKeyEvent(Grid grid, Cell cell, KeyEvent e);
}
