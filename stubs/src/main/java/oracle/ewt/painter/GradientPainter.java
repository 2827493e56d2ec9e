// Stand-in for the outside class oracle.ewt.painter.GradientPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

import java.awt.Color;

public class GradientPainter {
    public GradientPainter() {
    }

    public GradientPainter(Color borderColor, Color borderColor2) {
    }

    public void setVertical(boolean flag) {
    }
}
