// Stand-in for the outside class oracle.ewt.multiLineLabel.MultiLineLabel: a label whose text is broken into lines at its wrap width.
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

public class MultiLineLabel extends LWComponent {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private String text;
    private int alignment;
    private int wrapWidth = -1;
    private boolean wrappingLocked;
    private Object textWrapper;

    public MultiLineLabel() {
        this("");
    }

    public MultiLineLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        repaint();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }

    /** The width lines are broken at; -1 breaks at the label's own width. */
    public void setWrapWidth(int wrapWidth) {
        this.wrapWidth = wrapWidth;
        invalidate();
        repaint();
    }

    /** While locked, the lines stay broken at the wrap width whatever the label's width. */
    public void setWrappingLocked(boolean locked) {
        wrappingLocked = locked;
    }

    public void setTextWrapper(Object textWrapper) {
        this.textWrapper = textWrapper;
    }

    private List lines(FontMetrics fm, int width) {
        List lines = new ArrayList();
        if (text == null)
            return lines;
        StringTokenizer paras = new StringTokenizer(text, "\n", true);
        boolean lastWasBreak = true;
        while (paras.hasMoreTokens()) {
            String para = paras.nextToken();
            if (para.equals("\n")) {
                if (lastWasBreak)
                    lines.add("");
                lastWasBreak = true;
                continue;
            }
            lastWasBreak = false;
            StringBuffer line = new StringBuffer();
            StringTokenizer words = new StringTokenizer(para, " ");
            while (words.hasMoreTokens()) {
                String w = words.nextToken();
                String tryLine = line.length() == 0 ? w : line + " " + w;
                if (width > 0 && line.length() > 0 && fm.stringWidth(tryLine) > width) {
                    lines.add(line.toString());
                    line = new StringBuffer(w);
                } else {
                    line = new StringBuffer(tryLine);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private int breakWidth(int ownWidth) {
        if (wrapWidth > 0 && (wrappingLocked || ownWidth <= 0))
            return wrapWidth;
        return ownWidth > 0 ? ownWidth : wrapWidth;
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        FontMetrics fm = g.getFontMetrics();
        List lines = lines(fm, breakWidth(width));
        int y = fm.getAscent();
        for (int i = 0; i < lines.size(); i++) {
            String s = (String) lines.get(i);
            int x = alignment == CENTER ? (width - fm.stringWidth(s)) / 2 : alignment == RIGHT ? width - fm.stringWidth(s) : 0;
            g.drawString(s, x, y);
            y += fm.getHeight();
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        List lines = lines(fm, wrapWidth);
        int w = 0;
        for (int i = 0; i < lines.size(); i++)
            w = Math.max(w, fm.stringWidth((String) lines.get(i)));
        return addInsets(new Dimension(w + 2, Math.max(1, lines.size()) * fm.getHeight()));
    }
}
