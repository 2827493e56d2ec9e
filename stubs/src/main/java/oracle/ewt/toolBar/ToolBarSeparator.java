// Stand-in for the outside class oracle.ewt.toolBar.ToolBarSeparator: a gap, with or without a line, between tool bar items.
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import oracle.ewt.painter.PaintContext;

public class ToolBarSeparator extends ToolBarItem {
    private final boolean line;

    public ToolBarSeparator() {
        this(false);
    }

    public ToolBarSeparator(boolean line) {
        this.line = line;
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (line) {
            g.setColor(Color.gray);
            g.drawLine(width / 2, 2, width / 2, height - 3);
            g.setColor(Color.white);
            g.drawLine(width / 2 + 1, 2, width / 2 + 1, height - 3);
        }
    }

    public Dimension getPreferredSize() {
        return new Dimension(8, 24);
    }
}
