// Stand-in for the outside class oracle.ewt.imageCanvas.ImageCanvas: a component that paints one image, centered.
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import oracle.ewt.EwtComponent;
import oracle.ewt.painter.PaintContext;

public class ImageCanvas extends EwtComponent {
    private Image image;

    public ImageCanvas() {
    }

    public ImageCanvas(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
        invalidate();
        repaint();
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (image != null)
            paintImage(g, image, width, height);
    }

    protected void paintImage(Graphics g, Image img, int width, int height) {
        g.drawImage(img, (width - img.getWidth(this)) / 2, (height - img.getHeight(this)) / 2, this);
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || image == null)
            return super.getPreferredSize();
        return addInsets(new Dimension(Math.max(0, image.getWidth(this)), Math.max(0, image.getHeight(this))));
    }
}
