// Stand-in for the outside class oracle.ewt.imageCanvas.ScalingImageCanvas: only the members this project uses; plain bodies.
package oracle.ewt.imageCanvas;

import java.awt.Image;

public class ScalingImageCanvas extends ImageCanvas {
    public ScalingImageCanvas() {
    }

    public boolean imageUpdate(Image image, int index, int index2, int index3, int index4, int index5) {
        return false;
    }

    public void setSize(int m_imageWidth, int m_imageHeight) {
    }

    public void setXScalingFactor(double scalex) {
    }
}
