// Stand-in for the outside class oracle.ewt.imageCanvas.ScalingImageCanvas: an image canvas that stretches its image by scaling factors.
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ScalingImageCanvas extends ImageCanvas {
    private double xScale = 1.0;
    private double yScale = 1.0;

    public ScalingImageCanvas() {
    }

    public ScalingImageCanvas(Image image) {
        super(image);
    }

    public void setXScalingFactor(double xScale) {
        this.xScale = xScale;
        invalidate();
        repaint();
    }

    protected void paintImage(Graphics g, Image img, int width, int height) {
        int w = (int) (img.getWidth(this) * xScale), h = (int) (img.getHeight(this) * yScale);
        g.drawImage(img, (width - w) / 2, (height - h) / 2, w, h, this);
    }

    public Dimension getPreferredSize() {
        Image img = getImage();
        if (isPreferredSizeSet() || img == null)
            return super.getPreferredSize();
        return addInsets(new Dimension((int) (Math.max(0, img.getWidth(this)) * xScale), (int) (Math.max(0, img.getHeight(this)) * yScale)));
    }
}
