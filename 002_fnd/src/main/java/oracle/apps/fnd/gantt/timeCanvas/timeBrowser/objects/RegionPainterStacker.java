package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A painter that paints a default painter over the full bounds and a
 * passthrough painter within a sub-region of those bounds.
 */
public class RegionPainterStacker extends AbstractPainter
{
  public static final String RCS_ID      = "$Header: RegionPainterStacker.java 120.0 2005/05/07 09:35:35 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  private int _mode;
  private double _x1;
  private double _y1;
  private double _x2;
  private double _y2;

  private Painter _passthrough;
  private Painter _default;

  /**
   * Paints in Insets mode, subtracting the coordinates from the
   * bounds of the rectangle.
   */
  static public final int INSETS = 0;

  /**
   * Paints in RelativeLocated mode, taking the coordinates multipled
   * by the height/width of the bounding rectangle.
   */
  static public final int RELATIVE_LOCATED = 1;

  /**
   * Paints in RelativeCorner mode, taking x1/y1 as offsets by
   * multiplying by the height/width of the bounding rectangle.  x2/y2
   * are taken as the height/width of the painted rectangle.
   */
  static public final int RELATIVE_CORNER = 2;

  /**
   * Accepts the painters that will be used.
   */
  public RegionPainterStacker(Painter passthrough, Painter defaultPainter)
  {
    _passthrough = passthrough;
    _default = defaultPainter;
  }

  /**
   * Accepts the painters that will be used, the mode and the required
   * parameters.
   */
  public RegionPainterStacker(Painter passthrough, Painter defaultPainter, int mode, double x1, double y1, double x2, double y2)
  {
    _passthrough = passthrough;
    _default = defaultPainter;
    _mode = mode;
    setLimitingRectangle(x1, y1, x2, y2);
  }

  public void paint(PaintContext a,
		    Graphics g,
		    int x,
		    int y,
		    int width,
		    int height)
  {
    // Determine the bounds of the outside
    Rectangle outside = new Rectangle(x, y, width, height);
    
    // Get an inside from that
    Rectangle inside = _getInside(outside);

    // The default painter goes first so the passthrough painter is drawn on top of it within the
    // sub-region.
    if (_default != null)
      _default.paint(a, g, x, y, width, height);

    // Paint into it
    if (_passthrough != null)
      _passthrough.paint(a, g, inside.x + x, inside.y + y, inside.width, inside.height);
  }

  /**
   * The result is relative to the outside rectangle's origin; only its width and height are read,
   * and paint adds x and y afterwards.
   */
  private Rectangle _getInside(Rectangle outside)
  {
    Rectangle inside;
    int width = outside.width;
    int height = outside.height;

    // Handle the three modes of operation
    if (_mode == INSETS)
    {
      int negX = (int) getX1();
      int negY = (int) getY1();
      // x2 and y2 are right and bottom insets. For example, width 100 with x1 5 and x2 10 gives x
      // 5 and width 85.
      int negX2 = width - (int) getX2();
      int negY2 = height - (int) getY2();

      inside = new Rectangle(negX, negY, negX2 - negX, negY2 - negY);
    }
    else if (_mode == RELATIVE_CORNER)
    {
      int negX = (int) (width * getX1());
      int negY = (int) (height * getY1());

      int negWidth = (int) getX2();
      int negHeight = (int) getY2();

      // A negative size extends up or left from the offset point. For example, width 200, x1 0.5
      // and x2 -30 give x 70 and width 30.
      if (negWidth < 0)
      {
        negX = negX + (negWidth);
        negWidth = -negWidth;
      }
      
      if (negHeight < 0)
      {
        negY = negY + (negHeight);
        negHeight = -negHeight;
      }
      
      inside = new Rectangle(negX, negY, negWidth, negHeight);
    }
    else
    {
      int negX = (int) (width * getX1());
      int negY = (int) (height * getY1());
      int negX2 = (int) (width * getX2());
      int negY2 = (int) (height * getY2());

      inside = new Rectangle(negX, negY, negX2 - negX, negY2 - negY);
    }

    return inside;
  }

  /**
   * Get the minimum size the painter could go.  This returns zero,
   * but doesn't really mean that this is the minimum size, you just
   * can't calculate it.
   */
  public Dimension getMinimumSize(PaintContext a)
  {
    return new Dimension(0, 0);
  }

  public int getMode()
  {
    return _mode;
  }

  public void setMode(int mode)
  {
    _mode = mode;
  }

  public double getX1()
  {
    return _x1;
  }

  public double getY1()
  {
    return _y1;
  }

  public double getX2()
  {
    return _x2;
  }

  public double getY2()
  {
    return _y2;
  }

  public void setLimitingRectangle(double x1, double y1, double x2, double y2)
  {
    _x1 = x1;
    _x2 = x2;
    _y1 = y1;
    _y2 = y2;
  }

  public boolean isTransparent(PaintContext a)
  {
    // This is reported transparent whatever the two painters are.
    return true;
  }
}
