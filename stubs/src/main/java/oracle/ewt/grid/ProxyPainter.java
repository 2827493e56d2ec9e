// Stand-in for the outside class oracle.ewt.grid.ProxyPainter: paints each cell with the painter chosen for that cell.
package oracle.ewt.grid;

import java.awt.Dimension;
import java.awt.Graphics;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class ProxyPainter extends AbstractPainter {
    public ProxyPainter() {
    }

    /** The painter for the cell; the grid's column painter here. */
    public Painter getPainter(Grid grid, int column, int row) {
        return grid.getColumnPainter(column);
    }

    private Painter painter(PaintContext context) {
        if (!(context instanceof Grid.CellPaintContext))
            return null;
        Grid.CellPaintContext c = (Grid.CellPaintContext) context;
        Painter p = getPainter(c.getGrid(), c.getColumn(), c.getRow());
        return p == this ? Grid.getTextPainter() : p;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        Painter p = painter(context);
        if (p != null)
            p.paint(context, g, x, y, width, height);
    }

    public Dimension getMinimumSize(PaintContext context) {
        Painter p = painter(context);
        return p != null ? p.getMinimumSize(context) : super.getMinimumSize(context);
    }
}
