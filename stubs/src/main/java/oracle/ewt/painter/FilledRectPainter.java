// Stand-in for the outside class oracle.ewt.painter.FilledRectPainter: fills its area with the context's background.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

public class FilledRectPainter extends AbstractPainter {
    private static final FilledRectPainter INSTANCE = new FilledRectPainter();

    public FilledRectPainter() {
    }

    public static Painter getPainter() {
        return INSTANCE;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        Color c = context.getPaintBackground();
        if (c != null) {
            g.setColor(c);
            g.fillRect(x, y, width, height);
        }
    }

    public boolean isTransparent(PaintContext context) {
        return context.getPaintBackground() == null;
    }
}
