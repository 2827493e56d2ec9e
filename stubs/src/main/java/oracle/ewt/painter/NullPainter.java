// Stand-in for the outside class oracle.ewt.painter.NullPainter: paints nothing and takes no room.
package oracle.ewt.painter;

public class NullPainter extends AbstractPainter {

    public NullPainter() {
    }
}
