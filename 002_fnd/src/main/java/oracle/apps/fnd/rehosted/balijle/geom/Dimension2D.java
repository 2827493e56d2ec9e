/*
 * Abstract double-precision size: subclasses supply the width and height getters and setSize, and
 * setSize(Dimension2D) copies another size through those, so Double only has to store the pair in
 * public fields.
 */
package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A width and height with double precision.
 */
public abstract class Dimension2D implements Cloneable
{
  /** A size stored as two doubles. */
  public static class Double extends Dimension2D
  {
    public double width;
    public double height;

    public Double()
    {
    }

    public Double(double width, double height)
    {
      this.width = width;
      this.height = height;
    }

    public double getWidth() { return width; }
    public double getHeight() { return height; }

    public void setSize(double width, double height)
    {
      this.width = width;
      this.height = height;
    }

    public String toString()
    {
      return "Dimension2D.Double[" + width + ", " + height + "]";
    }
  }

  protected Dimension2D()
  {
  }

  public abstract double getWidth();

  public abstract double getHeight();

  public abstract void setSize(double width, double height);

  public void setSize(Dimension2D d)
  {
    // Reads d through its getters, so d may be any subclass, including this object itself.
    setSize(d.getWidth(), d.getHeight());
  }

  public Object clone()
  {
    try
    {
      // Cloneable is implemented, so this shallow field copy cannot fail; the catch only satisfies
      // the checked exception.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }
}
