// Stand-in for the outside class oracle.ewt.statusBar.StatusBarImageItem: a status bar box showing an image.
package oracle.ewt.statusBar;

import java.awt.Graphics;
import java.awt.Image;
import oracle.ewt.painter.PaintContext;

public class StatusBarImageItem extends StatusBarItem {
    private Image image;

    public StatusBarImageItem() {
        this(null, -1, true);
    }

    public StatusBarImageItem(Image image, int itemWidth, boolean sunken) {
        super(itemWidth, sunken);
        this.image = image;
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (image != null)
            g.drawImage(image, (width - image.getWidth(this)) / 2, (height - image.getHeight(this)) / 2, this);
    }
}
