/*
 * Keeps each object's rectangle in a hash table and answers point, overlap and containment queries
 * by scanning every entry. insert stores a new rectangle, while move and translate change the
 * stored rectangles in place. Each query returns a lazy enumeration that walks the current keys
 * and tests one rectangle per hasMoreElements call, so callers must call hasMoreElements before
 * each nextElement. Copies get fresh rectangles, and keys implementing Duplicable are cloned.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;

/**
 * The LinearStorageSpatialAccessMethod is the simplest possible
 * implementation of the BrowserSpatialAccessMethod interface; every query
 * scans all stored rectangles.
 *
 * @related BrowserSpatialAccessMethod
 */
public class LinearStorageSpatialAccessMethod
  implements BrowserSpatialAccessMethod
{
	public static final String RCS_ID="$Header: LinearStorageSpatialAccessMethod.java 120.0 2005/05/07 09:33:57 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );
           
  /**
   * One rectangle per key; inserting an existing key replaces its rectangle, and Hashtable throws
   * NullPointerException for a null key.
   */
  private Hashtable objectToRect;
  private String name;

  public LinearStorageSpatialAccessMethod(String name)
  {
    super();
    // Must run before any other use, since clear is what creates the table.
    clear();
    this.name=name;
  }

  public LinearStorageSpatialAccessMethod(LinearStorageSpatialAccessMethod toClone)
  {
    super();
    this.name=toClone.name;
    objectToRect=new Hashtable();

    Object object;      
    Rectangle2D rectangle2D;

    for (Enumeration objects=toClone.objectToRect.keys();objects.hasMoreElements();)
    {
      object=objects.nextElement();
      rectangle2D=(Rectangle2D)toClone.objectToRect.get(object);
      // Non-Duplicable keys are shared with the source; a cloned key is found in the copy by the
      // original key only if their equals matches.
      if (object instanceof Duplicable)
        object=((Duplicable)object).clone();
      // A new rectangle per entry, so moving or translating the copy leaves the source's geometry
      // unchanged.
      objectToRect.put(object,
                       new Rectangle2D.Double(rectangle2D.getX(),
                                              rectangle2D.getY(),
                                              rectangle2D.getWidth(),
                                              rectangle2D.getHeight()));
    }
  }
  
 
   
  public String getName()
  {
   return name;
  }

  public String toString()
  {
    String result="[LinearStorage: ";
    if (getName()==null)
      result+=Integer.toHexString(super.hashCode());
    else
      result+=getName();
    result+="]";
    return result;
  }

  public void insert(Object object,double x,double y,double width,double height)
  {
    Rectangle2D.Double rectangle=new Rectangle2D.Double(x,y,width,height);
    objectToRect.put(object,rectangle);
  }

  public void move(Object object,double x,double y,double width,double height)
  {
    // The object must have been inserted, or get returns null and setRect throws
    // NullPointerException; the rectangle changes in place, so earlier getRectangle results see
    // it.
    Rectangle2D rectangle=(Rectangle2D)objectToRect.get(object);
    rectangle.setRect(x,y,width,height);
  }
  
  public boolean contains(Object object)
  {
    return objectToRect.containsKey(object);
  }
    
  /**
   * Shifts every rectangle and keeps its size: (10,5,3,2) with deltas (1,-2) becomes (11,3,3,2).
   */
  public void translate(double deltaX, double deltaY)
  {
    Rectangle2D rectangle;
    for (Enumeration r=objectToRect.elements();r.hasMoreElements();)
    {
      rectangle=(Rectangle2D)r.nextElement();
      rectangle.setRect(rectangle.getX()+deltaX,
                        rectangle.getY()+deltaY,
                        rectangle.getWidth(),
                        rectangle.getHeight());
    }
  }

  public void delete(Object object)
  {
    objectToRect.remove(object);
  }
  
  public Rectangle2D getRectangle(Object object)
  {
    // Returns the stored rectangle itself, so changing it changes the indexed geometry; an unknown
    // object gives null.
    return (Rectangle2D)objectToRect.get(object);
  }

  public void clear()
  {
    // Replaces the table rather than emptying it, so an enumeration taken earlier from getObjects
    // still walks the old keys.
    objectToRect=new Hashtable();
  }

  public Enumeration getObjects()
  {
    return objectToRect.keys();
  }
  
  public Enumeration getPointOverlaps(double x,double y)
  {
    return new PointOverlaps(x,y);
  }

  public Enumeration getRectangleOverlaps(double x,double y,double width,double height)
  {
    return new RectangleOverlaps(x,y,width,height);
  }
  
  public Enumeration getRectangleContains(double x,double y,double width,double height)
  {
    return new RectangleContains(x,y,width,height);
  }

  public BrowserSpatialAccessMethod createNewSpatialAccessMethod(String name)
  {
      return new LinearStorageSpatialAccessMethod(name);
  }
    
  public Object clone()
  {
    return new LinearStorageSpatialAccessMethod(this);
  }  
  
  /**
   * Enumerates the objects whose rectangles contain a point. hasMoreElements
   * advances to the next match; nextElement returns the current match.
   */
  protected class PointOverlaps
    implements Enumeration
  {
    private double x,y;
    private Enumeration objects;
    private Object currentObject=null;

    public PointOverlaps(double x,double y)
    {
      this.x=x;this.y=y;
      objects=objectToRect.keys();
    }

    /**
     * Each call advances to the next match, so calling it twice without nextElement skips one;
     * after the last match currentObject is reset to null.
     */
    public synchronized boolean hasMoreElements()
    {
      while (objects.hasMoreElements())
      {
        currentObject=objects.nextElement();
        // Rectangle2D.contains includes the left and top edges but not the right and bottom:
        // (0,0,10,10) holds (0,0) but not (10,5).
        if (((Rectangle2D)objectToRect.get(currentObject)).contains(x,y))
          return true;
      }
      currentObject=null;
      return false;
    }

    /**
     * Does not advance; it returns the match found by the last hasMoreElements, or null.
     */
    public synchronized Object nextElement()
    {
      return currentObject;
    }

  }

  /**
   * Enumerates the objects whose rectangles share interior area with a query rectangle, advancing
   * the same way as PointOverlaps.
   */
  protected class RectangleOverlaps
    implements Enumeration
  {
    private double x,y,width,height;
    private Enumeration objects;
    private Object currentObject=null;

    public RectangleOverlaps(double x,double y,double width,double height)
    {
      this.x=x;this.y=y;this.width=width;this.height=height;
      objects=objectToRect.keys();
    }

    public synchronized boolean hasMoreElements()
    {
      while (objects.hasMoreElements())
      {
        currentObject=objects.nextElement();
        // Rectangles that only touch along an edge do not intersect, and a query with zero or
        // negative width or height matches nothing.
        if (((Rectangle2D)objectToRect.get(currentObject)).intersects(x,y,width,height))
          return true;
      }
      currentObject=null;
      return false;
    }

    public synchronized Object nextElement()
    {
      return currentObject;
    }

  }

  /**
   * Enumerates the objects whose rectangles lie wholly inside a query rectangle, advancing the
   * same way as PointOverlaps.
   */
  protected class RectangleContains
    implements Enumeration
  {
    private double x,y,width,height;
    private Enumeration objects;
    private Object currentObject=null;

    public RectangleContains(double x,double y,double width,double height)
    {
      this.x=x;this.y=y;this.width=width;this.height=height;
      objects=objectToRect.keys();
    }

    public synchronized boolean hasMoreElements()
    {
      while (objects.hasMoreElements())
      {
        currentObject=objects.nextElement();
        Rectangle2D rectangle=(Rectangle2D)objectToRect.get(currentObject);
        // All four bounds are inclusive: (2,2,3,3) lies inside query (0,0,5,5) because 2+3<=5 on
        // both axes.
        if ((rectangle.getX()>=x) && (rectangle.getY()>=y) && 
            ((rectangle.getX()+rectangle.getWidth())<=(x+width)) &&
            ((rectangle.getY()+rectangle.getHeight())<=(y+height)))
          return true;
      }
      currentObject=null;
      return false;
    }

    public synchronized Object nextElement()
    {
      return currentObject;
    }

  }
}
