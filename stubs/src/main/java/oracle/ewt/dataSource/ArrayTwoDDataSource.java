// Stand-in for the outside class oracle.ewt.dataSource.ArrayTwoDDataSource: a table data source held in lists of rows.
package oracle.ewt.dataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ArrayTwoDDataSource implements TwoDDataSource {
    private final List rows = new ArrayList();
    private int columns;
    private final Vector listeners = new Vector();

    public ArrayTwoDDataSource() {
    }

    public ArrayTwoDDataSource(int columns, int rows) {
        this.columns = columns;
        for (int r = 0; r < rows; r++)
            this.rows.add(new Object[columns]);
    }

    public int getColumnCount() {
        return columns;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getData(int column, int row) {
        return ((Object[]) rows.get(row))[column];
    }

    public void setData(int column, int row, Object data) {
        ((Object[]) rows.get(row))[column] = data;
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.INVALIDATE_CELLS, column, 1, row, 1));
    }

    public void addRows(int index, int count) {
        for (int i = 0; i < count; i++)
            rows.add(index, new Object[columns]);
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.ROWS_ADDED, index, count));
    }

    /** Removes count rows from index on; gives back how many went. */
    public int removeRows(int index, int count) {
        int n = Math.max(0, Math.min(count, rows.size() - index));
        for (int i = 0; i < n; i++)
            rows.remove(index);
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.ROWS_REMOVED, index, n));
        return n;
    }

    public void addDataSourceListener(TwoDDataSourceListener l) {
        listeners.addElement(l);
    }

    public void removeDataSourceListener(TwoDDataSourceListener l) {
        listeners.removeElement(l);
    }

    protected void fire(TwoDDataSourceEvent e) {
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            TwoDDataSourceListener l = (TwoDDataSourceListener) ls[i];
            switch (e.getID()) {
            case TwoDDataSourceEvent.ROWS_ADDED: l.rowsAdded(e); break;
            case TwoDDataSourceEvent.ROWS_REMOVED: l.rowsRemoved(e); break;
            case TwoDDataSourceEvent.COLUMNS_ADDED: l.columnsAdded(e); break;
            case TwoDDataSourceEvent.COLUMNS_REMOVED: l.columnsRemoved(e); break;
            case TwoDDataSourceEvent.INVALIDATE_ROWS: l.invalidateRows(e); break;
            default: l.invalidateCells(e);
            }
        }
    }
}
