// Stand-in for the outside class oracle.cabo.image.encode.DefaultGIFEncoder: only the members this project uses; plain bodies.
package oracle.cabo.image.encode;

import java.awt.Image;
import java.io.OutputStream;

public class DefaultGIFEncoder {
    public DefaultGIFEncoder() {
    }

    /**
     * An empty body in this stub: nothing is written to the stream, unlike the library encoder,
     * which writes the image to it as GIF data.
     */
    public void encodeImage(Image image, OutputStream os) {
    }
}
