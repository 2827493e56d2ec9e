// Stand-in for the outside class oracle.ewt.painter.PainterStacker: paints one painter over another in the same area.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class PainterStacker extends AbstractPainter {
    private final Painter top;
    private final Painter bottom;

    public PainterStacker() {
        this(null, null);
    }

    public PainterStacker(Painter top, Painter bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        if (bottom != null)
            bottom.paint(context, g, x, y, width, height);
        if (top != null)
            top.paint(context, g, x, y, width, height);
    }

    public Dimension getMinimumSize(PaintContext context) {
        return max(top == null ? null : top.getMinimumSize(context), bottom == null ? null : bottom.getMinimumSize(context));
    }

    public Dimension getPreferredSize(PaintContext context) {
        return max(top == null ? null : top.getPreferredSize(context), bottom == null ? null : bottom.getPreferredSize(context));
    }

    private static Dimension max(Dimension a, Dimension b) {
        if (a == null)
            return b == null ? new Dimension(0, 0) : b;
        if (b == null)
            return a;
        return new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
    }

    public boolean isTransparent(PaintContext context) {
        return (top == null || top.isTransparent(context)) && (bottom == null || bottom.isTransparent(context));
    }
}
