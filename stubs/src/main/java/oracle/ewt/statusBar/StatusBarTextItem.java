// Stand-in for the outside class oracle.ewt.statusBar.StatusBarTextItem: a status bar box showing a line of text.
package oracle.ewt.statusBar;

import java.awt.FontMetrics;
import java.awt.Graphics;
import oracle.ewt.painter.PaintContext;

public class StatusBarTextItem extends StatusBarItem {
    private String text;

    public StatusBarTextItem() {
        this("", -1, true);
    }

    public StatusBarTextItem(String text, int itemWidth, boolean sunken) {
        super(itemWidth, sunken);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (text == null)
            return;
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getForeground() != null ? getForeground() : java.awt.Color.black);
        g.drawString(text, 3, (height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
