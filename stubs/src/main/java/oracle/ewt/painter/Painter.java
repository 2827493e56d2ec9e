// Stand-in for the outside interface oracle.ewt.painter.Painter: paints one piece of a component into a rectangle.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter {
    /** A layout mode of painters that span their whole area. */
    int SPANNING = 1;

    void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

    Dimension getPreferredSize(PaintContext context);

    Dimension getMinimumSize(PaintContext context);

    Dimension getMaximumSize(PaintContext context);

    /** The size to paint at when given the width and height the painter may take (0 for no limit). */
    Dimension getSize(PaintContext context, int width, int height);

    boolean isTransparent(PaintContext context);

    int getRepaintFlags(PaintContext context);
}
