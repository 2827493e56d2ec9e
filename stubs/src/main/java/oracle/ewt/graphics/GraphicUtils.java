// Stand-in for the outside class oracle.ewt.graphics.GraphicUtils: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Graphics;

public class GraphicUtils {
    public GraphicUtils() {
    }

    public static void drawFocusRect(Graphics g, int x, int y, int index, int index2) {
    }

    public static void drawLine(Graphics gra, int x1, int y1, int x2, int y2, int lineWidth) {
    }
}
