// Stand-in for the outside class oracle.ewt.graphics.ImageUtils: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Image;
import java.io.Serializable;

public class ImageUtils {
    public ImageUtils() {
    }

    public static Image createDisabledImage(Image m_breakImage) {
        return null;
    }

    public static Image getImageResource(Serializable serializable, String string) {
        return null;
    }

    public static boolean loadImage(Image image) {
        return false;
    }
}
