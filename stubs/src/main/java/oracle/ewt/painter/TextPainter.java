// Stand-in for the outside class oracle.ewt.painter.TextPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class TextPainter {
    public TextPainter() {
    }
}
