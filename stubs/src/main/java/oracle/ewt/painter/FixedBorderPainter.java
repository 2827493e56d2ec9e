// Stand-in for the outside class oracle.ewt.painter.FixedBorderPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class FixedBorderPainter {
    public FixedBorderPainter() {
    }

    public FixedBorderPainter(int index, int index2, int index3, int index4) {
    }
}
