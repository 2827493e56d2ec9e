package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkableRegion;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * DefaultLinkLayout is the default implementation of {@link TimeBrowserLinkLayout}
 * which simply lays out a line between the source and destination points. The
 * source and destination regions are used to calculate the actual position of
 * the link's endpoints whenever the regions move. <br><br>
 */

public class DefaultLinkLayout extends TimeBrowserLinkLayout
{
  // for use in revision control
  public final static String RCS_ID =
    "$Header: DefaultLinkLayout.java 120.0 2005/05/07 09:35:10 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * Complete bounds of each region as of the last layout. relayout() compares them with the
   * current bounds to decide whether the endpoints must be recomputed. A null value here means
   * that relayout() never skips.
   */
  private Rectangle2D sourceBounds;
  private Rectangle2D destinationBounds;

  /**
   * Each coordinate has a code. -1 means the value is absolute. Any other code is resolved in
   * _layout(), and only when the same axis of the other end is absolute.
   */
  private double sourceX;
  private int sourceXUnknown;
  private double sourceY;
  private int sourceYUnknown;
  private double destinationX;
  private int destinationXUnknown;
  private double destinationY;
  private int destinationYUnknown;


  /**
   * The outsets widen the bounds beyond the line's own extent. scale() keeps them at a fixed size
   * rather than scaling them.
   */
  private double outsetLeft;
  private double outsetTop;
  private double outsetRight;
  private double outsetBottom;


  /**
   * The endpoints produced by _layout(), in source-to-destination direction, before the bounds are
   * normalized.
   */
  private double x1;
  private double y1;
  private double x2;
  private double y2;


  /**
   * Same as the full constructor, except with outsets of 0
   *
   * @param linkObject the object for which this object provides layout
   * @param source the source object
   * @param destination the destination object
   * @param root the root of this link
   * @param sourceX the X value of the source point
   * @param sourceXUnknown how sourceX is to be interpreted; -1 if it is absolute
   * @param sourceY the Y value of the source point
   * @param sourceYUnknown how sourceY is to be interpreted; -1 if it is absolute
   * @param destinationX the X value of the destination point
   * @param destinationXUnknown how destinationX is to be interpreted; -1 if it is absolute
   * @param destinationY the Y value of the destination point
   * @param destinationYUnknown how destinationY is to be interpreted; -1 if it is absolute
   */
  public DefaultLinkLayout(
    TimeBrowserLinkObject    linkObject,
    TimeBrowserLinkableRegion source,
    TimeBrowserLinkableRegion destination,
    TimeBrowserLinkRoot      root,
    double                   sourceX,
    int                      sourceXUnknown,
    double                   sourceY,
    int                      sourceYUnknown,
    double                   destinationX,
    int                      destinationXUnknown,
    double                   destinationY,
    int                      destinationYUnknown)
  {
    this(linkObject, source, destination,
         root,
         sourceX, sourceXUnknown, sourceY, sourceYUnknown,
         destinationX, destinationXUnknown, destinationY, destinationYUnknown,
         0.0, 0.0, 0.0, 0.0);
  }


  /**
   * Creates a new DefaultLinkLayout.
   *
   * @param linkObject the object for which this object provides layout
   * @param source the source object
   * @param destination the destination object
   * @param root the root of this link
   * @param sourceX the X value of the source point
   * @param sourceXUnknown how sourceX is to be interpreted; -1 if it is absolute
   * @param sourceY the Y value of the source point
   * @param sourceYUnknown how sourceY is to be interpreted; -1 if it is absolute
   * @param destinationX the X value of the destination point
   * @param destinationXUnknown how destinationX is to be interpreted; -1 if it is absolute
   * @param destinationY the Y value of the destination point
   * @param destinationYUnknown how destinationY is to be interpreted; -1 if it is absolute
   * @param outsetLeft the "outset" from the left (which can be thought of as the radius
   * of the valid portion of the links area)
   * @param outsetTop the "outset" from the top
   * @param outsetRight the "outset" from the right
   * @param outsetBottom the "outset" from the bottom
   */
  public DefaultLinkLayout(
    TimeBrowserLinkObject    linkObject,
    TimeBrowserLinkableRegion source,
    TimeBrowserLinkableRegion destination,
    TimeBrowserLinkRoot      root,
    double                   sourceX,
    int                      sourceXUnknown,
    double                   sourceY,
    int                      sourceYUnknown,
    double                   destinationX,
    int                      destinationXUnknown,
    double                   destinationY,
    int                      destinationYUnknown,
    double                   outsetLeft,
    double                   outsetTop,
    double                   outsetRight,
    double                   outsetBottom)
  {
    super(linkObject, source, destination, root);

    this.sourceX              = sourceX;
    this.sourceXUnknown       = sourceXUnknown;
    this.sourceY              = sourceY;
    this.sourceYUnknown       = sourceYUnknown;
    this.destinationX         = destinationX;
    this.destinationXUnknown  = destinationXUnknown;
    this.destinationY         = destinationY;
    this.destinationYUnknown  = destinationYUnknown;

    this.outsetLeft   = outsetLeft;
    this.outsetTop    = outsetTop;
    this.outsetRight  = outsetRight;
    this.outsetBottom = outsetBottom;


    // Capturing the bounds now lets the first relayout() return early if neither region has moved.
    // A null region leaves null here.
    sourceBounds =
      (source != null) ? source.getCompleteBounds() : null;
    destinationBounds =
      (destination != null) ? destination.getCompleteBounds() : null;

    // Lays out the link so that the endpoints and bounds are valid as soon as the object is
    // constructed.
    _layout();
  }



