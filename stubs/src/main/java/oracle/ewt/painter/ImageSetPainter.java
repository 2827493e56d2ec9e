// Stand-in for the outside class oracle.ewt.painter.ImageSetPainter: paints the image of a set that fits the paint state.
package oracle.ewt.painter;

import java.awt.Image;
import oracle.ewt.graphics.ImageSet;

public class ImageSetPainter extends ImagePainter {
    private final Object images;

    public ImageSetPainter() {
        this(null);
    }

    /** Takes an ImageSet, or one Image for every state. */
    public ImageSetPainter(Object images) {
        super(PaintContext.IMAGE_KEY, 1);
        this.images = images;
    }

    protected Image getImage(PaintContext context) {
        if (images instanceof ImageSet)
            return ((ImageSet) images).getImage(context.getPaintState());
        if (images instanceof Image)
            return (Image) images;
        return super.getImage(context);
    }
}
