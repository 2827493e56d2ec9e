// Stand-in for the outside class oracle.ewt.painter.TextPainter: paints the label text found in the context's paint data.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextPainter extends AbstractPainter {
    private final Object dataKey;

    public TextPainter() {
        this(PaintContext.LABEL_KEY);
    }

    public TextPainter(Object dataKey) {
        this.dataKey = dataKey;
    }

    public Object getDataKey() {
        return dataKey;
    }

    protected String getText(PaintContext context) {
        Object o = context.getPaintData(getDataKey());
        return o == null ? null : o.toString();
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        String s = getText(context);
        if (s == null)
            return;
        if (context.getPaintFont() != null)
            g.setFont(context.getPaintFont());
        FontMetrics fm = g.getFontMetrics();
        g.setColor(context.getPaintForeground());
        int tx = x + (int) ((width - fm.stringWidth(s)) * context.getInteriorAlignmentX());
        g.drawString(s, Math.max(x, tx), y + (height - fm.getHeight()) / 2 + fm.getAscent());
    }

    public Dimension getMinimumSize(PaintContext context) {
        String s = getText(context);
        if (s == null || context.getPaintFont() == null)
            return new Dimension(0, 0);
        FontMetrics fm = context.getFontMetrics(context.getPaintFont());
        return new Dimension(fm.stringWidth(s), fm.getHeight());
    }
}
