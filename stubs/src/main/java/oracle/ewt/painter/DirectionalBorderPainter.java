// Stand-in for the outside class oracle.ewt.painter.DirectionalBorderPainter: a border of fixed widths (top, start, bottom, end: start and end swap in right-to-left reading).
package oracle.ewt.painter;

import java.awt.Insets;

public class DirectionalBorderPainter extends BorderPainter {
    private final int top;
    private final int left;
    private final int bottom;
    private final int right;

    public DirectionalBorderPainter() {
        this(0, 0, 0, 0);
    }

    public DirectionalBorderPainter(int top, int left, int bottom, int right) {
        this(null, top, left, bottom, right);
    }

    public DirectionalBorderPainter(Painter wrappedPainter, int top, int left, int bottom, int right) {
        super(wrappedPainter);
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    protected Insets getOwnInsets(PaintContext context) {
        if (context != null && context.getReadingDirection() == 2)
            return new Insets(top, right, bottom, left);
        return new Insets(top, left, bottom, right);
    }
}
