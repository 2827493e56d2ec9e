// Stand-in for the outside class oracle.ewt.grid.GridSelection: which cells and rows of a grid are selected.
package oracle.ewt.grid;

import java.util.Vector;

public class GridSelection {
    protected final Vector rows = new Vector();
    protected final Vector cells = new Vector();
    Grid grid;

    public GridSelection() {
    }

    protected boolean isMultiple() {
        return false;
    }

    public boolean isRowSelected(int row) {
        return rows.contains(new Integer(row));
    }

    public boolean isCellSelected(int column, int row) {
        return cells.contains(new Cell(column, row)) || isRowSelected(row);
    }

    public boolean isSomethingSelected() {
        return !rows.isEmpty() || !cells.isEmpty();
    }

    public void setRowSelected(int row, boolean selected) {
        Integer r = new Integer(row);
        if (selected == rows.contains(r))
            return;
        if (grid != null && !grid.fireRowEvent(selected ? GridEvent.ROW_SELECTING : GridEvent.ROW_DESELECTING, row))
            return;
        if (selected) {
            if (!isMultiple()) {
                Object[] old = rows.toArray();
                for (int i = 0; i < old.length; i++)
                    setRowSelected(((Integer) old[i]).intValue(), false);
            }
            rows.addElement(r);
        } else {
            rows.removeElement(r);
        }
        if (grid != null) {
            grid.fireRowEvent(selected ? GridEvent.ROW_SELECTED : GridEvent.ROW_DESELECTED, row);
            grid.repaint();
        }
    }

    public void setCellSelected(int column, int row, boolean selected) {
        Cell c = new Cell(column, row);
        if (selected == cells.contains(c))
            return;
        if (grid != null && !grid.fireCellEvent0(selected ? GridEvent.CELL_SELECTING : GridEvent.CELL_DESELECTING, column, row))
            return;
        if (selected) {
            if (!isMultiple()) {
                Object[] old = cells.toArray();
                for (int i = 0; i < old.length; i++)
                    setCellSelected(((Cell) old[i]).column, ((Cell) old[i]).row, false);
            }
            cells.addElement(c);
        } else {
            cells.removeElement(c);
        }
        if (grid != null) {
            grid.fireCellEvent0(selected ? GridEvent.CELL_SELECTED : GridEvent.CELL_DESELECTED, column, row);
            grid.repaint();
        }
    }

    public int[] getSelectedRows() {
        int[] out = new int[rows.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = ((Integer) rows.elementAt(i)).intValue();
        java.util.Arrays.sort(out);
        return out;
    }

    public Cell[] getSelectedCells() {
        Cell[] out = new Cell[cells.size()];
        cells.copyInto(out);
        return out;
    }

    public void clear() {
        Object[] r = rows.toArray();
        for (int i = 0; i < r.length; i++)
            setRowSelected(((Integer) r[i]).intValue(), false);
        Object[] c = cells.toArray();
        for (int i = 0; i < c.length; i++)
            setCellSelected(((Cell) c[i]).column, ((Cell) c[i]).row, false);
    }

    /** A click on the cell: selects its row (or the cell alone). */
    protected void cellClicked(int column, int row) {
        setRowSelected(row, true);
    }
}
