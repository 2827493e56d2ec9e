// Stand-in for the outside class oracle.ewt.grid.Grid: a table of cells from a two-dimensional data source, painted column by column, with focus, selection and per-column painters and input handlers.
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

public class Grid extends LWComponent {
    private static final int DEFAULT_WIDTH = 80;
    private static final Painter TEXT = new TextPainter(PaintContext.LABEL_KEY);

    private TwoDDataSource dataSource;
    private final Vector columnWidths = new Vector();
    private final Vector columnPainters = new Vector();
    private final Vector columnHandlers = new Vector();
    private final Vector columnVisible = new Vector();
    private Painter defaultPainter;
    private CellInputHandler defaultInputHandler = new CellInputHandler();
    private GridSelection selection = new SingleRowSelection();
    private AppearanceManager appearanceManager = new SingleAppearanceManager();
    private GridKeyNavigator keyNavigator;
    private final ListenerManager cellListeners = new ListenerManager();
    private final ListenerManager rowListeners = new ListenerManager();
    private Cell focusCell;
    private Cell editCell;
    private int firstRowOnScreen;
    private int rowHeight = 18;
    private boolean hSeparators = true;
    private boolean vSeparators = true;

    private final TwoDDataSourceListener watcher = new TwoDDataSourceListener() {
        public void rowsAdded(TwoDDataSourceEvent e) {
            changed();
        }

        public void rowsRemoved(TwoDDataSourceEvent e) {
            changed();
        }

        public void columnsAdded(TwoDDataSourceEvent e) {
            changed();
        }

        public void columnsRemoved(TwoDDataSourceEvent e) {
            changed();
        }

        public void invalidateRows(TwoDDataSourceEvent e) {
            repaint();
        }

        public void invalidateCells(TwoDDataSourceEvent e) {
            repaint();
        }
    };

    public Grid() {
        this(null);
    }

    public Grid(TwoDDataSource dataSource) {
        selection.grid = this;
        setBackground(Color.white);
        setFocusable(true);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        setDataSource(dataSource);
    }

    static Painter getTextPainter() {
        return TEXT;
    }

    private void changed() {
        invalidate();
        repaint();
        if (getParent() != null)
            getParent().validate();
    }

    public TwoDDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(TwoDDataSource dataSource) {
        if (this.dataSource != null)
            this.dataSource.removeDataSourceListener(watcher);
        this.dataSource = dataSource;
        if (dataSource != null)
            dataSource.addDataSourceListener(watcher);
        changed();
    }

    public int getColumnCount() {
        return dataSource == null ? 0 : dataSource.getColumnCount();
    }

    public int getRowCount() {
        return dataSource == null ? 0 : dataSource.getRowCount();
    }

    private static Object at(Vector v, int i) {
        return i < v.size() ? v.elementAt(i) : null;
    }

    private static void put(Vector v, int i, Object o) {
        while (v.size() <= i)
            v.addElement(null);
        v.setElementAt(o, i);
    }

    public int getColumnWidth(int column) {
        if (!isColumnVisible(column))
            return 0;
        Integer w = (Integer) at(columnWidths, column);
        return w == null ? DEFAULT_WIDTH : w.intValue();
    }

    public void setColumnWidth(int column, int width) {
        put(columnWidths, column, new Integer(width));
        changed();
    }

    public boolean isColumnVisible(int column) {
        Boolean b = (Boolean) at(columnVisible, column);
        return b == null || b.booleanValue();
    }

    public void setColumnVisible(int column, boolean visible) {
        put(columnVisible, column, Boolean.valueOf(visible));
        changed();
    }

    public Painter getColumnPainter(int column) {
        Painter p = (Painter) at(columnPainters, column);
        return p != null ? p : defaultPainter != null ? defaultPainter : TEXT;
    }

    public void setColumnPainter(int column, Painter painter) {
        put(columnPainters, column, painter);
        repaint();
    }

    public void setDefaultPainter(Painter painter) {
        defaultPainter = painter;
        repaint();
    }

    public CellInputHandler getColumnCellInputHandler(int column) {
        CellInputHandler h = (CellInputHandler) at(columnHandlers, column);
        return h != null ? h : defaultInputHandler;
    }

    public void setColumnCellInputHandler(int column, CellInputHandler handler) {
        put(columnHandlers, column, handler);
    }

    public void setDefaultInputHandler(CellInputHandler handler) {
        defaultInputHandler = handler != null ? handler : new CellInputHandler();
    }

    public GridSelection getGridSelection() {
        return selection;
    }

    public void setGridSelection(GridSelection selection) {
        this.selection.grid = null;
        this.selection = selection;
        selection.grid = this;
        repaint();
    }

    public AppearanceManager getAppearanceManager() {
        return appearanceManager;
    }

    public void setAppearanceManager(AppearanceManager manager) {
        appearanceManager = manager;
        repaint();
    }

    public void setGridKeyNavigator(GridKeyNavigator navigator) {
        keyNavigator = navigator;
    }

    public void setHorizontalSeparatorsVisible(boolean b) {
        hSeparators = b;
        repaint();
    }

