/*
 * Abstract double-precision rectangle: subclasses supply the four getters and setRect, and every
 * other method is built on those, so Double only stores four fields. Containment is half-open for
 * points and closed for rectangles, intersection needs a shared area and not just a shared edge,
 * and empty rectangles contain and intersect nothing.
 */
package oracle.apps.fnd.rehosted.balijle.geom;

import java.awt.Rectangle;

/**
 * A rectangle with double precision: its top left corner, width and height.
 */
public abstract class Rectangle2D implements Cloneable
{
  /** A rectangle stored as four doubles. */
  public static class Double extends Rectangle2D
  {
    public double x;
    public double y;
    public double width;
    public double height;

    public Double()
    {
    }

    public Double(double x, double y, double width, double height)
    {
      setRect(x, y, width, height);
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }

    public void setRect(double x, double y, double width, double height)
    {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
    }

    public String toString()
    {
      return "Rectangle2D.Double[x=" + x + ",y=" + y + ",w=" + width + ",h=" + height + "]";
    }
  }

  protected Rectangle2D()
  {
  }

  public abstract double getX();
  public abstract double getY();
  public abstract double getWidth();
  public abstract double getHeight();
  public abstract void setRect(double x, double y, double width, double height);

  public void setRect(Rectangle2D r)
  {
    setRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  public void setBounds(double x, double y, double width, double height)
  {
    // Forwards to setRect, so subclasses need not override it.
    setRect(x, y, width, height);
  }

  public void setBounds(Rectangle2D r)
  {
    setRect(r);
  }

  /** Sets dest to the smallest rectangle holding a and b (dest may be a or b). */
  public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dest)
  {
    // All four bounds are read before setRect, so dest may be a or b. Example: a=(0,0,2,2) and
    // b=(1,1,3,3) give x1=0, y1=0, x2=4, y2=4, so dest becomes (0,0,4,4).
    double x1 = Math.min(a.getMinX(), b.getMinX());
    double y1 = Math.min(a.getMinY(), b.getMinY());
    double x2 = Math.max(a.getMaxX(), b.getMaxX());
    double y2 = Math.max(a.getMaxY(), b.getMaxY());
    dest.setRect(x1, y1, x2 - x1, y2 - y1);
  }

  public double getMinX() { return getX(); }
  public double getMinY() { return getY(); }
  public double getMaxX() { return getX() + getWidth(); }
  public double getMaxY() { return getY() + getHeight(); }

  /** The x coordinate just right of the rectangle. */
  public double getRight() { return getMaxX(); }

  /** The y coordinate just below the rectangle. */
  public double getBottom() { return getMaxY(); }

  public boolean isEmpty()
  {
    // Zero or negative width or height counts as empty.
    return getWidth() <= 0.0 || getHeight() <= 0.0;
  }

  public boolean contains(double px, double py)
  {
    double x0 = getX();
    double y0 = getY();
    // Left and top edges are inside, right and bottom edges are not: (0,0,10,10) contains (0,0)
    // but not (10,5).
    return px >= x0 && py >= y0 && px < x0 + getWidth() && py < y0 + getHeight();
  }

  public boolean contains(Point2D p)
  {
    return contains(p.getX(), p.getY());
  }

  public boolean contains(double x, double y, double w, double h)
  {
    // An empty rectangle holds nothing, and an empty candidate is never held.
    if (isEmpty() || w <= 0 || h <= 0)
      return false;
    double x0 = getX();
    double y0 = getY();
    // Unlike the point test, the candidate may reach the right and bottom edges: (0,0,10,10)
    // contains (5,5,5,5).
    return x >= x0 && y >= y0 && x + w <= x0 + getWidth() && y + h <= y0 + getHeight();
  }

  public boolean contains(Rectangle2D r)
  {
    return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  public boolean intersects(double x, double y, double w, double h)
  {
    if (isEmpty() || w <= 0 || h <= 0)
      return false;
    double x0 = getX();
    double y0 = getY();
    // Strict comparisons, so rectangles that only touch do not intersect: (0,0,10,10) and
    // (10,0,5,5) fail because 10 < 10 is false.
    return x + w > x0 && y + h > y0 && x < x0 + getWidth() && y < y0 + getHeight();
  }

  public boolean intersects(Rectangle2D r)
  {
    return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  /** Grows the rectangle to hold the point. */
  public void add(double px, double py)
  {
    // A point to the right or below ends up on the new edge: (0,0,2,2) with add(5,1) becomes
    // (0,0,5,2), and because contains is half-open, contains(5,1) is then false.
    double x1 = Math.min(getMinX(), px);
    double y1 = Math.min(getMinY(), py);
    double x2 = Math.max(getMaxX(), px);
    double y2 = Math.max(getMaxY(), py);
    setRect(x1, y1, x2 - x1, y2 - y1);
  }

  /** The smallest integer rectangle holding this one. */
  public Rectangle getBounds()
  {
    // The low corner is floored and the high corner ceiled: (0.5,1.2,2.0,1.0) gives x1=0, y1=1,
    // x2=3, y2=3, so the result is Rectangle(0,1,3,2).
    int x1 = (int) Math.floor(getMinX());
    int y1 = (int) Math.floor(getMinY());
    int x2 = (int) Math.ceil(getMaxX());
    int y2 = (int) Math.ceil(getMaxY());
    return new Rectangle(x1, y1, x2 - x1, y2 - y1);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Rectangle2D))
      return false;
    Rectangle2D r = (Rectangle2D) o;
    return getX() == r.getX() && getY() == r.getY() && getWidth() == r.getWidth()
           && getHeight() == r.getHeight();
  }

  public int hashCode()
  {
    long bits = java.lang.Double.doubleToLongBits(getX());
    // Each field's bits get their own multiplier before summing, then the long is folded to an int
    // by XORing its halves.
    bits += java.lang.Double.doubleToLongBits(getY()) * 37;
    bits += java.lang.Double.doubleToLongBits(getWidth()) * 43;
    bits += java.lang.Double.doubleToLongBits(getHeight()) * 47;
    return (int) bits ^ (int) (bits >> 32);
  }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }
}
