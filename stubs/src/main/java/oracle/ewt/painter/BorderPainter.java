// Stand-in for the outside class oracle.ewt.painter.BorderPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class BorderPainter {
    public BorderPainter() {
    }
}
