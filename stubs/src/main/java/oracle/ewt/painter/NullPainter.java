// Stand-in for the outside class oracle.ewt.painter.NullPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class NullPainter {
    public NullPainter() {
    }
}
