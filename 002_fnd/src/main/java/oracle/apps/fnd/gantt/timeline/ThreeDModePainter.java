package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This class implements the "ThreeDModePainter" data painting interface.
 * The spanning look draws a bordered cell with an ending tick on its right
 * edge; the precise look draws only the top and bottom edges and paints
 * the ending tick and label only when the mode matches the ending tick
 * grouping.
 *
 * This implementation performs the following operations:
 * <UL>
 * <LI>Gets the paint data from the PaintContext and determines if printing
 *     is occuring.</LI>
 * <LI>Gets the starting and ending time of the area for which painting is
 *     occuring from the paint data.</LI>
 * <LI>Sets up color information for shadows, etc.</LI>
 * <LI>Gets the individual pieces of time information to display from the
 *     mode (if it exists).</LI>
 * <UL>
 *   <LI>If there is no mode, then hard-coded placeholder text is used
 *       for labels.</LI>
 *   <LI>If this painter is in spanning look, minor labels are centered
 *       over the entire region</LI>
 *   <LI>If this painter is in precise look, minor labels are painted
 *       at the ending tick of the region.</LI>
 * </UL>
 *
 * </UL>
 */


public class ThreeDModePainter extends AbstractPainter
{
  public static final String RCS_ID =
    "$Header: ThreeDModePainter.java 120.1 2006/09/21 05:35:16 rsmith ship $";
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");
  public static final String SPANNING = "Spanning look";
  public static final String PRECISE  = "Precise look";
  private String _look;
  /**
   * Keeps one lazily created instance per look, shared by every caller.
   */
  private static ThreeDModePainter _spanning, _precise;
  /**
   * This is per-instance state on a shared instance. setEllipses changes the marker for everyone
   * using that look.
   */
  private String ellipses = "...";


  /**
   * Constructs the painter with the specified look
   * @param  look  one of SPANNING or PRECISE
   */
  protected ThreeDModePainter(String look)
  {
     _look = look;
  }



  public static ThreeDModePainter getInstance(String look)
  {
    // The look is compared by identity. Anything other than the SPANNING constant, including null,
    // gets the precise instance.
    if (look == SPANNING)
      {
        if (_spanning == null)
        {
          _spanning = new ThreeDModePainter(SPANNING);
        }
        return _spanning;
      }
    else
      {
        if (_precise == null)
        {
          _precise = new ThreeDModePainter(PRECISE);
        }
        return _precise;
      }

  }


  /**
   * Provides a configurable height for the precise look
   */
  protected int getPreciseTickHeight()
  {
    // This is the pixel height of the ending tick in precise look. getMinimumSize also adds it to
    // the label height.
    return 4;
  }



  /**
   * Paints a region of time.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int w, int h)
  {
    int             width         = 0;  //in which to draw label
    // With no paint data, this stays at MAX_VALUE. The clamping checks against the timeline width
    // in the spanning and left-to-right major branches then never fire.
    int             timelineWidth = Integer.MAX_VALUE;  //the absolute width of timeline
    Color           _bg           = context.getPaintBackground();
    long            time          = System.currentTimeMillis();
    long            _starting     = time;
    // Without data, the window is one day from now: 24*3600*1000 = 86,400,000 ms.
    long            _ending       = _starting + 24*3600*1000L;
    int             endingTickWidth = 1;
    boolean         drawTick      = false;
    Color           tickColor     = Color.black;
    boolean         major         = false;
    boolean         printing      = false;
    Range           _range        = null;
    Painter         ejP           = null;  //ending tick painter
    Mode            _mode         = null;
    ModePainterProperties
                    data =
                      (ModePainterProperties) context.getPaintData(
                        "Painter Properties");

    if (data != null)
    {
      _mode = data.getMode();
      _starting = data.getModeStartingTime();
      _ending = data.getModeEndingTime();

      major = data.isMajor();
      timelineWidth = data.getTimeline().getSize().width;

      int orientation = data.getTimelineOrientation();
      int direction   = data.getTickDirection();
      printing = data.isPrinting();

      _range = data.getRange();
      endingTickWidth = data.getEndingTickWidth();
      // This compares Mode objects by identity. In precise look, the tick and label appear only
      // for the mode that is the ending tick grouping.
      drawTick = (data.getEndingTickGrouping() == _mode);
      ejP = data.getEndingTickPainter();

    }


    String _look = this._look;
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    // The baseline is one pixel below the maximum ascent, so tall glyphs clear the top edge line.
    int fm_ascent  = fm.getMaxAscent() + 1;
    if(_look == SPANNING){
      // In spanning look, the tick fills the rightmost endingTickWidth pixels, and w shrinks so
      // the border and label stay left of it. For example, with x=0, w=100 and a tick width of 2,
      // the tick covers 98..99 and the cell becomes 98 wide.
      if (ejP != null)
        ejP.paint(context, g, x+w-endingTickWidth, y, endingTickWidth, h);
      w -= endingTickWidth;    }
    else if(drawTick){
      // In precise look, the tick sits in the bottom getPreciseTickHeight() pixels and w is not
      // reduced.
      ejP.paint(context, g, x+w-endingTickWidth, y+h-getPreciseTickHeight(), endingTickWidth, getPreciseTickHeight());
    }

    // These are the inclusive last pixel column and row of the cell.
    int x2 = x+w-1;
    int y2 = y+h-1;

    int range_x1 = 0;
    int range_x2 = 0;
    boolean rangeShowing = false; //do we need to highlight this time range?

    if ((_range != null) && _range.isVisible())
    {
      rangeShowing = true;
      range_x1 = (int) _range.getManager().getPosition(_range.getStartingTime());
      range_x2 = (int) _range.getManager().getPosition(_range.getEndingTime());

      /* Only do the range if it's showing -- clip to bounds */
      range_x1 = Math.max(x, range_x1);
      // The range is clipped to the cell. An empty or inverted result turns the highlight off.
      range_x2 = Math.min(x+w, range_x2);

