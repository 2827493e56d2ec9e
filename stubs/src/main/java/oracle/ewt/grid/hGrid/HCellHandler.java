// Stand-in for the outside class oracle.ewt.grid.hGrid.HCellHandler: the tree column of a hierarchical grid: paints an expand/collapse box indented by depth before the cell, and a click on the box expands or collapses the row.
package oracle.ewt.grid.hGrid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

public class HCellHandler extends CellInputHandler implements Painter {
    private static final int BOX = 9;
    private static final int INDENT = 14;

    private final Painter painter;
    private final CellInputHandler inputHandler;

    public HCellHandler() {
        this(null, null);
    }

    public HCellHandler(Painter painter) {
        this(painter, null);
    }

    public HCellHandler(CellInputHandler inputHandler) {
        this(null, inputHandler);
    }

    public HCellHandler(Painter painter, CellInputHandler inputHandler) {
        this.painter = painter != null ? painter : new TextPainter();
        this.inputHandler = inputHandler;
    }

    private static int depth(HArrayTwoDDataSource ds, int row) {
        int d = 0;
        for (int p = ds.getParentRow(ds.getExpandedIndex(row)); p >= 0; p = ds.getParentRow(p))
            d++;
        return d;
    }

    public boolean cellHasChildren(TwoDDataSource ds, int column, int row) {
        return ds instanceof HArrayTwoDDataSource && ((HArrayTwoDDataSource) ds).hasChildren(((HArrayTwoDDataSource) ds).getExpandedIndex(row));
    }

    public boolean isCellExpanded(TwoDDataSource ds, int column, int row) {
        return ds instanceof HArrayTwoDDataSource && ((HArrayTwoDDataSource) ds).isRowExpanded(((HArrayTwoDDataSource) ds).getExpandedIndex(row));
    }

    /** Expands or collapses the row; true when it changed. */
    public boolean setCellExpansionState(HArrayTwoDDataSource ds, int column, int row, boolean expanded) {
        if (isCellExpanded(ds, column, row) == expanded)
            return false;
        if (expanded)
            ds.expandRow(column, row);
        else
            ds.collapseRow(column, row);
        return true;
    }

    public void mousePressed(MouseEvent e, Grid grid, int column, int row) {
        TwoDDataSource ds = grid.getDataSource();
        if (ds instanceof HArrayTwoDDataSource && cellHasChildren(ds, column, row)) {
            int x0 = 0;
            for (int c = 0; c < column; c++)
                x0 += grid.getColumnWidth(c);
            int bx = x0 + 2 + depth((HArrayTwoDDataSource) ds, row) * INDENT;
            if (e.getX() >= bx && e.getX() < bx + BOX + 2) {
                setCellExpansionState((HArrayTwoDDataSource) ds, column, row, !isCellExpanded(ds, column, row));
                return;
            }
        }
        if (inputHandler != null)
            inputHandler.mousePressed(e, grid, column, row);
    }

    public void keyPressed(KeyEvent e, Grid grid, int column, int row) {
        TwoDDataSource ds = grid.getDataSource();
        if (ds instanceof HArrayTwoDDataSource && cellHasChildren(ds, column, row)) {
            if (e.getKeyCode() == KeyEvent.VK_ADD || (e.getKeyCode() == KeyEvent.VK_RIGHT && e.isControlDown())) {
                setCellExpansionState((HArrayTwoDDataSource) ds, column, row, true);
                e.consume();
                return;
            }
            if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || (e.getKeyCode() == KeyEvent.VK_LEFT && e.isControlDown())) {
                setCellExpansionState((HArrayTwoDDataSource) ds, column, row, false);
                e.consume();
                return;
            }
        }
        if (inputHandler != null)
            inputHandler.keyPressed(e, grid, column, row);
    }

    public void keyTyped(KeyEvent e, Grid grid, int column, int row) {
        if (inputHandler != null)
            inputHandler.keyTyped(e, grid, column, row);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        int indent = 0;
        if (context instanceof Grid.CellPaintContext) {
            Grid.CellPaintContext c = (Grid.CellPaintContext) context;
            TwoDDataSource ds = c.getGrid().getDataSource();
            if (ds instanceof HArrayTwoDDataSource) {
                indent = depth((HArrayTwoDDataSource) ds, c.getRow()) * INDENT;
                if (cellHasChildren(ds, c.getColumn(), c.getRow())) {
                    int bx = x + indent, by = y + (height - BOX) / 2;
                    g.setColor(Color.gray);
                    g.drawRect(bx, by, BOX - 1, BOX - 1);
                    g.setColor(context.getPaintForeground());
                    g.drawLine(bx + 2, by + BOX / 2, bx + BOX - 3, by + BOX / 2);
                    if (!isCellExpanded(ds, c.getColumn(), c.getRow()))
                        g.drawLine(bx + BOX / 2, by + 2, bx + BOX / 2, by + BOX - 3);
                }
            }
        }
        int off = indent + BOX + 4;
        painter.paint(context, g, x + off, y, width - off, height);
    }

    public Dimension getPreferredSize(PaintContext context) {
        Dimension d = painter.getPreferredSize(context);
        return new Dimension(d.width + BOX + 4, Math.max(d.height, BOX));
    }

    public Dimension getMinimumSize(PaintContext context) {
        return getPreferredSize(context);
    }

    public Dimension getMaximumSize(PaintContext context) {
        return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
    }

    public Dimension getSize(PaintContext context, int width, int height) {
        return getPreferredSize(context);
    }

    public boolean isTransparent(PaintContext context) {
        return true;
    }

    public int getRepaintFlags(PaintContext context) {
        return 0;
    }
}
