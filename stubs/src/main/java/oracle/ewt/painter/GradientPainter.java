// Stand-in for the outside class oracle.ewt.painter.GradientPainter: fills its area with a blend from one color to another.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

public class GradientPainter extends AbstractPainter {
    private final Color from;
    private final Color to;
    private boolean vertical;

    public GradientPainter() {
        this(Color.white, Color.black);
    }

    public GradientPainter(Color from, Color to) {
        this.from = from;
        this.to = to;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        int steps = vertical ? height : width;
        for (int i = 0; i < steps; i++) {
            float f = steps <= 1 ? 0f : (float) i / (steps - 1);
            g.setColor(new Color((int) (from.getRed() + f * (to.getRed() - from.getRed())),
                                 (int) (from.getGreen() + f * (to.getGreen() - from.getGreen())),
                                 (int) (from.getBlue() + f * (to.getBlue() - from.getBlue()))));
            if (vertical)
                g.drawLine(x, y + i, x + width - 1, y + i);
            else
                g.drawLine(x + i, y, x + i, y + height - 1);
        }
    }

    public boolean isTransparent(PaintContext context) {
        return false;
    }
}
