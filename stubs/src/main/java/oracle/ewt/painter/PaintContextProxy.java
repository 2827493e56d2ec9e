// Stand-in for the outside class oracle.ewt.painter.PaintContextProxy: only the members this project uses; plain bodies.
package oracle.ewt.painter;

import java.awt.Font;

public class PaintContextProxy extends PaintContext {
    public static final Object IMAGE_KEY = null;
    public static final Object LABEL_KEY = null;

    public PaintContextProxy() {
    }

    public float getInteriorAlignmentX() {
        return 0.0f;
    }

    public Object getPaintData(Object key) {
        return null;
    }

    public Font getPaintFont() {
        return null;
    }

    public int getPaintState() {
        return 0;
    }

    public int getReadingDirection() {
        return 0;
    }
}
