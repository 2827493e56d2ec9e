// Stand-in for the outside class oracle.ewt.painter.DirectionalBorderPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class DirectionalBorderPainter {
    public DirectionalBorderPainter() {
    }

    public DirectionalBorderPainter(int index, int index2, int index3, int index4) {
    }
}