  /**
   * Scales only the bounds; x1..y2 are unchanged until the next _layout(). The outsets are
   * stripped before multiplying and added back afterwards, so they keep their size. Example: x=8,
   * outsetLeft=2, scaleX=2 gives (8+2)*2-2 = 18, not 16.
   */
  public void scale(
    double scaleX,
    double scaleY)
  {
    Rectangle2D currentBounds = getBounds();

    double currentX = currentBounds.getX();
    double currentY = currentBounds.getY();
    double currentRight = currentBounds.getRight();
    double currentBottom = currentBounds.getBottom();

    // First, remove outsets
    currentX        += outsetLeft;
    currentY        += outsetTop;
    currentRight    -= outsetRight;
    currentBottom   -= outsetBottom;

    double newX = currentX * scaleX;
    double newY = currentY * scaleY;
    double newRight = currentRight * scaleX;
    double newBottom = currentBottom * scaleY;

    // Re-add outsets
    newX        -= outsetLeft;
    newY        -= outsetTop;
    newRight    += outsetRight;
    newBottom   += outsetBottom;

    _setBounds(newX, newY, newRight - newX, newBottom - newY);
  }



  /**
   * Moves only the bounds; the endpoints x1..y2 are left as they are.
   */
  public void translate(
    double dx,
    double dy)
  {
    Rectangle2D currentBounds = getBounds();
    _setBounds(currentBounds.getX() + dx,         currentBounds.getY() + dy,
               currentBounds.getWidth(),          currentBounds.getHeight());
  }



  /**
   * Recomputes the absolute endpoints from the link object's fractional positions whenever either
   * region's complete bounds have changed, then lays out again.
   */
  public void relayout()
  {
    TimeBrowserLinkableRegion source = getSource();
    TimeBrowserLinkableRegion destination = getDestination();
    TimeBrowserLinkObject linkObject = getLinkObject();

    // See if any of the regions have moved
    if ((sourceBounds != null) &&
        (destinationBounds != null) &&
        sourceBounds.equals(source.getCompleteBounds()) &&
        destinationBounds.equals(destination.getCompleteBounds()))
      return;

    // Execution reaches this point when a region moved or a cached bounds value is null. The
    // bounds are refreshed before the recalculation, so if it throws, the previous point is kept.
    if (source != null)
    {
      sourceBounds = source.getCompleteBounds();
      try
      {
        // These values are fractions of the region's bounds, not pixels.
        double recalcSourceX = linkObject.getSourceX();
        double recalcSourceY = linkObject.getSourceY();
  
        // Example: a fraction of 0.5 with bounds x=100 and width=40 gives sourceX = 0.5*40+100 =
        // 120.
        sourceX = (recalcSourceX * sourceBounds.getWidth()) + sourceBounds.getX();
        sourceY = (recalcSourceY * sourceBounds.getHeight()) + sourceBounds.getY();
      }
      catch (ReferenceException ignore)
      {
      }
    }

    if (destination != null)
    {
      destinationBounds = destination.getCompleteBounds();
      try
      {
        double recalcDestinationX = linkObject.getDestinationX();
        double recalcDestinationY = linkObject.getDestinationY();
    
        destinationX = (recalcDestinationX * destinationBounds.getWidth()) + destinationBounds.getX();
        destinationY = (recalcDestinationY * destinationBounds.getHeight()) + destinationBounds.getY();
      }
      catch (ReferenceException ignore)
      {
      }
    }

    _layout();
  }


