/*
 * Integer spatial index that maps each object to its own java.awt.Rectangle in a Hashtable. Every
 * point and rectangle query scans all entries, so its cost grows linearly with the number of
 * objects. The query methods return lazy Enumeration objects that read the live table as they
 * advance. Copies made by clone or the copy constructor get fresh rectangles and, for Duplicable
 * keys, cloned keys.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

public class IntegerLinearStorageSpatialAccessMethod implements IntegerBrowserSpatialAccessMethod {
    public static final java.lang.String RCS_ID =
    "$Header: IntegerLinearStorageSpatialAccessMethod.java 120.0 2005/05/07 09:33:47 appldev noship $";
       public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    private Hashtable objectToRect;
    private String name;

    public IntegerLinearStorageSpatialAccessMethod(String aName) {
	// clear allocates the table, so it must run before anything touches objectToRect.
	clear();
	this.name = aName;
    }
    
    // copy constructor
    public IntegerLinearStorageSpatialAccessMethod(IntegerLinearStorageSpatialAccessMethod bam) {
	this.name = bam.name;
	this.objectToRect = new Hashtable();
	for (Enumeration e = bam.objectToRect.keys();e.hasMoreElements();) {
	    Object obj = e.nextElement();
	    Rectangle rect = (Rectangle)bam.objectToRect.get(obj);
	    if (obj instanceof Duplicable)
		obj = ((Duplicable)obj).clone();
	    // Rectangles are always copied, so moving or translating one index leaves the other
	    // unchanged.
	    this.objectToRect.put(obj,new Rectangle(rect.x,rect.y,rect.width,rect.height));
	}
    }

    public String getName() { return name; }
    public String toString() { 
	String rc = "[LinearStorage: "; //$NON-NLS-1$
	if (getName() == null)
	    rc += Integer.toHexString(super.hashCode());
	else
	    rc += getName();
	rc += "]";
	return rc;
    }

    public void insert(Object obj, int x, int y, int w, int h) {
	Rectangle rect = new Rectangle(x,y,w,h);
	// Inserting an object that is already present replaces its rectangle.
	objectToRect.put(obj,rect);
    }

    /**
     * The object must already be present: for an unknown object get returns null and setBounds
     * throws NullPointerException.
     */
    public void move(Object obj, int newX, int newY, int newW, int newH) {
	((Rectangle)objectToRect.get(obj)).setBounds(newX,newY,newW,newH);
    }

    public boolean contains(Object obj) {
	return objectToRect.containsKey(obj);
    }

    public void translate(int dx, int dy) {
	for (Enumeration e = objectToRect.elements();e.hasMoreElements();) {
	    Rectangle rect = (Rectangle)e.nextElement();
	    // Shifts each rectangle in place; for example, (10,20,5,5) with dx 3 and dy -4 becomes
	    // (13,16,5,5).
	    rect.setBounds(rect.x+dx,rect.y+dy,rect.width,rect.height);
	}
    }

    public void delete(Object obj) {
	objectToRect.remove(obj);
    }
    public Rectangle getRectangle(Object obj) {
	// Returns the stored rectangle itself, so changing it changes the index.
	return (Rectangle)objectToRect.get(obj);
    }
    public void clear() {
	objectToRect = new Hashtable();
    }
    public Enumeration getObjects() { 
	return objectToRect.keys(); 
    }

    protected class PointOverlaps implements Enumeration {
	private int x;
	private int y;
	private Enumeration objects;
	private Object currentObject = null;
	public PointOverlaps(int x, int y) {
	    this.x = x;
	    this.y = y;
	    objects = objectToRect.keys();
	}
	/**
	 * hasMoreElements advances to the next match and nextElement only returns it, so callers must
	 * alternate the two. A second hasMoreElements skips a match, and nextElement alone returns
	 * null or repeats the last match.
	 */
	public synchronized boolean hasMoreElements() {
	    Rectangle rect;
	    while (objects.hasMoreElements()) {
		currentObject = objects.nextElement();
		rect = (Rectangle)objectToRect.get(currentObject);
		// Rectangle.contains excludes the right and bottom edges: (0,0,10,10) contains (9,9) but
		// not (10,10).
		if (rect.contains(x,y))
		    return true;
	    }
	    currentObject = null;
	    return false;
	}
	public synchronized Object nextElement() {
	    return currentObject;
	}
    }

    public Enumeration getPointOverlaps(int x, int y) {
	return new PointOverlaps(x,y);
    }


    protected class RectangleOverlaps implements Enumeration {
	private int x;
	private int y;
	private int width;
	private int height;
	private Rectangle rect;
	private Enumeration objects;
	private Object currentObject = null;
	public RectangleOverlaps(int x, int y, int width, int height) {
	    this.x = x;
	    this.y = y;
	    this.width = width;
	    this.height = height;
	    rect = new Rectangle(x,y,width,height);
	    objects = objectToRect.keys();
	}
	public synchronized boolean hasMoreElements() {
	    Rectangle rect1;
	    while (objects.hasMoreElements()) {
		currentObject = objects.nextElement();
		rect1 = (Rectangle)objectToRect.get(currentObject);
		// An empty rectangle on either side never intersects.
		if (rect1.intersects(rect))
		    return true;
	    }
	    currentObject = null;
	    return false;
	}
	public synchronized Object nextElement() {
	    return currentObject;
	}
    }
	public Enumeration getRectangleOverlaps(int x, int y, int w, int h) {
	    return new RectangleOverlaps(x,y,w,h);
	}


    protected class RectangleContains implements Enumeration {
	private int x;
	private int y;
	private int width;
	private int height;
	private Enumeration objects;
	private Object currentObject = null;
	public RectangleContains(int x, int y, int width, int height) {
	    this.x = x;
	    this.y = y;
	    this.width = width;
	    this.height = height;
	    objects = objectToRect.keys();
	}
	public synchronized boolean hasMoreElements() {
	    Rectangle rect;
	    while (objects.hasMoreElements()) {
		currentObject = objects.nextElement();
		rect = (Rectangle)objectToRect.get(currentObject);
		// Edges count as inside: query (0,0,10,10) accepts (2,2,8,8), because 2+8 <= 0+10.
		if (rect.x >= x && rect.y >= y && 
		    rect.x+rect.width <= x+width &&
		    rect.y+rect.height <= y+height)
		    return true;
	    }
	    currentObject = null;
	    return false;
	}
	public synchronized Object nextElement() {
	    return currentObject;
	}
    }

    public Enumeration getRectangleContains(int x, int y, int w, int h) {
	return new RectangleContains(x,y,w,h);
    }

    public IntegerBrowserSpatialAccessMethod createNewSpatialAccessMethod(String newName) {
	// The new index starts empty; nothing is copied from this one.
	return new IntegerLinearStorageSpatialAccessMethod(newName);
    }

    public Object clone() {
	return new IntegerLinearStorageSpatialAccessMethod(this);
    }
}