    public void setVerticalSeparatorsVisible(boolean b) {
        vSeparators = b;
        repaint();
    }

    public void addCellSelectListener(GridCellSelectListener l) {
        cellListeners.addListener(l);
    }

    public void addRowSelectListener(GridRowSelectListener l) {
        rowListeners.addListener(l);
    }

    public void removeRowSelectListener(GridRowSelectListener l) {
        rowListeners.removeListener(l);
    }

    /** Sends a row event; false when a listener cancelled it. */
    boolean fireRowEvent(int id, int row) {
        GridEvent e = new GridEvent(this, id, focusCell == null ? 0 : focusCell.column, row);
        for (Enumeration en = rowListeners.getListeners(); en.hasMoreElements(); ) {
            GridRowSelectListener l = (GridRowSelectListener) en.nextElement();
            switch (id) {
            case GridEvent.ROW_SELECTING: l.rowSelecting(e); break;
            case GridEvent.ROW_SELECTED: l.rowSelected(e); break;
            case GridEvent.ROW_DESELECTING: l.rowDeselecting(e); break;
            default: l.rowDeselected(e);
            }
        }
        return !e.isCancelled();
    }

    /** Sends a cell event; false when a listener cancelled it. */
    boolean fireCellEvent0(int id, int column, int row) {
        GridEvent e = new GridEvent(this, id, column, row);
        for (Enumeration en = cellListeners.getListeners(); en.hasMoreElements(); ) {
            GridCellSelectListener l = (GridCellSelectListener) en.nextElement();
            switch (id) {
            case GridEvent.CELL_SELECTING: l.cellSelecting(e); break;
            case GridEvent.CELL_SELECTED: l.cellSelected(e); break;
            case GridEvent.CELL_DESELECTING: l.cellDeselecting(e); break;
            default: l.cellDeselected(e);
            }
        }
        return !e.isCancelled();
    }

    /** Sends a cell event of any id to the cell listeners. */
    public void fireCellEvent(int column, int row, int id) {
        fireCellEvent0(id, column, row);
    }

    /** Sends a cell event listeners may cancel; true when one did. */
    public boolean fireCancelableCellEvent(int column, int row, int id) {
        return !fireCellEvent0(id, column, row);
    }

    public Cell getFocusCell() {
        return focusCell;
    }

    /** Moves the focus to the cell (if its handler allows); true when it moved. */
    public boolean requestFocus(int column, int row, AWTEvent cause) {
        if (row < 0 || row >= getRowCount() || column < 0 || column >= getColumnCount())
            return false;
        if (!getColumnCellInputHandler(column).validateFocus(this, column, row))
            return false;
        focusCell = new Cell(column, row);
        if (row < firstRowOnScreen)
            firstRowOnScreen = row;
        else if (getVisibleRowCount() > 0 && row >= firstRowOnScreen + getVisibleRowCount())
            firstRowOnScreen = row - getVisibleRowCount() + 1;
        requestFocus();
        repaint();
        return true;
    }

    /**
     * This only moves the focus and records the cell, and no editor appears, unlike the real grid,
     * which opens an editor in the cell.
     */
    public void startCellEdit(int column, int row) {
        if (requestFocus(column, row, null))
            editCell = new Cell(column, row);
    }

    public void cancelCellEdit() {
        editCell = null;
    }

    public int getFirstRowOnScreen() {
        return firstRowOnScreen;
    }

    public int getRowHeight() {
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
        rowHeight = Math.max(18, fm.getHeight() + 4);
        return rowHeight;
    }

    public int getVisibleRowCount() {
        int h = getHeight();
        return h <= 0 ? getRowCount() : Math.max(1, h / getRowHeight());
    }

    public boolean isRowVisible(int row) {
        return row >= firstRowOnScreen && row < firstRowOnScreen + getVisibleRowCount();
    }

    public int getRowAt(int y) {
        int row = firstRowOnScreen + y / getRowHeight();
        return y < 0 || row >= getRowCount() ? -1 : row;
    }

