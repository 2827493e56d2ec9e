/*
 * Declares what a laid-out area of the time browser must answer: the object it shows, its parent
 * container, its device geometry and its left and right overhangs, plus painting and mouse
 * handling. Geometry comes both as whole values (bounds, position, size) and as single
 * coordinates, in a plain and a complete form, and the interface fixes no relation between the two
 * forms. Only paint and the two mouse handlers declare ReferenceException, so the geometry getters
 * must answer without throwing that checked exception. paint receives the event dispatcher along
 * with the graphics.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

//#######################################################################################
/**
 * Time Browser Area.
 */
public
interface TimeBrowserArea
  {
    /**
     * This is a compile-time constant, so reading it does not initialize the interface.
     */
    public static final String RCS_ID = "$Header: TimeBrowserArea.java 120.0 2005/05/07 09:34:17 appldev ship $";
    /**
     * This field is not a constant, so recordClassVersion runs only when the interface itself is
     * initialized, for example on the first read of this field. Initializing an implementing class
     * does not trigger it.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
    
    //###############################################################################
    /**
     * Returns the Object.
     * Similar to an attache's dereferencing.
     */
    public
    TimeBrowserObjectProperties
    getObject();

    //###############################################################################
    /**
     * Parent Container.
     */
    public
    TimeBrowserContainer
    getParent();

    //###############################################################################
    /*
     * Device Rect.
     */
    public
    Rectangle2D
    getBounds();

    /*
     * Device Point.
     */
    public
    Point2D
    getPosition();

    /*
     * Device Size.
     */
    public
    Dimension2D
    getSize();

    /*
     * Device Width.
     */
    public
    double
    getWidth();

    /*
     * Device Height.
     */
    public
    double
    getHeight();

    /*
     * Complete Device Rect.
     */
    public
    Rectangle2D
    getCompleteBounds();

    /*
     * Complete Device Point.
     */
    public
    Point2D
    getCompletePosition();

    /*
     * Complete Device Size.
     */
    public
    Dimension2D
    getCompleteSize();

    /**
     * Device X.
     */
    public
    double
    getX();

    /**
     * Device Y.
     */
    public
    double
    getY();

    /*
     * Complete Device Width.
     */
    public
    double
    getCompleteWidth();

    /*
     * Complete Device X.
     */
    public
    double
    getCompleteX();

    /*
     * Left Overhang.
     */
    public
    double
    getLeftOverhang();

    /*
     * Right Overhang.
     */
    public
    double
    getRightOverhang();

    //###############################################################################
    /**
     * Paint.
     */
    public
    void
    paint
      (final Graphics                   deviceGraphics,
       final TimeBrowserEventDispatcher eventDispatcher)
      throws ReferenceException;

    //###############################################################################
    /*
     * Process an Mouse Event.
     */
    public
    boolean
    handleMouseEvent
      (final TimeBrowserMouseEvent mouseEvent)
      throws ReferenceException;

    /*
     * Process an Mouse Motion Event.
     */
    public
    boolean
    handleMouseMotionEvent
      (final TimeBrowserMouseEvent mouseEvent)
      throws ReferenceException;
  }
