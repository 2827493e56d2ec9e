// Stand-in for the outside class oracle.ewt.painter.NullPainter: paints nothing and takes no room.
package oracle.ewt.painter;

public class NullPainter extends AbstractPainter {
    private static final NullPainter INSTANCE = new NullPainter();

    public NullPainter() {
    }

    public static Painter getPainter() {
        return INSTANCE;
    }
}
