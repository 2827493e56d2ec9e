/*
 * Lays out and paints a link as a straight line between two endpoints, with an optional filled
 * arrowhead at the destination end. layout wraps all the region and endpoint arguments in a
 * DefaultLinkLayout, and paint needs that layout type back: it scales the layout's point
 * coordinates to pixels, picks a colour from which endpoints exist, draws the line through the
 * overridable drawLine, then rotates the arrowhead shape to the line's angle. One shared instance
 * is handed out by getInstance.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkableRegion;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.ewt.painter.PaintContext;

public class SimpleLinkPainter implements TimeBrowserLinkPainter
{
  public static final String RCS_ID      = "$Header: SimpleLinkPainter.java 120.0 2005/05/07 09:35:36 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  public TimeBrowserLinkLayout layout(TimeBrowserLinkObject link,
                                      TimeBrowserLinkRoot root,
                                      TimeBrowserLinkableRegion source,
                                      TimeBrowserLinkableRegion destination,
                                      double sOriginX,
                                      int sOriginA,
                                      double sEndpointX,
                                      int sEndpointA,
                                      double dOriginX,
                                      int dOriginA,
                                      double dEndpointX,
                                      int dEndpointA)
    throws ReferenceException
  {
    // The constructor takes source and destination before root, which is not the order this method
    // receives them in.
    return new DefaultLinkLayout(link,
                                 source, destination,
                                 root,
                                 sOriginX, sOriginA,
                                 sEndpointX, sEndpointA,
                                 dOriginX, dOriginA,
                                 dEndpointX, dEndpointA);
  }
  
  /**
   * Always reports a miss, so links painted here are never hit by the mouse.
   */
  public boolean hitTest(TimeBrowserLinkLayout layout, double x, double y)
  {
    return false;
  }


  public void paint(PaintContext a,
                    Graphics g,
                    TimeBrowserLinkLayout layout,
                    double pixelsPerPointX,
                    double pixelsPerPointY)
  {
    Color oldColor = g.getColor();
    // Precondition: the layout must have come from layout above, or this cast throws
    // ClassCastException.
    DefaultLinkLayout defaultLayout = (DefaultLinkLayout) layout;
    Color baseColor = a.getPaintForeground();

    if (baseColor == null)
      baseColor = oldColor;

    int state = a.getPaintState();

    // Assumes the paint data is a SimpleLinkProperties
    SimpleLinkProperties painterProperties =
      (SimpleLinkProperties) a.getPaintData("Painter Properties");

    boolean isHintable = painterProperties == null ? false : painterProperties.isHintable();
    // Properties are optional. Without them the shared default arrowhead is used; properties that
    // return a null arrowhead turn the head off.
    Polygon arrowHead = painterProperties == null ? SimpleLinkProperties.DEFAULT_ARROWHEAD : painterProperties.getArrowhead();

    // Convert the bounds into pixels
    Rectangle2D dbounds = defaultLayout.getBounds();
    // Point units become pixels by scaling each axis separately, e.g. x 2.5 at 4 pixels per point
    // gives 10.
    Rectangle2D adjustedBounds = 
      new Rectangle2D.Double(dbounds.getX() * pixelsPerPointX,
                             dbounds.getY() * pixelsPerPointY,
                             dbounds.getWidth() * pixelsPerPointX,
                             dbounds.getHeight() * pixelsPerPointY);
    

    // Convert the pixel bounds into an integer rectangle
    Rectangle bounds =
      new Rectangle((int) adjustedBounds.getX(), (int) adjustedBounds.getY(),
                    (int) adjustedBounds.getWidth(), (int) adjustedBounds.getHeight());

    int originx = bounds.x;
    int originy = bounds.y;
    int width = bounds.width;
    int height = bounds.height;

    // Provide the line information
    Point2D sourcePoint = defaultLayout.getLayoutSource();
    Point2D destinationPoint = defaultLayout.getLayoutDestination();

    // Convert the endpoints of the line into pixels
    int x1 = (int) (sourcePoint.getX() * pixelsPerPointX);
    // The cast truncates toward zero, so 10.9 pixels becomes 10.
    int y1 = (int) (sourcePoint.getY() * pixelsPerPointY);
    int x2 = (int) (destinationPoint.getX() * pixelsPerPointX);
    int y2 = (int) (destinationPoint.getY() * pixelsPerPointY);

    // Use red for a missing source and yellow for a missing destination.
    if (defaultLayout.getSource() == null)
      g.setColor(Color.red);
    else if (defaultLayout.getDestination() == null)
      g.setColor(Color.yellow);
    else
      g.setColor(a.getPaintForeground());

    // Paint a line to represent the link
    drawLine(g, painterProperties, x1, y1, x2, y2);

    // Only a null arrowhead skips this block; the line above is drawn either way.
    if (arrowHead != null)
    {
      Polygon rotated = new Polygon();
      // The angle of the line runs from source to destination. With the default head (-6,-3),
      // (-6,3), (0,0), a line heading right keeps those points. A line heading down, at angle
      // pi/2, maps (x, y) to (-y, x), which gives (3,-6), (-3,-6), (0,0).
      double slope = Math.atan2((double) (y2 - y1), (double) (x2 - x1));
      int count = arrowHead.npoints;
  
      for (int i = 0; i < count; i++)
      {
        rotated.addPoint(
                         (int)(arrowHead.xpoints[i] * Math.cos(slope) -
                               arrowHead.ypoints[i] * Math.sin(slope)),
                         (int)(arrowHead.xpoints[i] * Math.sin(slope) +
                               arrowHead.ypoints[i] * Math.cos(slope)));
      }
  
      // The head's (0,0) point sits on the destination. The downward example ending at (0,10)
      // fills (3,4), (-3,4), (0,10).
      rotated.translate(x2, y2);
      g.fillPolygon(rotated);
    }
  }

  /**
   * Hook for subclasses that draw a styled line. They get the properties, which may be null. This
   * version draws a plain segment and ignores them.
   */
  protected void drawLine(Graphics g,
                          SimpleLinkProperties painterProperties,
                          int x1,
                          int y1,
                          int x2,
                          int y2)
  {
    g.drawLine(x1, y1, x2, y2);
  }

  /**
   * The instance is created on the first call and returned on every call after.
   */
  public static TimeBrowserLinkPainter getInstance()
  {
    if (_instance == null)
      _instance = new SimpleLinkPainter();
    
    return _instance;
  }

  /**
   * Protected, so subclasses can still be built while other callers go through getInstance.
   */
  protected SimpleLinkPainter()
  {
  }
  
  private static TimeBrowserLinkPainter _instance;
}
