// Stand-in for the outside class oracle.ewt.painter.ImageSetPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class ImageSetPainter {
    public ImageSetPainter() {
    }

    public ImageSetPainter(Object object) {
    }
}
