// Stand-in for the outside class oracle.ewt.graphics.ImageUtils: loading images and making their disabled look, through java.awt.
package oracle.ewt.graphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.net.URL;

public class ImageUtils {
    private static final Component OBSERVER = new Component() {
    };

    private ImageUtils() {
    }

    /** A grayed, lightened copy of the image. */
    public static Image createDisabledImage(Image image) {
        if (image == null)
            return null;
        RGBImageFilter gray = new RGBImageFilter() {
            {
                canFilterIndexColorModel = true;
            }

            public int filterRGB(int x, int y, int rgb) {
                int g = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                g = 255 - (255 - g) / 2;
                return (rgb & 0xff000000) | (g << 16) | (g << 8) | g;
            }
        };
        return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(image.getSource(), gray));
    }

    /** The image resource named beside the given object's class (or a Class). */
    public static Image getImageResource(Object owner, String name) {
        Class c = owner instanceof Class ? (Class) owner : owner.getClass();
        URL url = c.getResource(name);
        if (url == null)
            return null;
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        loadImage(img);
        return img;
    }

    /** Waits until the image is loaded; false when loading failed. */
    public static boolean loadImage(Image image) {
        if (image == null)
            return false;
        MediaTracker t = new MediaTracker(OBSERVER);
        t.addImage(image, 0);
        try {
            t.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return !t.isErrorID(0);
    }
}
