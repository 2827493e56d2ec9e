// Stand-in for the outside class oracle.ewt.grid.hGrid.HArrayTwoDDataSource: a tree of rows held in one list in tree order (the "expanded" rows); the visible rows are those whose ancestors are all expanded.
package oracle.ewt.grid.hGrid;

import java.util.ArrayList;
import java.util.List;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;

public class HArrayTwoDDataSource extends ArrayTwoDDataSource implements HTwoDDataSource {
    private static class Row {
        Object[] data;
        int depth;
        boolean expanded;

        Row(int columns, int depth) {
            data = new Object[columns];
            this.depth = depth;
        }
    }

    private final int columns;
    private final List rows = new ArrayList();

    public HArrayTwoDDataSource() {
        this(1, 0);
    }

    public HArrayTwoDDataSource(int columns, int rootRows) {
        super(columns, 0);
        this.columns = columns;
        for (int i = 0; i < rootRows; i++)
            rows.add(new Row(columns, 0));
    }

    private Row row(int expandedIndex) {
        return (Row) rows.get(expandedIndex);
    }

    public int getColumnCount() {
        return columns;
    }

    /** The number of visible rows. */
    public int getRowCount() {
        int n = 0;
        for (int i = 0; i < rows.size(); i++)
            if (isRowVisible(i))
                n++;
        return n;
    }

    public Object getData(int column, int row) {
        return getExpandedData(column, getExpandedIndex(row));
    }

    public void setData(int column, int row, Object data) {
        setExpandedData(column, getExpandedIndex(row), data);
    }

    public Object getExpandedData(int column, int expandedRow) {
        return row(expandedRow).data[column];
    }

    public void setExpandedData(int column, int expandedRow, Object data) {
        row(expandedRow).data[column] = data;
        int v = getVisibleIndex(expandedRow);
        if (v >= 0)
            fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.INVALIDATE_CELLS, column, 1, v, 1));
    }

    /** The parent's index among all rows; -1 for a root row. */
    public int getParentRow(int expandedRow) {
        int depth = row(expandedRow).depth;
        for (int i = expandedRow - 1; i >= 0; i--)
            if (row(i).depth < depth)
                return i;
        return -1;
    }

    public boolean isRowVisible(int expandedRow) {
        for (int p = getParentRow(expandedRow); p >= 0; p = getParentRow(p))
            if (!row(p).expanded)
                return false;
        return true;
    }

    public boolean isRowExpanded(int expandedRow) {
        return row(expandedRow).expanded;
    }

    public boolean hasChildren(int expandedRow) {
        return expandedRow + 1 < rows.size() && row(expandedRow + 1).depth > row(expandedRow).depth;
    }

    /** The index among all rows of the visible row. */
    public int getExpandedIndex(int visibleRow) {
        int v = -1;
        for (int i = 0; i < rows.size(); i++)
            if (isRowVisible(i) && ++v == visibleRow)
                return i;
        return -1;
    }

    /** The visible index of the row; -1 when it is hidden. */
    public int getVisibleIndex(int expandedRow) {
        if (!isRowVisible(expandedRow))
            return -1;
        int v = 0;
        for (int i = 0; i < expandedRow; i++)
            if (isRowVisible(i))
                v++;
        return v;
    }

    /** Inserts count root rows at the given index among all rows. */
    public void addRows(int index, int count) {
        addRootRows(index < getRowCount() ? getExpandedIndex(index) : rows.size(), count);
    }

    public void addRootRows(int expandedIndex, int count) {
        for (int i = 0; i < count; i++)
            rows.add(expandedIndex + i, new Row(columns, 0));
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.ROWS_ADDED, Math.max(0, getVisibleIndex(expandedIndex)), count));
    }

    /** Adds count child rows after the parent row's present children. */
    public void addChildrenRows(int parentRow, int count) {
        int depth = row(parentRow).depth + 1;
        int at = parentRow + 1;
        while (at < rows.size() && row(at).depth >= depth)
            at++;
        for (int i = 0; i < count; i++)
            rows.add(at + i, new Row(columns, depth));
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.INVALIDATE_ROWS, 0, getRowCount()));
    }

    /** Removes count rows (with their children) from the given index among all rows; gives back how many went. */
    public int removeRows(int expandedIndex, int count) {
        int removed = 0;
        for (int i = 0; i < count && expandedIndex < rows.size(); i++) {
            int depth = row(expandedIndex).depth;
            rows.remove(expandedIndex);
            removed++;
            while (expandedIndex < rows.size() && row(expandedIndex).depth > depth) {
                rows.remove(expandedIndex);
                removed++;
            }
        }
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.INVALIDATE_ROWS, 0, getRowCount()));
        return removed;
    }

    public void expandExpandedRow(int expandedRow) {
        row(expandedRow).expanded = true;
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.INVALIDATE_ROWS, 0, getRowCount()));
    }

    public void collapseExpandedRow(int expandedRow) {
        row(expandedRow).expanded = false;
        fire(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.INVALIDATE_ROWS, 0, getRowCount()));
    }

    public void expandRow(int column, int row) {
        expandExpandedRow(getExpandedIndex(row));
    }

    public void collapseRow(int column, int row) {
        collapseExpandedRow(getExpandedIndex(row));
    }
}