  public Point2D getLayoutSource()
  {
    return new Point2D.Double(x1, y1);
  }


  public Point2D getLayoutDestination()
  {
    return new Point2D.Double(x2, y2);
  }




  /**
   * Resolves each endpoint axis in turn. If the code is -1, the value is used as is. If the other
   * end is absolute, the code picks a position relative to it or off screen. If both ends are
   * non-absolute, the value is 0.
   */
  protected void _layout()
  {
    // Layout the source; an "unknown" code of -1 means the coordinate is absolute
    if (sourceXUnknown == -1)
    {
      x1 = sourceX;
    }
    else if (destinationXUnknown == -1)
    {
      // X codes: 3, and any unlisted code, copy the other end's X. 4 puts the point 10 pixels left
      // of 0. 5 puts it 10 pixels past the manager's width.
      if (sourceXUnknown == 3)
      {
        x1 = destinationX;
      }
      else if (sourceXUnknown == 4)
      {
        x1 = -10;
      }
      else if (sourceXUnknown == 5)
      {
        x1 = getRoot().getBrowser().getManager().getWidth() + 10;
      }
      else
        x1 = destinationX;
    }
    else
    {
      x1 = 0;
    }

    if (sourceYUnknown == -1)
    {
      y1 = sourceY;
    }
    else if (destinationYUnknown == -1)
    {
      // Y codes: 3, and any unlisted code, copy the other end's Y. 1 puts the point 10 above 0. 2
      // puts it 10 below the visible height.
      if (sourceYUnknown == 3)
      {
        y1 = destinationY;
      }
      else if (sourceYUnknown == 1)
      {
        y1 = -10;
      }
      else if (sourceYUnknown == 2)
      {
        TimeBrowser browser = getRoot().getBrowser();
        // Example: a height of 300 with top and bottom insets of 10 gives bottom = 280. With a
        // vertical scale of 2, y1 = 140+10 = 150.
        int bottom = browser.getSize().height - browser._getInsets().top - browser._getInsets().bottom;
        y1 = bottom / browser.getVerticalScale() + 10;
      }
      else
        y1 = destinationY;
    }
    else
    {
      y1 = 0;
    }

    // Lay out the destination
    if (destinationXUnknown == -1)
    {
      x2 = destinationX;
    }
    else if (sourceXUnknown == -1)
    {
      // Mirrors the source rules with the roles of source and destination swapped.
      if (destinationXUnknown == 3)
      {
        x2 = sourceX;
      }
      else if (destinationXUnknown == 4)
      {
        x2 = -10;
      }
      else if (destinationXUnknown == 5)
      {
        x2 = getRoot().getBrowser().getManager().getWidth() + 10;
      }
      else
        x2 = sourceX;
    }
    else
    {
      x2 = 0;
    }

    if (destinationYUnknown == -1)
    {
      y2 = destinationY;
    }
    else if (sourceYUnknown == -1)
    {
      if (destinationYUnknown == 3)
      {
        y2 = sourceY;
      }
      else if (destinationYUnknown == 1)
      {
        y2 = -10;
      }
      else if (destinationYUnknown == 2)
      {
        TimeBrowser browser = getRoot().getBrowser();
        int bottom = browser.getSize().height - browser._getInsets().top - browser._getInsets().bottom;
        y2 = bottom / browser.getVerticalScale() + 10;
      }
      else
        y2 = sourceY;
    }
    else
    {
      y2 = 0;
    }


    // Bounds need left <= right and top <= bottom. Swapping only these locals keeps x1..y2 in link
    // direction for getLayoutSource/getLayoutDestination.
    double left = x1;
    double right = x2;
    double top  = y1;
    double bottom = y2;

    // Handle the opposite directions by switching coordinates
    if (x2 < x1)
    {
      double temp = right;
      right = left;
      left = temp;
    }
    if (y2 < y1)
    {
      double temp = bottom;
      bottom = top;
      top = temp;
    }

    // Adjust the bounds layout to include the outsets.
    left      -= outsetLeft;
    top       -= outsetTop;
    right     += outsetRight;
    bottom    += outsetBottom;

    // The +1 gives a straight horizontal or vertical line a non-zero size. Example: x1 = x2 = 50
    // with no outsets gives a width of 1.
    _setBounds(left, top, right - left + 1, bottom - top + 1);
  }
}
