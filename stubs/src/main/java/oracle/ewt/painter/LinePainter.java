// Stand-in for the outside class oracle.ewt.painter.LinePainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class LinePainter {
    public LinePainter() {
    }

    public LinePainter(boolean flag, boolean flag2) {
    }
}
