// Stand-in for the outside class oracle.ewt.graphics.ImageStrip: one image holding equal frames side by side, one for each state in its mask.
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

public class ImageStrip implements ImageSet {
    private final Image strip;
    private final int mask;
    private Image[] frames;

    public ImageStrip(Image strip, int mask) {
        this.strip = strip;
        this.mask = mask;
    }

    private synchronized Image[] frames() {
        if (frames == null) {
            int n = 1 + Integer.bitCount(mask);
            frames = new Image[n];
            int w = strip == null ? -1 : strip.getWidth(null);
            int h = strip == null ? -1 : strip.getHeight(null);
            for (int i = 0; i < n; i++)
                frames[i] = w <= 0 ? strip : java.awt.Toolkit.getDefaultToolkit().createImage(
                    new FilteredImageSource(strip.getSource(), new CropImageFilter(i * (w / n), 0, w / n, h)));
        }
        return frames;
    }

    /** The frame of the state: frame 0 is the plain one, then one for each state bit in the mask. */
    public Image getImage(int state) {
        Image[] f = frames();
        int index = 0;
        for (int bit = 1, k = 0; bit != 0 && bit <= mask; bit <<= 1) {
            if ((mask & bit) != 0) {
                k++;
                if ((state & bit) != 0) {
                    index = k;
                    break;
                }
            }
        }
        return f[Math.min(index, f.length - 1)];
    }
}
