// Stand-in for the outside class oracle.ewt.imageCanvas.ImageCanvas: only the members this project uses; plain bodies.
package oracle.ewt.imageCanvas;

import java.awt.Image;
import oracle.apps.ieu.ui.plugins.status.StatusPanel;
import oracle.ewt.EwtComponent;

public class ImageCanvas extends EwtComponent {
    public ImageCanvas() {
    }

    public ImageCanvas(Image p_image) {
    }

    public void addMouseListener(StatusPanel statusPanel) {
    }

    public Image getImage() {
        return null;
    }

    public boolean imageUpdate(Image image, int index, int index2, int index3, int index4, int index5) {
        return false;
    }

    public void setImage(Image m_origImage) {
    }

    public void setSize(int m_imageWidth, int m_imageHeight) {
    }

    public void setToolTipValue(String string) {
    }
}
