/*
 * Gives a link object access to its browser and link layout, to coordinate conversion from canvas
 * rectangles to device space, and to repainting. It also exposes the mouse point of the current
 * event in device and canvas coordinates, autoscroll control and drag-plane operations.
 * TimeBrowserLinkObjectProperties passes an attache into its link mouse event handlers.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public interface TimeBrowserLinkAttache {
    public static final String RCS_ID = "$Header: TimeBrowserLinkAttache.java 120.0 2005/05/07 09:34:36 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    //
    // Accessor Methods
    //

    public TimeBrowser getBrowser();

    public TimeBrowserLinkLayout getLinkLayout();

    //
    // Coordinate Management
    //

    public Rectangle2D getDeviceRect(Rectangle2D canvasRect);

    //
    // Paint Events
    //

    public void repaintLink();

    //
    // Mouse Events
    //

    public Point2D getDeviceMouseEventPoint();

    public Point2D getCanvasMouseEventPoint();

    //
    // Autoscroll
    //

    public void startAutoscroll();

    public void updateAutoscroll(double x, double y);

    public void endAutoscroll(double x, double y);

    //
    // Drag-and-Drop
    //

    public void startDrag();

    public void stopDrag();

    /**
     * The lift and copy methods differ by name only here; both take the container to place on the
     * drag plane.
     */
    public void liftToDragPlane(TimeBrowserContainer container);

    public void copyToDragPlane(TimeBrowserContainer container);

    public void updateInDragPlane(TimeBrowserContainer container);
}
