// Stand-in for the outside class oracle.ewt.statusBar.StatusBarItem: one box of a status bar, of a fixed width or (width -1) taking what is left.
package oracle.ewt.statusBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import oracle.ewt.lwAWT.LWComponent;

public class StatusBarItem extends LWComponent {
    private final int itemWidth;
    private final boolean sunken;

    public StatusBarItem() {
        this(-1, true);
    }

    public StatusBarItem(int itemWidth, boolean sunken) {
        this.itemWidth = itemWidth;
        this.sunken = sunken;
    }

    /** The width asked for; -1 to stretch. */
    public int getItemWidth() {
        return itemWidth;
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (sunken) {
            g.setColor(Color.gray);
            g.drawLine(0, 0, getWidth() - 1, 0);
            g.drawLine(0, 0, 0, getHeight() - 1);
            g.setColor(Color.white);
            g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    public Dimension getPreferredSize() {
        int h = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12)).getHeight() + 4;
        return new Dimension(Math.max(itemWidth, 0), h);
    }
}
