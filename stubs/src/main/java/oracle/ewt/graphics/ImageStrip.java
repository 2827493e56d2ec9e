// Stand-in for the outside class oracle.ewt.graphics.ImageStrip: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Image;

public class ImageStrip {
    public ImageStrip() {
    }

    public ImageStrip(Image image, int index) {
    }
}
