// Stand-in for the outside class oracle.ewt.table.SpreadTable: only the members this project uses; plain bodies.
package oracle.ewt.table;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;

public class SpreadTable extends LWContainer {
    public SpreadTable() {
    }

    public SpreadTable(HArrayTwoDDataSource m_gridDSrc, Object m_rowHeaderDSrc, Object m_colHeaderDSrc) {
    }

    public Object getColumnHeader() {
        return null;
    }

    public int getDefaultRowHeight() {
        return 0;
    }

    public Grid getGrid() {
        return null;
    }

    public Object getRowHeader() {
        return null;
    }

    public void setColumnHeaderHeight(int index) {
    }

    public void setColumnHeaderVisible(boolean flag) {
    }

    public void setColumnWidth(int index, int width) {
    }

    public void setDefaultColumnWidth(int index) {
    }

    public void setDefaultRowHeight(int index) {
    }

    public void setRowHeaderVisible(boolean flag) {
    }

    public void setRowHeaderWidth(int index) {
    }

    public void setRowHeight(int index, int rowHeight) {
    }

    public void setScrollByColumn(boolean flag) {
    }

    public void setScrollByRow(boolean flag) {
    }
}
