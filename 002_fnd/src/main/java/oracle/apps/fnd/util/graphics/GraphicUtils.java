/*
 * Static rectangle arithmetic on raw double coordinates: a point test with half-open edges, and a
 * union that builds its result in a fresh rectangle.
 */
package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * Rectangle helpers working on plain coordinates.
 */
public class GraphicUtils
{
  private GraphicUtils()
  {
  }

  /**
   * True when the point (px, py) lies in the rectangle at (x, y) of the given width and height.
   * The left and top edges are inside, the right and bottom edges outside.
   */
  public static boolean contains(double x, double y, double width, double height,
                                 double px, double py)
  {
    // A zero or negative width or height contains no point. Example: x=0 with width=10 contains
    // px=0 and px=9.9 but not px=10.
    return (width > 0) && (height > 0) &&
           (px >= x) && (py >= y) && (px < x + width) && (py < y + height);
  }

  /**
   * Returns a new rectangle covering both the given rectangle and the rectangle at (x, y) of
   * the given width and height. The given rectangle is not changed.
   */
  public static Rectangle2D union(Rectangle2D rect, double x, double y, double width,
                                  double height)
  {
    Rectangle2D result = new Rectangle2D.Double();
    Rectangle2D.union(rect, new Rectangle2D.Double(x, y, width, height), result);
    return result;
  }
}
