package oracle.apps.fnd.gantt.timeCanvas;

import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * Integer-coordinate counterpart of BrowserSpatialAccessMethod, returning java.awt.Rectangle.
 */
public interface IntegerBrowserSpatialAccessMethod extends Duplicable {
    public static final java.lang.String RCS_ID = "$Header: IntegerBrowserSpatialAccessMethod.java 120.0 2005/05/07 09:33:46 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    /**
     * insert the Object at this position into spatial acccess method
     **/ 
    public void insert(Object obj, int x, int y, int w, int h);
    
    /**
     * Delete the object from the spatial access method
     **/
    public void delete(Object obj);

    /**
     * Sets the specified object's rectangle to the absolute position specified
     **/
    public void move(Object obj, int newX, int newY, int newW, int newH);
    
    /**
     * Returns true if this obj is in this spatial access method
     **/
    public boolean contains(Object obj);

    /**
     * Translates every object in the spatial access method
     **/
    public void translate(int dx, int dy);        

    /**
     * Returns the rectangle for this object
     **/
    public Rectangle getRectangle(Object obj);

    /**
     * Removes every object.
     */
    public void clear();

    /**
     * Returns an Enumeration of all the objects in this spatial access method
     **/
    public Enumeration getObjects();
    
    /**
     * Objects whose rectangle contains the point (x, y).
     */
    public Enumeration getPointOverlaps(int x, int y);

    /**
     * Objects whose rectangle intersects the given rectangle, unlike getRectangleContains, which
     * needs full containment.
     */
    public Enumeration getRectangleOverlaps(int x, int y, int w, int h);

    /**
     * Gets objects whose rects are contained in the specified rect
     **/
    public Enumeration getRectangleContains(int x, int y, int w, int h);

    /**
     * Returns a new spatial access method with the given name
     **/
    public IntegerBrowserSpatialAccessMethod createNewSpatialAccessMethod(String name);

    /**
     * The name given when this access method was created.
     */
    public String getName();

    public Object clone();
}
