/*
 * Checks that setFontSizeDifference on the shared PrecisePainter takes effect at the next
 * getPreferredSize, even though the paint context returns the same 12-point font object each time.
 * The context records the size of whatever font it is asked to measure, so the test sees the size
 * the painter derived: 10 before the change and 8 after a difference of -4.
 */
package oracle.apps.fnd.gantt.timeline;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;

import org.junit.Test;

public class PrecisePainterTest {

    /**
     * A new size difference applies at once, even while the context keeps returning the same font.
     */
    @Test
    public void newSizeDifferenceAppliesToTheSameContextFont() {
        final Font font = new Font("Dialog", Font.PLAIN, 12);
        final int[] size = new int[1];
        PaintContext context = new PaintContext() {
            public FontMetrics getFontMetrics(Font f) {
                size[0] = f.getSize();
                // Metrics come from the graphics of a 1x1 image, so no screen is needed.
                return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics().getFontMetrics(f);
            }
            public Color getPaintBackground() { return Color.white; }
            public Color getPaintForeground() { return Color.black; }
            public Font getPaintFont() { return font; }
            public Object getPaintData(Object key) { return null; }
            public int getPaintState() { return 0; }
            public UIDefaults getPaintUIDefaults() { return null; }
            public int getReadingDirection() { return 0; }
            public float getInteriorAlignmentX() { return 0; }
            public float getInteriorAlignmentY() { return 0; }
        };
        // The painter is a shared instance; destroying it before and after the test keeps a size
        // difference set elsewhere from leaking in or out.
        PrecisePainter.destroyInstance();
        PrecisePainter painter = PrecisePainter.getInstance();
        try {
            painter.getPreferredSize(context);
            assertEquals(10, size[0]);

            painter.setFontSizeDifference(-4);
            painter.getPreferredSize(context);
            assertEquals(8, size[0]);
        } finally {
            PrecisePainter.destroyInstance();
        }
    }
}
