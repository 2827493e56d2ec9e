/*
 * Represents the header band of a container. Its x position, width and overhangs are read live
 * from the owning container, and only its height is its own, so it moves and resizes with its
 * owner. Building a header registers it with that owner. After that it paints through the object's
 * header painter, scaled by the browser, and passes mouse events on to the object in header-local
 * coordinates. It also keeps outward and inward link-layout vectors, created on first access,
 * which the link layout engine fills; those vectors can only be reached when the browser's objects
 * are hashable.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.promise.ReferenceException;

/**
 * This class is used to store header regions of containers.  A header shares
 * the horizontal extent and top edge of its owning container and has its own
 * height.
 */
public class TimeBrowserHeader
        implements TimeBrowserLinkableRegion {
    
    /**
     * Creates a header for the given container and registers it with that
     * container.
     */
    protected TimeBrowserHeader(TimeBrowserContainer owner, TimeBrowser browser) {
        // owner must be non-null. The object is read from owner once, here, and cached; getObject
        // later returns this cached value rather than asking the owner again.
        this.owner = owner;
        this.object = owner.getObject();
        this.browser = browser;
        
        // The header is handed to the owner before the three-argument constructor assigns height,
        // so height is still 0.0 when setHeader runs.
        owner.setHeader(this);
    }
    
    
    /**
     * Creates a header of the given height for the given container.
     */
    public TimeBrowserHeader(TimeBrowserContainer owner,
            TimeBrowser browser, double height) {
        this(owner, browser);
        // Assigned only after this(owner, browser) has already registered the header with its
        // owner.
        this.height = height;
    }
    
    
    /**
     * Empties the link vectors before dropping them, so a holder of the old Vector reference sees
     * it empty. Geometry, painting and event handling all dereference owner, browser or object, so
     * no other method may be called after this.
     */
    public void destroy() {
        this.browser = null;
        this.object = null;
        this.owner = null;
        
        if (this.inwardLinks != null) {
            this.inwardLinks.removeAllElements();
            this.inwardLinks = null;
        }
        
        if (this.outwardLinks != null) {
            this.outwardLinks.removeAllElements();
            this.outwardLinks = null;
        }
    }
    
    
    public TimeBrowserObjectProperties getObject() {
        return this.object;
    }
    
    
    /**
     * Returns the parent container of the associated container, if any.
     */
    public TimeBrowserContainer getParent() {
        // The parent of the owning container, not the owning container itself.
        return this.owner.getParent();
    }
    
    
    /**
     * Returns the time browser to which this header is attached.
     */
    public TimeBrowser getBrowser() {
        return this.browser;
    }
    
    
    public TimeBrowserContainer getOwner() {
        return this.owner;
    }
    
    
    /**
     * Returns the Vector of outward links, creating it if needed.  Throws an
     * IllegalStateException if the browser's objects are not hashable.
     */
    public java.util.Vector getOutwardLinks() {
        // The hashable check comes before the lazy creation, so a non-hashable browser never has a
        // vector created for it.
        if (!this.browser.isObjectHashable()) {
            throw new IllegalStateException("Can not " +
                    "access laid-out links for " +
                    "non-hashable objects.");
        }
        
        // Created on first access and then kept, so every caller gets the same Vector and changes
        // it in place; the link layout engine adds and removes link layouts through it.
        if (this.outwardLinks == null) {
            this.outwardLinks = new java.util.Vector();
        }
        
        return this.outwardLinks;
    }
    
    
    /**
     * Sets the Vector of outward links.
     */
    public void setOutwardLinks(java.util.Vector outwardLinks) {
        // Replaces the vector without any check. If it is set to null, the next getOutwardLinks
        // call creates a fresh empty one.
        this.outwardLinks = outwardLinks;
    }
    
    
    /**
     * Returns the Vector of inward links, creating it if needed.  Throws an
     * IllegalStateException if the browser's objects are not hashable.
     */
    public java.util.Vector getInwardLinks() {
        if (!this.browser.isObjectHashable()) {
            throw new IllegalStateException("Can not " +
                    "access laid-out links for " +
                    "non-hashable objects.");
        }
        
        if (this.inwardLinks == null) {
            this.inwardLinks = new java.util.Vector();
        }
        
        return this.inwardLinks;
    }
    
    
    /**
     * Sets the Vector of inward links.
     */
    public void setInwardLinks(java.util.Vector inwardLinks) {
        // Same as setOutwardLinks: if it is set to null, the next getInwardLinks call recreates an
        // empty vector.
        this.inwardLinks = inwardLinks;
    }
    
    
    public oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D
    getBounds() {
        // Uses the owner's own x and width, without overhangs; getCompleteBounds gives the wider
        // rectangle.
        return new oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D.Double(
                this.getX(),
                this.getY(),
                this.getWidth(),
                this.getHeight());
    }
    
    
    public oracle.apps.fnd.rehosted.balijle.geom.Point2D
    getPosition() {
        return new oracle.apps.fnd.rehosted.balijle.geom.Point2D.Double(
                this.getX(),
                this.getY());
    }
    
    
    public oracle.apps.fnd.rehosted.balijle.geom.Dimension2D
    getSize() {
        return new oracle.apps.fnd.rehosted.balijle.geom.Dimension2D.Double(
                this.getWidth(),
                this.getHeight());
    }
    
    
    public double getX() {
        // Delegates on every call, so the value always reflects the owner's current layout.
        return this.owner.getX();
    }
    
    
    public double getY() {
        return this.owner.getY();
    }
    
    
    public double getWidth() {
        return this.owner.getWidth();
    }
    
    
    public double getHeight() {
        // The only coordinate the header stores itself; it is 0.0 unless the three-argument
        // constructor or a subclass sets it.
        return this.height;
    }
    
    
    /**
     * Returns the bounds of this header, including the owner's overhangs.
     */
    public oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D
    getCompleteBounds() {
        // Widened to the owner's complete x and width, which include the overhangs. Top and height
        // are the same as in getBounds.
        return new oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D.Double(
                this.getCompleteX(),
                this.getY(),
                this.getCompleteWidth(),
                this.getHeight());
    }
    
    
    public oracle.apps.fnd.rehosted.balijle.geom.Point2D
    getCompletePosition() {
        return new oracle.apps.fnd.rehosted.balijle.geom.Point2D.Double(
                this.getCompleteX(),
                this.getY());
    }
    
    
    public oracle.apps.fnd.rehosted.balijle.geom.Dimension2D
    getCompleteSize() {
        return new oracle.apps.fnd.rehosted.balijle.geom.Dimension2D.Double(
                this.getCompleteWidth(),
                this.getHeight());
    }
    
    
    public double getCompleteX() {
        return this.owner.getCompleteX();
    }
    
    
    public double getCompleteWidth() {
        return this.owner.getCompleteWidth();
    }
    
    
    public double getLeftOverhang() {
        return this.owner.getLeftOverhang();
    }
    
    
    public double getRightOverhang() {
        return this.owner.getRightOverhang();
    }
    
    
    public void paint(java.awt.Graphics graphics,
            TimeBrowserEventDispatcher eventDispatcher)
            throws ReferenceException {
        // The paint context is fetched before the painter is checked, even though it goes unused
        // when there is no painter.
        oracle.ewt.painter.PaintContext context = eventDispatcher.getPaintContext(
                this);
        oracle.ewt.painter.Painter painter = this.object.getHeaderPainter();
        
        // An object without a header painter simply draws nothing; this is not an error.
        if (painter == null) {
            return;
        }
        
        oracle.apps.fnd.util.graphics.PainterProperties properties =
                this.object.getHeaderProperties();
        
        // Header properties, when present, reconfigure the dispatcher's context; otherwise the
        // context is used unchanged.
        context = properties == null ? context :
            properties.getConfiguredPaintContext(context);
        
        oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D bounds =
                this.getCompleteBounds();
        // Horizontal extent comes from the plain x and width, without overhangs, while vertical
        // extent comes from the complete bounds. Example: x 10.4 and horizontal scale 2 give
        // (int)20.8 = 20.
        int x = (int)(this.getX() * this.browser.getHorizontalScale());
        int y = (int)(bounds.getY() * this.browser.getVerticalScale());
        // The right edge is truncated and then x is subtracted, rather than truncating width *
        // scale. Example: x 10.4, width 20, scale 2 gives (int)60.8 - 20 = 40. Two regions that
        // share an edge therefore truncate to the same pixel, with no gap or overlap.
        int width = ((int)((this.getX() + this.getWidth()) *
                this.browser.getHorizontalScale())) - x;
        // Same edge-based rounding vertically: bottom pixel minus top pixel.
        int height = ((int)((bounds.getY() + bounds.getHeight()) *
                this.browser.getVerticalScale())) - y;
        
        painter.paint(
                context,
                graphics,
                x,
                y,
                width,
                height);
    }
    
    
    /**
     * Returns true for every event, whatever its contents.
     */
    public boolean isLowestRecipient(TimeBrowserMouseEvent event) {
        return true;
    }
    
    
    public boolean handleMouseEvent(TimeBrowserMouseEvent event)
            throws ReferenceException {
        // A new event is built from the caller's, so translating it leaves the caller's event
        // unchanged.
        TimeBrowserMouseEvent clone =
                new TimeBrowserMouseEvent(event);
        
        oracle.apps.fnd.rehosted.balijle.geom.Point2D position =
                this.getPosition();
        // Moves the origin to the complete left edge (x minus the left overhang) and to the header
        // top. Example: x 100, left overhang 5, y 40 gives a shift of (-95, -40).
        clone.translatePoint(-(position.getX() - this.owner.getLeftOverhang()),
                -position.getY());
        
        // The attache is looked up for the translated event, not the caller's.
        TimeBrowserAttache attache =
                this.browser.getAttache(this, clone);
        
        return this.object.processHeaderMouseEvent(clone, attache);
    }
    
    
    public boolean handleMouseMotionEvent(TimeBrowserMouseEvent event)
            throws ReferenceException {
        // Mouse motion goes through the same copy, translation and attache lookup as
        // handleMouseEvent, but is routed to processHeaderMouseMotionEvent.
        TimeBrowserMouseEvent clone =
                new TimeBrowserMouseEvent(event);
        
        oracle.apps.fnd.rehosted.balijle.geom.Point2D position =
                this.getPosition();
        clone.translatePoint(-(position.getX() - this.owner.getLeftOverhang()),
                -position.getY());
        
        TimeBrowserAttache attache =
                this.browser.getAttache(this, clone);
        
        return this.object.processHeaderMouseMotionEvent(clone, attache);
    }
    
    
    public String toString() {
        return "TimeBrowserHeader [" + this.object + "]";
    }
    
    
    /**
     * Cached from the owner at construction and cleared by destroy.
     */
    private TimeBrowserObjectProperties object;
    private TimeBrowser browser;
    
    private TimeBrowserContainer owner;
    
    /**
     * Hold the TimeBrowserLinkLayout objects whose source (outward) or destination (inward) region
     * is this header; the link layout engine adds to them and removes from them.
     */
    private java.util.Vector outwardLinks, inwardLinks;
    protected double height;
    public static final String RCS_ID = "$Header: TimeBrowserHeader.java 120.1 2005/08/09 03:26:18 devuser ship $";
    /**
     * Evaluated when the class is initialized, so the version is recorded as a side effect of
     * loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
            oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
