// Stand-in for the outside interface oracle.ewt.painter.PaintContext: what a painter needs to know to paint (state, colors, font, data).
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import oracle.ewt.UIDefaults;

public interface PaintContext {
    /** Paint data key of the image to paint. */
    Object IMAGE_KEY = "image";
    /** Paint data key of the label text to paint. */
    Object LABEL_KEY = "label";

    int STATE_DISABLED = 1;
    int STATE_SELECTED = 2;
    int STATE_FOCUSED = 4;
    int STATE_ARMED = 8;

    FontMetrics getFontMetrics(Font font);

    Color getPaintBackground();

    Color getPaintForeground();

    Font getPaintFont();

    Object getPaintData(Object key);

    int getPaintState();

    UIDefaults getPaintUIDefaults();

    int getReadingDirection();

    float getInteriorAlignmentX();

    float getInteriorAlignmentY();
}
