// Stand-in for the outside class oracle.ewt.laf.basic.DisablingPainter: only the members this project uses; plain bodies.
package oracle.ewt.laf.basic;

import oracle.ewt.painter.TextPainter;

public class DisablingPainter {
    public DisablingPainter() {
    }

    public DisablingPainter(TextPainter textPainter) {
    }
}
