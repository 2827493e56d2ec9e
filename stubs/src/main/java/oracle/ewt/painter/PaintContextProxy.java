// Stand-in for the outside class oracle.ewt.painter.PaintContextProxy: a paint context that hands every question to another one.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import oracle.ewt.UIDefaults;

public class PaintContextProxy implements PaintContext {
    private PaintContext context;

    public PaintContextProxy() {
    }

    public PaintContextProxy(PaintContext context) {
        this.context = context;
    }

    /** The context questions are handed to. */
    protected PaintContext getPaintContext() {
        return context;
    }

    public void setPaintContext(PaintContext context) {
        this.context = context;
    }

    public FontMetrics getFontMetrics(Font font) {
        PaintContext c = getPaintContext();
        return c != null ? c.getFontMetrics(font) : java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

    public Color getPaintBackground() {
        PaintContext c = getPaintContext();
        return c != null ? c.getPaintBackground() : Color.white;
    }

    public Color getPaintForeground() {
        PaintContext c = getPaintContext();
        return c != null ? c.getPaintForeground() : Color.black;
    }

    public Font getPaintFont() {
        PaintContext c = getPaintContext();
        return c != null ? c.getPaintFont() : new Font("Dialog", Font.PLAIN, 12);
    }

    public Object getPaintData(Object key) {
        PaintContext c = getPaintContext();
        return c != null ? c.getPaintData(key) : null;
    }

    public int getPaintState() {
        PaintContext c = getPaintContext();
        return c != null ? c.getPaintState() : 0;
    }

    public UIDefaults getPaintUIDefaults() {
        PaintContext c = getPaintContext();
        return c != null ? c.getPaintUIDefaults() : null;
    }

    public int getReadingDirection() {
        PaintContext c = getPaintContext();
        return c != null ? c.getReadingDirection() : 0;
    }

    public float getInteriorAlignmentX() {
        PaintContext c = getPaintContext();
        return c != null ? c.getInteriorAlignmentX() : 0f;
    }

    public float getInteriorAlignmentY() {
        PaintContext c = getPaintContext();
        return c != null ? c.getInteriorAlignmentY() : 0.5f;
    }
}
