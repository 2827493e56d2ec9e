// Stand-in for the outside class oracle.ewt.painter.LinePainter: draws a line across its area, across or down, in the foreground color.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class LinePainter extends AbstractPainter {
    private final boolean vertical;
    private final boolean etched;

    public LinePainter() {
        this(false, false);
    }

    public LinePainter(boolean vertical, boolean etched) {
        this.vertical = vertical;
        this.etched = etched;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        g.setColor(context.getPaintForeground());
        if (vertical) {
            int cx = x + width / 2;
            g.drawLine(cx, y, cx, y + height - 1);
            if (etched) {
                g.setColor(java.awt.Color.white);
                g.drawLine(cx + 1, y, cx + 1, y + height - 1);
            }
        } else {
            int cy = y + height / 2;
            g.drawLine(x, cy, x + width - 1, cy);
            if (etched) {
                g.setColor(java.awt.Color.white);
                g.drawLine(x, cy + 1, x + width - 1, cy + 1);
            }
        }
    }

    public Dimension getMinimumSize(PaintContext context) {
        int t = etched ? 2 : 1;
        return vertical ? new Dimension(t, 0) : new Dimension(0, t);
    }
}
