// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenuSeparator: a line between groups of menu items.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import oracle.ewt.painter.PaintContext;

public class LWMenuSeparator extends LWMenuItem {
    public LWMenuSeparator() {
        setEnabled(false);
    }

    protected void activate() {
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        g.setColor(Color.gray);
        g.drawLine(2, height / 2, width - 3, height / 2);
        g.setColor(Color.white);
        g.drawLine(2, height / 2 + 1, width - 3, height / 2 + 1);
    }

    public Dimension getPreferredSize() {
        return new Dimension(10, 6);
    }
}
