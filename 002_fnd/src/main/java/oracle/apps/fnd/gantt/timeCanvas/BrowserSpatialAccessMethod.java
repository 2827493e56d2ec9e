package oracle.apps.fnd.gantt.timeCanvas;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;

/**
 * Spatial access method used by browsers.
 **/


public interface BrowserSpatialAccessMethod extends Duplicable {
    /**
     * Double-coordinate counterpart of IntegerBrowserSpatialAccessMethod, keeping one rectangle
     * per stored object.
     */
    public static final java.lang.String RCS_ID = "$Header: BrowserSpatialAccessMethod.java 120.0 2005/05/07 09:33:42 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    /**
     * insert the Object at this position into spatial acccess method
     **/ 
    public void insert(Object obj, double x, double y, double w, double h);
    
    /**
     * Delete the object from the spatial access method
     **/
    public void delete(Object obj);

    /**
     * Sets the specified object's rectangle to the absolute position specified
     **/
    public void move(Object obj, double newX, double newY, double newW, double newH);
    
    /**
     * Returns true if this obj is in this spatial access method
     **/
    public boolean contains(Object obj);

    /**
     * Translates every object in the spatial access method
     **/
    public void translate(double dx, double dy);        

    /**
     * Returns the rectangle for this object
     **/
    public Rectangle2D getRectangle(Object obj);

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
    public Enumeration getPointOverlaps(double x, double y);

    /**
     * Objects whose rectangle intersects the given rectangle, unlike getRectangleContains, which
     * needs full containment.
     */
    public Enumeration getRectangleOverlaps(double x, double y, double w, double h);

    /**
     * Gets objects whose rects are contained in the specified rect
     **/
    public Enumeration getRectangleContains(double x, double y, double w, double h);

    /**
     * Returns a new spatial access method with the given name
     **/
    public BrowserSpatialAccessMethod createNewSpatialAccessMethod(String name);

    /**
     * The name given when this access method was created.
     */
    public String getName();

    public Object clone();
}
