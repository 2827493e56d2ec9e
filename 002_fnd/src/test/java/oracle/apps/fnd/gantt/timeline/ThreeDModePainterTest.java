/*
 * Paints the spanning ThreeDModePainter onto a white 200 × 20 image through a PaintContext whose
 * paint data and UI defaults are null. It then scans the image for a pixel in the gray (60, 60,
 * 60) that the label is expected to use.
 */
package oracle.apps.fnd.gantt.timeline;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;

import org.junit.Test;

public class ThreeDModePainterTest {

    /**
     * Without painter properties, the spanning look still paints its placeholder label.
     */
    @Test
    public void spanningLookPaintsWithoutPainterProperties() {
        BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        final Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 20);
        PaintContext context = new PaintContext() {
            // Font metrics come from the image's own Graphics, so text is measured with the same
            // context it is drawn with.
            public FontMetrics getFontMetrics(Font font) { return g.getFontMetrics(font); }
            public Color getPaintBackground() { return Color.white; }
            public Color getPaintForeground() { return Color.black; }
            public Font getPaintFont() { return new Font("Dialog", Font.PLAIN, 12); }
            public Object getPaintData(Object key) { return null; }
            public int getPaintState() { return 0; }
            public UIDefaults getPaintUIDefaults() { return null; }
            public int getReadingDirection() { return 0; }
            public float getInteriorAlignmentX() { return 0; }
            public float getInteriorAlignmentY() { return 0; }
        };

        ThreeDModePainter.getInstance(ThreeDModePainter.SPANNING).paint(context, g, 0, 0, 200, 20);

        boolean labelDrawn = false;
        // The scan skips a border of the image. The outer condition stops the search after the
        // first column that holds a matching pixel.
        for (int x = 10; x < 180 && !labelDrawn; x++)
            for (int y = 2; y < 18; y++)
                if (image.getRGB(x, y) == new Color(60, 60, 60).getRGB())
                    labelDrawn = true;
        assertTrue("placeholder label drawn", labelDrawn);
    }
}
