// Stand-in for the outside class oracle.ewt.dataSource.TwoDDataSourceEvent: a change to rows, columns or cells of a table data source.
package oracle.ewt.dataSource;

import java.util.EventObject;

public class TwoDDataSourceEvent extends EventObject {
    public static final int ROWS_ADDED = 2001;
    public static final int ROWS_REMOVED = 2002;
    public static final int COLUMNS_ADDED = 2004;
    public static final int COLUMNS_REMOVED = 2005;
    public static final int INVALIDATE_ROWS = 2006;
    public static final int INVALIDATE_CELLS = 2007;

    private final int id;
    private final int column;
    private final int columnCount;
    private final int row;
    private final int rowCount;

    /** Rows or columns added or removed: index and count. */
    public TwoDDataSourceEvent(Object source, int id, int index, int count) {
        super(source);
        this.id = id;
        boolean columns = id == COLUMNS_ADDED || id == COLUMNS_REMOVED;
        this.column = columns ? index : 0;
        this.columnCount = columns ? count : 0;
        this.row = columns ? 0 : index;
        this.rowCount = columns ? 0 : count;
    }

    /** Cells changed: a block of columns and rows. */
    public TwoDDataSourceEvent(Object source, int id, int column, int columnCount, int row, int rowCount) {
        super(source);
        this.id = id;
        this.column = column;
        this.columnCount = columnCount;
        this.row = row;
        this.rowCount = rowCount;
    }

    public int getID() {
        return id;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRow() {
        return row;
    }
}
