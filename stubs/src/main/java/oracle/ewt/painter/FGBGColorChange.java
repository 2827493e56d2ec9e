// Stand-in for the outside class oracle.ewt.painter.FGBGColorChange: paints a wrapped painter with foreground and background swapped (or not).
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class FGBGColorChange extends AbstractPainter {
    private final Painter wrapped;
    private final boolean swap;

    public FGBGColorChange() {
        this(null, true);
    }

    public FGBGColorChange(Painter wrapped, boolean swap) {
        this.wrapped = wrapped;
        this.swap = swap;
    }

    public void paint(final PaintContext context, Graphics g, int x, int y, int width, int height) {
        if (wrapped == null)
            return;
        PaintContext c = !swap ? context : new PaintContextProxy(context) {
            public Color getPaintForeground() {
                return context.getPaintBackground();
            }

            public Color getPaintBackground() {
                return context.getPaintForeground();
            }
        };
        wrapped.paint(c, g, x, y, width, height);
    }

    public Dimension getMinimumSize(PaintContext context) {
        return wrapped == null ? super.getMinimumSize(context) : wrapped.getMinimumSize(context);
    }

    public Dimension getPreferredSize(PaintContext context) {
        return wrapped == null ? super.getPreferredSize(context) : wrapped.getPreferredSize(context);
    }
}
