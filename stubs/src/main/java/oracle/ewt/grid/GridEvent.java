// Stand-in for the outside class oracle.ewt.grid.GridEvent: something happened to a cell or row of a grid; listeners may cancel the "-ing" events.
package oracle.ewt.grid;

import oracle.ewt.event.Cancelable;
import oracle.ewt.event.EwtEvent;

public class GridEvent extends EwtEvent implements Cancelable {
    public static final int CELL_SELECTING = 2010;
    public static final int CELL_SELECTED = 2011;
    public static final int CELL_DESELECTING = 2012;
    public static final int CELL_DESELECTED = 2013;
    public static final int ROW_SELECTING = 2001;
    public static final int ROW_SELECTED = 2002;
    public static final int ROW_DESELECTING = 2003;
    public static final int ROW_DESELECTED = 2004;

    private final int column;
    private final int row;
    private boolean cancelled;

    public GridEvent(Grid grid, int id, int column, int row) {
        super(grid, id);
        this.column = column;
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public Cell getCell() {
        return new Cell(column, row);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
