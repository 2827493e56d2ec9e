// Stand-in for the outside class oracle.ewt.painter.AbstractPainter: a painter that paints nothing, the base of the real ones.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class AbstractPainter implements Painter {
    public AbstractPainter() {
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
    }

    public Dimension getPreferredSize(PaintContext context) {
        return getMinimumSize(context);
    }

    public Dimension getMinimumSize(PaintContext context) {
        return new Dimension(0, 0);
    }

    public Dimension getMaximumSize(PaintContext context) {
        return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
    }

    public Dimension getSize(PaintContext context, int width, int height) {
        Dimension d = getPreferredSize(context);
        return new Dimension(width > 0 ? Math.min(d.width, width) : d.width, height > 0 ? Math.min(d.height, height) : d.height);
    }

    public boolean isTransparent(PaintContext context) {
        return true;
    }

    public int getRepaintFlags(PaintContext context) {
        return 0;
    }
}
