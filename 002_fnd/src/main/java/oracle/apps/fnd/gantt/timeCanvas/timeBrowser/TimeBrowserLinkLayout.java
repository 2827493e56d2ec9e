/*
 * Holds the laid-out bounds of one link between a source and a destination region, within a root
 * shared by containers, objects and links. Subclasses implement scale, translate and relayout, and
 * report the resulting rectangle through _setBounds, which keeps the root's storage in step.
 * getBounds builds a new rectangle on each call, so changing it does not move the link.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;

public abstract class TimeBrowserLinkLayout implements Duplicable {
    public static final String RCS_ID = "$Header: TimeBrowserLinkLayout.java 120.0 2005/05/07 09:34:37 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    private double x;
    private double y;
    private double width;
    private double height;
    private TimeBrowserLinkObject linkObject;
    private TimeBrowserLinkableRegion source;
    private TimeBrowserLinkableRegion destination;
    private TimeBrowserLinkRoot root;    // The root which provides a common context for containers, objects, and links.

    //
    // Construction
    //

    public TimeBrowserLinkLayout(TimeBrowserLinkObject linkObject, TimeBrowserLinkableRegion source, TimeBrowserLinkableRegion destination, TimeBrowserLinkRoot root) {
        this.linkObject = linkObject;
        this.source = source;
        this.destination = destination;
        this.root = root;
    }

    //
    // Accessor Methods
    //

    public final Rectangle2D getBounds() { return new Rectangle2D.Double(x, y, width, height); }

    //
    // Updates the bounds and moves this link in the root storage if it is stored there
    //
    protected final void _setBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Needs a non-null root. A link is only moved within the root storage if it is already
        // stored there; this method never inserts it.
        if(root.getRootStorage().contains(this)) { root.getRootStorage().move(this, x, y, width, height); }
    }

    public abstract void scale(double delX, double delY);

    public abstract void translate(double delX, double delY);

    public abstract void relayout();

    public TimeBrowserLinkObject getLinkObject() { return linkObject; }

    public TimeBrowserLinkableRegion getSource() { return source; }

    public TimeBrowserLinkableRegion getDestination() { return destination; }

    public TimeBrowserLinkRoot getRoot() { return root; }

    /**
     * Later _setBounds calls update the new root's storage, not the old one.
     */
    public void setRoot(TimeBrowserLinkRoot root) { this.root = root; }

    //
    // Duplicable Implementation
    //

    public Object clone() {
        try {
            // A shallow copy, so the clone shares linkObject, source, destination and root. If
            // cloning is not supported, null is returned, so callers must check.
            return super.clone();
        } catch (CloneNotSupportedException cannotCloneException) {
            return null;
        }
    }
}
