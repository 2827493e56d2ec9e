/*
 * Abstract double-precision point: subclasses hold the coordinates, and the base class derives
 * distance, equality and hashing from getX and getY alone, so two points of different subclasses
 * with the same coordinates compare equal.
 */
package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A point with double precision coordinates.
 */
public abstract class Point2D implements Cloneable
{
  /** A point stored as two doubles. */
  public static class Double extends Point2D
  {
    public double x;
    public double y;

    public Double()
    {
    }

    public Double(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    public double getX() { return x; }
    public double getY() { return y; }

    public void setLocation(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    public String toString()
    {
      return "Point2D.Double[" + x + ", " + y + "]";
    }
  }

  protected Point2D()
  {
  }

  public abstract double getX();

  public abstract double getY();

  public abstract void setLocation(double x, double y);

  public void setLocation(Point2D p)
  {
    setLocation(p.getX(), p.getY());
  }

  public double distance(double px, double py)
  {
    double dx = px - getX();
    double dy = py - getY();
    // Euclidean distance: from (0,0) to (3,4), dx=3 and dy=4 give sqrt(9+16)=5.
    return Math.sqrt(dx * dx + dy * dy);
  }

  public double distance(Point2D p)
  {
    return distance(p.getX(), p.getY());
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Point2D))
      return false;
    Point2D p = (Point2D) o;
    // Compares with ==, so the class of the other point does not matter, only its coordinates.
    return getX() == p.getX() && getY() == p.getY();
  }

  public int hashCode()
  {
    long bits = java.lang.Double.doubleToLongBits(getX());
    bits ^= java.lang.Double.doubleToLongBits(getY()) * 31;
    // The bits of y, multiplied by 31, are XORed into the bits of x, then the high and low 32 bits
    // are XORed to fold the long into an int.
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
