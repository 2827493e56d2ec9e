// Stand-in for the outside class oracle.ewt.lwAWT.LWLabel: a lightweight label painting its text and image.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import oracle.ewt.painter.PaintContext;

public class LWLabel extends LWComponent {
    /** Alignments as callers give them: 1 left, 2 right, 3 center (0, java.awt.Label.LEFT, is left too). */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int CENTER = 3;

    private String text;
    private Image image;
    private int alignment;
    private Component labelFor;

    public LWLabel() {
        this("", LEFT);
    }

    public LWLabel(String text) {
        this(text, LEFT);
    }

    public LWLabel(String text, int alignment) {
        this.text = text;
        this.alignment = alignment;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        repaint();
    }

    public void setImage(Image image) {
        this.image = image;
        invalidate();
        repaint();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }

    /** The component this label names (gets the focus for its mnemonic). */
    public void setLabelFor(Object c) {
        labelFor = c instanceof Component ? (Component) c : null;
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        int x = 0;
        FontMetrics fm = g.getFontMetrics();
        int iw = image == null ? 0 : Math.max(0, image.getWidth(this));
        int tw = text == null ? 0 : fm.stringWidth(text);
        int gap = iw > 0 && tw > 0 ? 4 : 0;
        int total = iw + gap + tw;
        if (alignment == CENTER)
            x = (width - total) / 2;
        else if (alignment == RIGHT)
            x = width - total;
        if (image != null)
            g.drawImage(image, x, (height - image.getHeight(this)) / 2, this);
        if (text != null) {
            if (!isEnabled())
                g.setColor(java.awt.Color.gray);
            g.drawString(text, x + iw + gap, (height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || getComponentCount() > 0)
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        int iw = image == null ? 0 : Math.max(0, image.getWidth(this));
        int ih = image == null ? 0 : Math.max(0, image.getHeight(this));
        int tw = text == null ? 0 : fm.stringWidth(text);
        return addInsets(new Dimension(iw + tw + (iw > 0 && tw > 0 ? 4 : 0) + 4, Math.max(ih, fm.getHeight()) + 2));
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
