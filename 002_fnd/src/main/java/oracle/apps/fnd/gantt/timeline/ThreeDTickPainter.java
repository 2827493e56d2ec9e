package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * This class implements the "Painter" data painting interface by
 * drawing a run of lines along the timeline direction: the first half
 * in a light color and the second half in a dark color.  By default,
 * the paint foreground color is used as the base for both colors.
 * Inside a visible range the range colors are used instead.
 *
 */


public class ThreeDTickPainter extends AbstractPainter
{
  public static final String RCS_ID =
    "$Header: ThreeDTickPainter.java 120.0 2005/05/07 09:36:14 devbuild ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  /**
   * When null, the paint foreground is used at paint time.
   */
  private Color _color;
  private Color _shadow;


  /**
   *  Construct the painter with the default colors.
   */
  public ThreeDTickPainter()
  {
  }


  /**
   *  Construct the painter with the specified color.
   */
  public ThreeDTickPainter(Color color)
  {
    _color = color;
  }


  /**
   *  Construct the painter with the specified colors.
   */
  public ThreeDTickPainter(Color color, Color shadow)
  {
    _color = color;
    _shadow = shadow;
  }


  /**
   *  Paints the painter within a rectangle specified by
   *  (x, y, w, h) using the graphics context and bean
   *  context specified.
   */
  public void paint(PaintContext context,
                    Graphics g, int x, int y, int w, int h)
  {
    // Stash relevant values from data here
		TickPainterProperties data = (TickPainterProperties)
                                   context.getPaintData("Painter Properties");
    // Defaults
    int orientation = TickPainterProperties.LEFT_TO_RIGHT;
    Color color     = (_color == null)  ? context.getPaintForeground() : _color;
		// With an explicit shadow, the light half uses _color itself and the dark half uses the
		// shadow. Otherwise both halves derive from the base color.
		Color lightthreedcolor = (_shadow == null) ?
                             ColorUtils.getThreeDHighlightColor(color) : _color;
		Color darkthreedcolor = (_shadow == null) ? color.darker() : _shadow;
    Range range = null;

    if (data != null)
    {
      orientation = data.getTimelineOrientation();
      range = data.getRange();
    }

    // Set endpoints depending on orientation
    int start, end;
    // start and end run along the timeline axis. For right-to-left and bottom-to-top, the run also
    // covers the paint rectangle. For example, x=50 and w=4 give columns 50..53.
    if ((orientation == TickPainterProperties.LEFT_TO_RIGHT) ||
        (orientation == TickPainterProperties.RIGHT_TO_LEFT))
    {
      start = x;
      end = start + w;
    }
    else if ((orientation == TickPainterProperties.TOP_TO_BOTTOM) ||
             (orientation == TickPainterProperties.BOTTOM_TO_TOP))
    {
      start = y;
      end = start + h;
    }
    else
    {
      // For an unknown orientation, the run is empty and nothing is drawn.
      start = end = 0;
    }

    // Set up range-specific information if this range is visible only
   Color rl = null; // range lighter color
		Color rd = null; // range darker color
		int[] rangecoord = null;
		if (range != null && range.isVisible())
		{
       rangecoord = new int[2];
			 // Range bounds are truncated to int and compared with start+i, with both ends
			 // inclusive.
			 rangecoord[0] = (int) range.getManager().getPosition(
                                   range.getStartingTime());
       rangecoord[1] = (int) range.getManager().getPosition(
                                   range.getEndingTime());
			 rl = range.getRangeColor(lightthreedcolor);
			 rd = range.getRangeColor(darkthreedcolor);
    }

    // Grays/disables if context dictates
		if ((context.getPaintState() & 1) != 0)
    {
			 // This applies when paint state bit 1 is set. Range colors are converted only when
			 // the range is visible, since rl and rd are null otherwise.
			 lightthreedcolor = ColorUtils.getDisabledColor(lightthreedcolor);
			 darkthreedcolor = ColorUtils.getDisabledColor(darkthreedcolor);
			 if (rangecoord != null)
			 {
				 rl = ColorUtils.getDisabledColor(rl);
				 rd = ColorUtils.getDisabledColor(rd);
			 }
    }

    // Just paint line-by-line along the timeline direction
		for (int i = 0; i < end - start; i++)
    {
      // The first half of the run is light. For a length of 5, lines 0..2 are light and lines 3..4
      // are dark.
      boolean drawLight = ((i * 2) < (end - start));
			if (rangecoord != null && (start + i >= rangecoord[0] && start + i <= rangecoord[1]))
				g.setColor((drawLight ? rl : rd));
			else
				g.setColor((drawLight ? lightthreedcolor : darkthreedcolor));

      if ((orientation == TickPainterProperties.LEFT_TO_RIGHT) ||
          (orientation == TickPainterProperties.RIGHT_TO_LEFT))
      {
        // Horizontal timelines draw full-height vertical lines. Vertical timelines draw full-width
        // horizontal lines.
        g.drawLine(start + i, y, start + i, y + h - 1);
      } else {
        g.drawLine(x, start + i, x + w - 1, start + i);
      }
    }

  }


  /**
   *  Answer the minimum size required by this painter given the
   *  specified PaintContext.
   *  @param  context  the PaintContext to interrogate to determine what
   *          size is required such as the paint data, font or image
   *          observer
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    // This painter asks for no space, so the caller decides its size.
    return new Dimension(0, 0);
  }
}