    public int getColumnAt(int x) {
        int cx = 0;
        for (int c = 0; c < getColumnCount(); c++) {
            int w = getColumnWidth(c);
            if (x >= cx && x < cx + w)
                return c;
            cx += w;
        }
        return -1;
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled() && (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED)) {
            int row = getRowAt(e.getY()), col = getColumnAt(e.getX());
            if (row >= 0 && col >= 0) {
                if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                    requestFocus(col, row, e);
                    selection.cellClicked(col, row);
                    getColumnCellInputHandler(col).mousePressed(e, this, col, row);
                } else {
                    getColumnCellInputHandler(col).mouseReleased(e, this, col, row);
                }
            }
        }
        super.processMouseEvent(e);
    }

    protected void processKeyEvent(KeyEvent e) {
        if (isEnabled() && focusCell != null) {
            CellInputHandler h = getColumnCellInputHandler(focusCell.column);
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                h.keyPressed(e, this, focusCell.column, focusCell.row);
                if (!e.isConsumed())
                    navigate(e);
            } else if (e.getID() == KeyEvent.KEY_TYPED) {
                h.keyTyped(e, this, focusCell.column, focusCell.row);
            }
        }
        super.processKeyEvent(e);
    }

    private void navigate(KeyEvent e) {
        Cell c = focusCell, to = null;
        if (keyNavigator != null) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_UP: to = keyNavigator.up(this, c, e); break;
            case KeyEvent.VK_DOWN: to = keyNavigator.down(this, c, e); break;
            case KeyEvent.VK_LEFT: to = keyNavigator.left(this, c, e); break;
            case KeyEvent.VK_RIGHT: to = keyNavigator.right(this, c, e); break;
            case KeyEvent.VK_TAB: to = keyNavigator.tab(this, c, e, !e.isShiftDown()); break;
            case KeyEvent.VK_ENTER: to = keyNavigator.enter(this, c, e, !e.isShiftDown()); break;
            case KeyEvent.VK_PAGE_UP: to = keyNavigator.pageUp(this, c, e); break;
            case KeyEvent.VK_PAGE_DOWN: to = keyNavigator.pageDown(this, c, e); break;
            case KeyEvent.VK_HOME: to = keyNavigator.home(this, c, e); break;
            case KeyEvent.VK_END: to = keyNavigator.end(this, c, e); break;
            default: to = keyNavigator.processKeyEvent(this, c, e);
            }
        } else {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_UP: to = new Cell(c.column, c.row - 1); break;
            case KeyEvent.VK_DOWN: to = new Cell(c.column, c.row + 1); break;
            case KeyEvent.VK_LEFT: to = new Cell(c.column - 1, c.row); break;
            case KeyEvent.VK_RIGHT: to = new Cell(c.column + 1, c.row); break;
            default:
            }
        }
        if (to != null && !to.equals(c) && requestFocus(to.column, to.row, e)) {
            selection.cellClicked(to.column, to.row);
            e.consume();
        }
    }

    /** The paint context of one cell: the cell's value is its label data. */
    public class CellPaintContext extends ComponentPaintContext {
        private final int column;
        private final int row;
        private final Appearance appearance;
        private final boolean selected;

        CellPaintContext(int column, int row) {
            this.column = column;
            this.row = row;
            this.appearance = appearanceManager.getCellAppearance(column, row);
            this.selected = selection.isCellSelected(column, row);
        }

        public Grid getGrid() {
            return Grid.this;
        }

        public int getColumn() {
            return column;
        }

        public int getRow() {
            return row;
        }

        public Object getPaintData(Object key) {
            Object v = dataSource.getData(column, row);
            if (PaintContext.IMAGE_KEY.equals(key))
                return v instanceof java.awt.Image ? v : null;
            if (PaintContext.LABEL_KEY.equals(key))
                return v instanceof java.awt.Image ? null : v;
            return v;
        }

        public int getPaintState() {
            return super.getPaintState() | (selected ? PaintContext.STATE_SELECTED : 0);
        }

        public Color getPaintBackground() {
            Color c = appearance == null ? null : selected ? appearance.getSelectBackground() : appearance.getBackground();
            return c != null ? c : selected ? new Color(0x33, 0x66, 0x99) : super.getPaintBackground();
        }

        public Color getPaintForeground() {
            Color c = appearance == null ? null : selected ? appearance.getSelectForeground() : appearance.getForeground();
            return c != null ? c : selected ? Color.white : super.getPaintForeground();
        }

        public Font getPaintFont() {
            Font f = appearance == null ? null : selected ? appearance.getSelectFont() : appearance.getFont();
            return f != null ? f : super.getPaintFont();
        }
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (dataSource == null)
            return;
        int rh = getRowHeight();
        int rows = getRowCount(), cols = getColumnCount();
        int y = 0;
        for (int r = firstRowOnScreen; r < rows && y < height; r++, y += rh) {
            int x = 0;
            for (int c = 0; c < cols; c++) {
                int w = getColumnWidth(c);
                if (w <= 0)
                    continue;
                CellPaintContext cpc = new CellPaintContext(c, r);
                g.setColor(cpc.getPaintBackground());
                g.fillRect(x, y, w, rh);
                Graphics cg = g.create(x, y, w, rh);
                try {
                    cg.setFont(cpc.getPaintFont());
                    getColumnPainter(c).paint(cpc, cg, 2, 0, w - 4, rh);
                } finally {
                    cg.dispose();
                }
                if (vSeparators) {
                    g.setColor(Color.lightGray);
                    g.drawLine(x + w - 1, y, x + w - 1, y + rh - 1);
                }
                if (focusCell != null && focusCell.row == r && focusCell.column == c && hasFocus()) {
                    g.setColor(Color.darkGray);
                    oracle.ewt.graphics.GraphicUtils.drawFocusRect(g, x + 1, y + 1, w - 2, rh - 2);
                }
                x += w;
            }
            if (hSeparators) {
                g.setColor(Color.lightGray);
                g.drawLine(0, y + rh - 1, x - 1, y + rh - 1);
            }
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        int w = 0;
        for (int c = 0; c < getColumnCount(); c++)
            w += getColumnWidth(c);
        return addInsets(new Dimension(Math.max(w, 50), Math.max(getRowCount(), 1) * getRowHeight()));
    }
}
