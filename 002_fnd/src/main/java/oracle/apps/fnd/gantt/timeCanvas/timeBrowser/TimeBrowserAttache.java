/*
 * Declares the services that a time browser object's mouse handlers receive with each event, as
 * the TimeBrowserAttache argument of their process and check methods. Through it a handler reaches
 * the browser, its root region and the parent container. It can read the device rectangle as is or
 * with an adjustment rectangle, and it can get the event point in both device and canvas
 * coordinates. It can repaint the whole region or only the altered damage, and drive autoscroll
 * through start, update and end calls that carry x and y deltas. It can also run a drag: start it,
 * lift or copy a container into a drag plane, update it there, read the drag plane's link root and
 * stop. None of these methods declares ReferenceException.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

//#######################################################################################
public
interface       TimeBrowserAttache
  {
    /**
     * This is a compile-time constant, so reading it leaves the interface uninitialized.
     */
    public static final String RCS_ID = "$Header: TimeBrowserAttache.java 120.0 2005/05/07 09:34:18 appldev ship $";
    /**
     * recordClassVersion runs when this interface is initialized, for example on the first read of
     * this field, and not when an implementing class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
    
    //############################################################################
    /**
     * Time Browser.
     */
    public
    TimeBrowser
    getBrowser();

    //############################################################################
    /**
     * Browser Region Root.
     */
    public
    TimeBrowserRegion
    getRegion();

    //############################################################################
    /**
     * Parent Container.
     */
    public
    TimeBrowserContainer
    getContainer();

    //############################################################################
    /**
     * Device Rect.
     */
    public
    Rectangle2D
    getDeviceRect();

    //############################################################################
    /*
     * Adjusted Device Rect.
     */
    public
    Rectangle2D
    getDeviceRect
      (final Rectangle2D adjustment);

    //############################################################################
    /**
     * Repaints.
     * Paints the region.
     */
    public
    void
    repaintRegion();

    /* Repaints.
     * Paints the region that changes have been flushed to.
     */
    public
    void
    repaintAlteredDamage();

    //############################################################################
    /**
     * Device Event Point.
     */
    public
    Point2D
    getDeviceMouseEventPoint();

    //############################################################################
    /**
     * Canvas Event Point.
     */
    public
    Point2D
    getCanvasMouseEventPoint();

    //###############################################################################
    /**
     * Start Autoscroll
     */
    public
    void
    startAutoscroll();

    /**
     * Update Autoscroll
     */
    public
    void
    updateAutoscroll
      (final double deltaX,
       final double deltaY);

    /**
     * End Autoscroll Support
     */
    public
    void
    endAutoscroll
      (final double deltaX,
       final double deltaY);

    //############################################################################
    /*
     * Start DnD.
     */
    public
    void
    startDrag();

    //############################################################################
    /*
     * End DnD.
     */
    public
    void
    stopDrag();

    //############################################################################
    /**
     * Lift to Drag Plane.
     */
    public
    void
    liftToDragPlane
      (final TimeBrowserContainer argumentContainer);

    //############################################################################
    /**
     * Copy Nodes to the Drag Plane.
     */
    public
    void
    copyToDragPlane
      (final TimeBrowserContainer argumentContainer);

    //############################################################################
    /*
     * Drag Plane Link Sentry Root.
     */
    public
    TimeBrowserLinkRoot
    getDragLinkRoot();

    //############################################################################
    /**
     * Update Drag Plane.
     */
    public
    void
    updateInDragPlane
      (final TimeBrowserContainer argumentContainer);
  }
