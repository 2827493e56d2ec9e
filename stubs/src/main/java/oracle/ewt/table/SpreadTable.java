// Stand-in for the outside class oracle.ewt.table.SpreadTable: a grid with a column header above it and a row header beside it, kept in step.
package oracle.ewt.table;

import java.awt.BorderLayout;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderResizeListener;
import oracle.ewt.lwAWT.LWContainer;

public class SpreadTable extends LWContainer {
    private final Grid grid;
    private final Header columnHeader;
    private final Header rowHeader;
    private int defaultRowHeight = 18;
    private boolean scrollByRow;
    private boolean scrollByColumn;

    public SpreadTable() {
        this(null, null, null);
    }

    public SpreadTable(TwoDDataSource data, OneDDataSource columnHeaderData, OneDDataSource rowHeaderData) {
        super(null);
        grid = new Grid(data);
        columnHeader = new Header(columnHeaderData, true);
        rowHeader = new Header(rowHeaderData, false);
        add(grid);
        add(columnHeader);
        add(rowHeader);
        setLayout(new TableLayout());
        columnHeader.addResizeListener(new HeaderResizeListener() {
            public void itemResizing(HeaderEvent e) {
                grid.setColumnWidth(e.getHeaderItem(), columnHeader.getItemSize(e.getHeaderItem()));
            }

            public void itemResized(HeaderEvent e) {
                itemResizing(e);
            }
        });
    }

    /** Column header above the grid, row header to its left, the corner left empty. */
    private class TableLayout implements java.awt.LayoutManager {
        public void addLayoutComponent(String name, java.awt.Component c) {
        }

        public void removeLayoutComponent(java.awt.Component c) {
        }

        private int headerHeight() {
            return columnHeader.isVisible() ? columnHeader.getPreferredSize().height : 0;
        }

        private int headerWidth() {
            return rowHeader.isVisible() ? rowHeader.getPreferredSize().width : 0;
        }

        public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
            java.awt.Dimension g = grid.getPreferredSize();
            return new java.awt.Dimension(g.width + headerWidth(), g.height + headerHeight());
        }

        public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) {
            return new java.awt.Dimension(headerWidth() + 20, headerHeight() + 20);
        }

        public void layoutContainer(java.awt.Container parent) {
            int rh = grid.getRowHeight();
            for (int r = 0; r < rowHeader.getItemCount(); r++)
                if (rowHeader.getItemSize(r) != rh && !explicitRowHeights.contains(new Integer(r)))
                    rowHeader.setItemSize(r, rh);
            for (int c = 0; c < columnHeader.getItemCount(); c++)
                if (columnHeader.getItemSize(c) != grid.getColumnWidth(c))
                    columnHeader.setItemSize(c, grid.getColumnWidth(c));
            int w = parent.getWidth(), h = parent.getHeight(), hw = headerWidth(), hh = headerHeight();
            columnHeader.setBounds(hw, 0, w - hw, hh);
            rowHeader.setBounds(0, hh, hw, h - hh);
            grid.setBounds(hw, hh, w - hw, h - hh);
        }
    }

    private final java.util.Set explicitRowHeights = new java.util.HashSet();

    public Grid getGrid() {
        return grid;
    }

    public Header getColumnHeader() {
        return columnHeader;
    }

    public Header getRowHeader() {
        return rowHeader;
    }

    public void setColumnHeaderVisible(boolean b) {
        columnHeader.setVisible(b);
        validate();
    }

    public void setRowHeaderVisible(boolean b) {
        rowHeader.setVisible(b);
        validate();
    }

    public void setColumnHeaderHeight(int h) {
        columnHeader.setPreferredSize(new java.awt.Dimension(columnHeader.getPreferredSize().width, h));
        validate();
    }

    public void setRowHeaderWidth(int w) {
        rowHeader.setPreferredSize(new java.awt.Dimension(w, rowHeader.getPreferredSize().height));
        validate();
    }

    public void setColumnWidth(int column, int width) {
        grid.setColumnWidth(column, width);
        columnHeader.setItemSize(column, width);
    }

    public void setDefaultColumnWidth(int width) {
        for (int c = 0; c < grid.getColumnCount(); c++)
            setColumnWidth(c, width);
    }

    public int getDefaultRowHeight() {
        return defaultRowHeight;
    }

    public void setDefaultRowHeight(int h) {
        defaultRowHeight = h;
        for (int r = 0; r < rowHeader.getItemCount(); r++)
            rowHeader.setItemSize(r, h);
    }

    /** Row heights follow the grid's row height; the row header item takes the given height. */
    public void setRowHeight(int row, int h) {
        explicitRowHeights.add(new Integer(row));
        rowHeader.setItemSize(row, h);
    }

    public void setScrollByRow(boolean b) {
        scrollByRow = b;
    }

    public void setScrollByColumn(boolean b) {
        scrollByColumn = b;
    }
}
