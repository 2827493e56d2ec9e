// Stand-in for the outside class oracle.ewt.painter.BorderPainter: a painter that leaves a border around what it paints inside.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

public class BorderPainter extends AbstractPainter {
    private Painter wrappedPainter;

    public BorderPainter() {
    }

    public BorderPainter(Painter wrappedPainter) {
        this.wrappedPainter = wrappedPainter;
    }

    /** The border widths; none here. */
    protected Insets getOwnInsets(PaintContext context) {
        return new Insets(0, 0, 0, 0);
    }

    public Insets getInsets(PaintContext context) {
        return getOwnInsets(context);
    }

    /** Paints the border itself; none here. */
    protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height) {
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        paintBorder(context, g, x, y, width, height);
        if (wrappedPainter != null) {
            Insets in = getOwnInsets(context);
            wrappedPainter.paint(context, g, x + in.left, y + in.top,
                                 width - in.left - in.right, height - in.top - in.bottom);
        }
    }

    public Dimension getMinimumSize(PaintContext context) {
        Insets in = getOwnInsets(context);
        Dimension d = wrappedPainter != null ? wrappedPainter.getMinimumSize(context) : new Dimension(0, 0);
        return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }

    public Dimension getPreferredSize(PaintContext context) {
        Insets in = getOwnInsets(context);
        Dimension d = wrappedPainter != null ? wrappedPainter.getPreferredSize(context) : new Dimension(0, 0);
        return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }
}
