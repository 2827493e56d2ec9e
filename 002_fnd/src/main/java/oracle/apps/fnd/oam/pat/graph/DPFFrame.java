/*
 * Creates RGB buffered images for graph drawings, each wrapped in a DPFImage that callers paint on
 * and encode. The constructor captures the local graphics environment. createImage builds each
 * image directly from the requested width and height.
 */
package oracle.apps.fnd.oam.pat.graph;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

/**
 * Holds the local graphics environment and creates the images the
 * graph drawing code paints on.
 */

public class DPFFrame
{
    public static final String RCS_ID="$Header: DPFFrame.java 120.1 2006/09/04 09:17:13 rsmith noship $";

    private Object _frame;

    public DPFFrame()
    {
        try
        {
            _frame = GraphicsEnvironment.getLocalGraphicsEnvironment();
        }
        catch(Exception e)
        {
            _frame = GraphicsEnvironment.getLocalGraphicsEnvironment();
        }

    }
    public DPFImage createImage(int width, int height)
    {
        try
        {
            Class params[] = new Class[3];
            params[0] = Class.forName("java.lang.Integer");
            params[1] = Class.forName("java.lang.Integer");

            BufferedImage buffImg = new BufferedImage(width
                                                  , height
                                                  ,BufferedImage.TYPE_INT_RGB);
            return new DPFImage(buffImg);
        }
        catch(Exception e)
        {
            // BufferedImage rejects a zero or negative size, so on failure each dimension is
            // clamped to at least 1; a 0 by 50 request yields a 1 by 50 image.
            return new DPFImage(new BufferedImage(Math.max(width, 1)
                                                  , Math.max(height, 1)
                                                  ,BufferedImage.TYPE_INT_RGB));
        }

    }
}
