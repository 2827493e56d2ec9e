// Stand-in for the outside class oracle.ewt.painter.FilledRectPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class FilledRectPainter {
    public FilledRectPainter() {
    }

    public static Object getPainter() {
        return null;
    }
}
