package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.ewt.painter.PaintContext;

/**
 * A flat, colored painter for a tick on a timeline.
 * <p>
 * The color for the ticks is painted using the foreground color of the paint context, or by the
 * color specified in the constructor.
 * </p><p>
 * The painter is capable of painting both horizontally and vertically.
 * </p>
 */
public class FlatTickPainter extends oracle.ewt.painter.AbstractPainter
{
    public static final String RCS_ID = "$Header: FlatTickPainter.java 120.1 2006/09/21 05:31:35 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    /////////////////////////////////////////// private members ////////////////////////////////////

    private Color _color;

    //////////////////////////////////////////// constructors //////////////////////////////////////

    public FlatTickPainter() {
    }

    public FlatTickPainter(Color color) {
        // The color must not be null. Light gray and its brighter shade are swapped for fixed
        // tinted colors, and any other color is kept as given.
        if (color.equals(Color.lightGray))
        {
           _color = new Color(210, 222, 238);
        }
        else if (color.equals(Color.lightGray.brighter()))
            _color = new Color(234, 239, 245);
        else
           _color = color;
    }

    ///////////////////////////////////////////////// methods //////////////////////////////////////

    public void paint(PaintContext context,
                      Graphics graphics,
                      int x,
                      int y,
                      int width,
                      int height) {
        TickPainterProperties data = (TickPainterProperties)
            context.getPaintData("Painter Properties");
        // orientations 0 and 1 lay the ticks along x, 2 and 3 along y
        int theOrientation = 0;

         // Without a constructor color, the context foreground is read again on every paint.
         Color paintColor = (_color == null) ?  context.getPaintForeground() : _color;
        Range range = null;

        // Without painter data the ticks use orientation 0 and no range shading.
        if (data != null) {
            theOrientation = data.getTimelineOrientation();
            range = data.getRange();
        }
        int bottomPos = 0;
        int topPos = 0;
        // Every orientation keeps the span inside the paint rectangle, so x=100 and width=10 cover
        // 100 to 109. Any other orientation leaves both positions at zero, and nothing is drawn.
        if ((theOrientation == 0) || (theOrientation == 1)) {
            bottomPos = x;
            topPos = x + width;
        }
        else if ((theOrientation == 2) || (theOrientation == 3)) {
            bottomPos = y;
            topPos = y + height;
        }
        Color lowRangeColor = null;
        int[] rangePts = null;

        if ((range != null) && range.isVisible()) {
            rangePts = new int[2];
            // The manager turns times into pixel positions, and the cast drops any fraction.
            rangePts[0] = (int) range.getManager().getPosition(range.getStartingTime());
            rangePts[1] = (int) range.getManager().getPosition(range.getEndingTime());
            lowRangeColor = range.getRangeColor(paintColor);
        }
        // Bit 1 of the paint state marks a disabled paint. Both the plain and the range colors are
        // then dimmed.
        boolean enabled = ((context.getPaintState() & 1) == 0);

        if (!enabled) {
            paintColor = ColorUtils.getDisabledColor(paintColor);

            if (rangePts != null)
                lowRangeColor = ColorUtils.getDisabledColor(lowRangeColor);
        }
        // One line is drawn per pixel of the span. A pixel counts as inside the range when it lies
        // between both ends inclusive, so a range from 20 to 22 shades three lines.
        for (int i = 0; i < topPos - bottomPos; i++) {
            if ((rangePts != null) && ((bottomPos + i) >= rangePts[0]) && ((bottomPos + i) <=rangePts[1])) {
                graphics.setColor(lowRangeColor);
            }
            else
                graphics.setColor(paintColor);

            // Orientations 0 and 1 draw vertical lines the full height. Orientations 2 and 3 draw
            // horizontal lines the full width.
            if ((theOrientation == 0) || (theOrientation == 1))
                graphics.drawLine(bottomPos + i, y, bottomPos + i, y + height - 1);
            else
                graphics.drawLine(x, bottomPos + i, x + width - 1, bottomPos + i);
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                            Methods Implementing Painter Interface
    // ---------------------------------------------------------------------------------------------

    public Dimension getMinimumSize(PaintContext context) {
        return new Dimension(0, 0);
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
