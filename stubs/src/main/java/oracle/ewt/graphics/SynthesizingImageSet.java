// Stand-in for the outside class oracle.ewt.graphics.SynthesizingImageSet: one image, with the disabled look made from it.
package oracle.ewt.graphics;

import java.awt.Image;

public class SynthesizingImageSet implements ImageSet {
    private final Image image;
    private final int states;
    private Image disabled;

    public SynthesizingImageSet(Image image, int states) {
        this.image = image;
        this.states = states;
    }

    public Image getImage(int state) {
        if ((state & 1) != 0 && (states & 1) != 0 && image != null) {
            if (disabled == null)
                disabled = ImageUtils.createDisabledImage(image);
            return disabled;
        }
        return image;
    }
}
