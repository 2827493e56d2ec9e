// Stand-in for the outside class oracle.ewt.laf.basic.DisablingPainter: paints a wrapped painter, grayed when the context is disabled.
package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

public class DisablingPainter extends AbstractPainter {
    private final Painter wrapped;

    public DisablingPainter(Painter wrapped) {
        this.wrapped = wrapped;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        if ((context.getPaintState() & PaintContext.STATE_DISABLED) == 0) {
            wrapped.paint(context, g, x, y, width, height);
            return;
        }
        PaintContext gray = new PaintContextProxy(context) {
            public Color getPaintForeground() {
                return Color.gray;
            }
        };
        wrapped.paint(gray, g, x, y, width, height);
    }

    public Dimension getMinimumSize(PaintContext context) {
        return wrapped.getMinimumSize(context);
    }

    public Dimension getPreferredSize(PaintContext context) {
        return wrapped.getPreferredSize(context);
    }
}
