// Stand-in for the outside class oracle.ewt.painter.ImagePainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class ImagePainter {
    public ImagePainter() {
    }

    public ImagePainter(int index) {
    }

    public ImagePainter(Object object, int index) {
    }

    public Object getDataKey() {
        return null;
    }
}
