// Stand-in for the outside class oracle.ewt.painter.PaintContext: only the members this project uses; plain bodies.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import oracle.ewt.UIDefaults;

public class PaintContext {
    public static final Object IMAGE_KEY = null;
    public static final Object LABEL_KEY = null;

    public PaintContext() {
    }

    public FontMetrics getFontMetrics(Font font) {
        return null;
    }

    public Color getPaintBackground() {
        return null;
    }

    public Object getPaintData(Object key) {
        return null;
    }

    public Font getPaintFont() {
        return null;
    }

    public Color getPaintForeground() {
        return null;
    }

    public int getPaintState() {
        return 0;
    }

    public UIDefaults getPaintUIDefaults() {
        return null;
    }

    public int getReadingDirection() {
        return 0;
    }
}
