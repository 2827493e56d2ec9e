/*
 * Wraps an image object and exposes its size, a DPFGraphics for painting on it, and GIF output.
 * Each getGraphics call creates a new wrapper, and each wrapper turns anti-aliasing on.
 */
package oracle.apps.fnd.oam.pat.graph;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;

import oracle.cabo.image.encode.DefaultGIFEncoder;

/**
 * Wraps an image created by DPFFrame and encodes it as a GIF.
 *
 * @see DPFFrame
 * @see DPFGraphics
 */

public class DPFImage
{
    public static final String RCS_ID="$Header: DPFImage.java 120.0 2005/07/21 11:49:31 tlee noship $";

    private Object _image;

    public DPFImage(Object image)
    {
        _image = image;
    }
    public DPFGraphics getGraphics()
    {
        return new DPFGraphics(((Image)_image).getGraphics());
    }
    public int getWidth()
    {
        // With a null observer, a BufferedImage reports its size at once; an image that is still
        // loading could report -1.
        return ((Image)_image).getWidth(null);
    }
    public int getHeight()
    {
        return ((Image)_image).getHeight(null);
    }
    public void gifEncode(OutputStream os) throws IOException
    {
        DefaultGIFEncoder gifEncoder = new DefaultGIFEncoder();
        gifEncoder.encodeImage(((Image)_image), os);

        // The stream is closed after encoding, so callers cannot append anything to it afterward.
        os.close();
    }
}