	if (range_x2 <= range_x1)
        {
          rangeShowing = false;


        }
    }

    UIDefaults lnf = context.getPaintUIDefaults();
    Color     highlight = null;
    Color     shadow = null;

    // If either paint state bit in mask 5 is set, both colors derive from the background.
    // Highlight is the channel divided by 0.9, capped at 255; shadow is the channel times 0.9. For
    // example, red 200 becomes 222 and 180.
    if ((context.getPaintState() & 5) != 0)
    {
      double factor = .9D;

      Color bg = context.getPaintBackground();

      highlight = new Color(
                      Math.min((int) (bg.getRed() * (1.0D / factor)), 255),
                      Math.min((int) (bg.getGreen() * (1.0D / factor)), 255),
                      Math.min((int) (bg.getBlue() * (1.0D / factor)), 255));

      bg = context.getPaintBackground();

      shadow = new Color(Math.max((int) (bg.getRed() * factor), 0),
                         Math.max((int) (bg.getGreen() * factor), 0),
                         Math.max((int) (bg.getBlue() * factor), 0));
    }else{
    	shadow = new Color(158, 193, 223);
    	highlight = context.getPaintBackground().brighter();
      }
    // When printing, only the shadow edges are drawn and the range is not highlighted.
    if (printing == false)
    {
      g.setColor(highlight);

      g.drawLine(x, y, x2, y);

	if (_look == SPANNING)
          g.drawLine(x, y, x, y2);
      g.setColor(shadow);

      g.drawLine(x, y2, x2, y2);
      if (_look == SPANNING)
        g.drawLine(x2, y, x2, y2);

      // The range colors are drawn after the base edges so they overwrite them inside the range.
      // Side edges are recolored only if the range reaches that side of the cell.
      if (rangeShowing)
      {
         g.setColor(_range.getRangeColor(highlight));
         g.drawLine(range_x1, y, range_x2, y);

         if (_look == SPANNING && range_x1 <= x)
           g.drawLine(x, y, x, y2);

         g.setColor(_range.getRangeColor(shadow));
         g.drawLine(range_x1, y2, range_x2, y2);

         if (_look == SPANNING && range_x2 >= x2)
           g.drawLine(x2, y, x2, y2);
      }
    }
  else
    {
      g.setColor(shadow);

      g.drawLine(x, y2, x2, y2);
      if (_look == SPANNING)
        g.drawLine(x2, y, x2, y2);
    }

    // In precise look, a cell without an ending tick gets no label.
    if ((!drawTick) && _look == PRECISE)
      return;

    /* Now draw the string based on what fits ... */
    String            text      = null;
    String            long_s    = null, text_s = null, num_s = null;
    int               long_w    = 0,    text_w = 0,    num_w = 0;
    long              longlabelclicked = 0;

    // Spanning labels name the start of the cell. Precise labels sit at the ending tick, so they
    // name the end time.
    if (_look == SPANNING)
    {
      longlabelclicked = _starting;      
    }
    else
    {
      longlabelclicked = _ending;
    }

    if (_mode == null)
    {
      long_s  = "A full date goes here";
      text_s  = "Date";
      num_s   = "*";
    }
    else
    {
      long_s  = major ? _mode.getMajorLongString(longlabelclicked) :
        _mode.getMinorLongString(longlabelclicked);

      text_s  = major ? _mode.getMajorTextAbbrevString(longlabelclicked) :
                       _mode.getMinorTextAbbrevString(longlabelclicked);

      num_s   = major ? _mode.getMajorNumAbbrevString(longlabelclicked) :
                       _mode.getMinorNumAbbrevString(longlabelclicked);
    
    }

    long_w  = fm.stringWidth(long_s);
    text_w  = fm.stringWidth(text_s);
    num_w   = fm.stringWidth(num_s);

    // Picks the longest form that fits with 4 pixels to spare; the comparison is strict. If none
    // fits, "." is drawn.
    if ((long_w + 4) < w)
    {
      text  = long_s;
      width = long_w;
    }
    else if ((text_w + 4) < w)
    {
      text  = text_s;
      width = text_w;
    }
    else if ((num_w + 4) < w)
    {
      text  = num_s;
      width = num_w;
    }
    else
    {
      text  = ".";
      width = fm.stringWidth(text);
    }

    // Reading direction 1 is treated as right-to-left.
    boolean rtl = context.getReadingDirection() == 1;

    int ellipseswidth = fm.stringWidth(ellipses);
    if (major)
      {
        // Major labels need room for the text, the ellipses and 10 pixels before they are pinned
        // near an edge. Otherwise they go 3 pixels inside the left edge for right-to-left, or
        // right-aligned 3 pixels from the right edge.
        if((w > ellipseswidth + width + 10) && (x<0) && rtl)
            {
                x = Math.min(3, x + w - 3 - ellipseswidth - width);
                text = ellipses + text;

            }
	else if ((w > ellipseswidth + width + 10) && x < (0+ellipseswidth) && rtl)
	    {
		x = Math.min(3 + ellipseswidth, x + w - 3 - ellipseswidth-width );

	    }
          else if((w > ellipseswidth + width + 10) && (x + w) > (0 + timelineWidth) && !rtl)
            	{
            	 x = Math.max((timelineWidth) - 3 - width-ellipseswidth, x + 3);
		if(rtl)
            	    text = ellipses + text;
		else
		   text = text + ellipses;
            }
	    else if((w > ellipseswidth + width + 10) && ((x + w) > (0 -ellipseswidth + timelineWidth)) && !rtl)
	    {
		x = Math.min((timelineWidth)-ellipseswidth - 3 - width, x + w - 3 - width);
	    }
          else
            x = rtl ? x + 3 : x + w - 3 - width;
    }
    else if (_look == SPANNING)
      {
          // Spanning minor labels are centered. For example, w=100, width=40 and x=10 give
          // xStart=40.
          int xStart=(w - width) / 2 + x;
          // This applies only when the cell is at least as wide as the timeline. A label that
          // would start inside the left margin is pinned and prefixed with ellipses; one running
          // past the right end is pinned and suffixed.
          if ((w >= timelineWidth) && (xStart < (ellipseswidth + 3)))
          {              
	      xStart = Math.min(3, x + w - width- ellipseswidth-3);
            text = ellipses + text;
          }
          else if ((w >= timelineWidth) &&
                   (xStart > ((timelineWidth) - ellipseswidth - width - 3)))
          {
            xStart = Math.max((timelineWidth) - ellipseswidth - width - 3,
                              x + 3);
		text = text + ellipses;
          }
        x = xStart;
      }
    else
    {
        // Precise look: center the label on the left edge of the ending tick
        x = w + x - (endingTickWidth + width / 2);
    }

    // Draw the text itself
     _drawLabel(g, context, text, x, y + fm_ascent);


  }


  /**
   * Draws an individual label for the modegroup.
   */
  protected void _drawLabel(Graphics g, PaintContext context,
                            String text,int x, int y)
  {
    UIDefaults    lnf = context.getPaintUIDefaults();

    g.setFont(context.getPaintFont());
    // If paint state bit 1 is set, an embossed copy is drawn one pixel down-right first, then the
    // inactive text on top.
    if ((context.getPaintState() & 1)
        != 0)
    {
        g.setColor(lnf.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
        g.drawString(text, x + 1, y + 1);
        g.setColor(lnf.getColor(LookAndFeel.CONTROL_INACTIVE_TEXT));
    }
    else
    {
        /* Set the text to dark gray and not black */
        g.setColor(new Color(60, 60, 60));
    }

    g.drawString(text, x, y);
  }

  /**
   * Gets the minimum size. Only horizontal timelines get a non-zero height.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    ModePainterProperties data = (ModePainterProperties) context.getPaintData("Painter Properties");
    int orientation = 0;
    if (data != null)
      {
	orientation = data.getTimelineOrientation();
      }

    String _look = this._look;
    FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    int height = 0;
    // Only horizontal timelines get a height; vertical ones report 0. With no paint data, the
    // orientation is 0, which is LEFT_TO_RIGHT.
    if (orientation == TickPainterProperties.LEFT_TO_RIGHT || (orientation == TickPainterProperties.RIGHT_TO_LEFT))
      {

	int fmAscent = fm.getMaxAscent() + 1;

	// Spanning always adds 4 pixels. Overriding getPreciseTickHeight changes only the precise
	// height.
	height = fm.getHeight() +
	  ((_look == "Precise look") ? getPreciseTickHeight() : 4);
      }

    return new Dimension(0, height);
  }



  /**
   * Gets the preferred size. Of course, this is exactly the same as the min ...
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  /**
   * Allow customization of the ellipses string used 
   */
  public void setEllipses(String s)
  {
    // The change takes effect on the next paint of every cell using this shared instance.
    ellipses = s;
  }


  public String getEllipses()
  {
    return ellipses;
  }

  /**
   * Only the precise look is transparent.
   */
  public boolean isTransparent(PaintContext context)
  {
      String _look = this._look;
      if (_look == PRECISE)
        return true;
    
    return false;
  }

}
