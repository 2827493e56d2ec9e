// Stand-in for the outside class oracle.ewt.painter.ImagePainter: paints the image found in the context's paint data.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImagePainter extends AbstractPainter {
    private final Object dataKey;
    private final int alignment;

    public ImagePainter() {
        this(PaintContext.IMAGE_KEY, 0);
    }

    /** Paints PaintContext.IMAGE_KEY with the given alignment (0 start, 1 center, 2 end). */
    public ImagePainter(int alignment) {
        this(PaintContext.IMAGE_KEY, alignment);
    }

    public ImagePainter(Object dataKey, int alignment) {
        this.dataKey = dataKey;
        this.alignment = alignment;
    }

    public Object getDataKey() {
        return dataKey;
    }

    protected Image getImage(PaintContext context) {
        Object o = context.getPaintData(getDataKey());
        return o instanceof Image ? (Image) o : null;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
        Image img = getImage(context);
        if (img == null)
            return;
        int w = img.getWidth(null), h = img.getHeight(null);
        int dx = alignment == 1 ? (width - w) / 2 : alignment == 2 ? width - w : 0;
        g.drawImage(img, x + dx, y + (height - h) / 2, null);
    }

    public Dimension getMinimumSize(PaintContext context) {
        Image img = getImage(context);
        return img == null ? new Dimension(0, 0) : new Dimension(Math.max(0, img.getWidth(null)), Math.max(0, img.getHeight(null)));
    }
}
