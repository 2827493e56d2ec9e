// Stand-in for the outside class oracle.ewt.grid.hGrid.HArrayTwoDDataSource: only the members this project uses; plain bodies.
package oracle.ewt.grid.hGrid;

import java.awt.event.KeyEvent;

public class HArrayTwoDDataSource {
    public HArrayTwoDDataSource() {
    }

    public HArrayTwoDDataSource(int numRows, int index) {
    }

    public void addChildrenRows(int curRow, int childNodes) {
    }

    public void addRootRows(int numRows, int maxRows) {
    }

    public void collapseExpandedRow(int currentRow) {
    }

    public void collapseRow(int index, int i) {
    }

    public void expandExpandedRow(Integer currentRow) {
    }

    public Object getData(int row, int col) {
        return null;
    }

    public KeyEvent getExpandedData(int column, int row) {
        return null;
    }

    public int getExpandedIndex(int col) {
        return 0;
    }

    public int getParentRow(int currentExpRow) {
        return 0;
    }

    public int getRowCount() {
        return 0;
    }

    public int getVisibleIndex(int parentRow) {
        return 0;
    }

    public boolean isRowVisible(int currentExpRow) {
        return false;
    }

    public int removeRows(int startIndex, int counter) {
        return 0;
    }

    public void setData(int col, int column, Object obj) {
    }

    public void setExpandedData(int currWeekday, int index, Object m_currentError) {
    }
}
