// Stand-in for the outside class oracle.ewt.painter.FixedBorderPainter: a border of fixed widths (top, left, bottom, right).
package oracle.ewt.painter;

import java.awt.Insets;

public class FixedBorderPainter extends BorderPainter {
    private final int top;
    private final int left;
    private final int bottom;
    private final int right;

    public FixedBorderPainter() {
        this(0, 0, 0, 0);
    }

    public FixedBorderPainter(int top, int left, int bottom, int right) {
        this(null, top, left, bottom, right);
    }

    public FixedBorderPainter(Painter wrappedPainter, int top, int left, int bottom, int right) {
        super(wrappedPainter);
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    protected Insets getOwnInsets(PaintContext context) {

        return new Insets(top, left, bottom, right);
    }
}
