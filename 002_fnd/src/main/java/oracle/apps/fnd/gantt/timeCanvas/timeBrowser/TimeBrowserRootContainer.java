/*
 * Builds the top-level container of a time browser, keeping its children in a linear spatial
 * store, and gives it a body of the inner class OurBody that covers the same area and paints those
 * children. The constructor first creates OurBody, whose own constructor installs itself through
 * _setBody, and then sets the bounds. The public header, footer and body accessors do nothing or
 * return null, so the body installed during construction is the only one the container has. To
 * paint, the body turns the clip into model coordinates, finds the overlapping children, sorts
 * them by x and paints them in that order, and it declines every mouse event.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LinearStorageSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * This class exists in the model to contain TimeBrowserObjects at the root of each
 * TimeBrowser, and is subsumed graphically by the TimeBrowser.
 */
public class TimeBrowserRootContainer extends TimeBrowserContainer {

    public static final String RCS_ID = "$Header: TimeBrowserRootContainer.java 120.0 2005/05/07 09:34:57 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    public TimeBrowserRootContainer(TimeBrowser browser, double x, double y, double width, double height) {
        // The root has no predecessor, so null is passed.
        super(null, new LinearStorageSpatialAccessMethod("Root"), browser);
        // The new body need not be kept because its constructor registers itself as this
        // container's body.
        new OurBody(browser);
        this.setBounds(x, y, width, height);
    }

    public TimeBrowserRootContainer(TimeBrowser browser, Rectangle2D bounds) {
	this(browser, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    /**
     * These overrides ignore their argument or return null, so outside callers cannot replace or
     * read a header, footer or body.
     */
    public void setHeader(TimeBrowserHeader header) { }
    public TimeBrowserHeader getHeader() { return null; }
    public void setFooter(TimeBrowserFooter footer) { }
    public TimeBrowserFooter getFooter() { return null; }
    public void setBody(TimeBrowserBody body) { }
    /**
     * This lets the inner body reach super.setBody, since this class overrides setBody as a no-op.
     */
    private void _setBody(TimeBrowserBody body) { super.setBody(body); }

    public String toString() {
	return "TimeBrowserRootContainer@" + Integer.toHexString(super.hashCode());
    }

    protected class OurBody extends TimeBrowserBody {
	public OurBody(TimeBrowser browser) { 
	    super(TimeBrowserRootContainer.this, browser);
	    _setBody(this);
	}
	/**
	 * The body reads its geometry from the container on each call, so it always matches the
	 * container's bounds.
	 */
	public double getX() { return TimeBrowserRootContainer.this.getX(); }
	public double getY() { return TimeBrowserRootContainer.this.getY(); }
	public double getWidth() { return TimeBrowserRootContainer.this.getWidth(); }
	public double getHeight() { return TimeBrowserRootContainer.this.getHeight(); }
	
	public void paint (Graphics g, TimeBrowserEventDispatcher dispatcher) throws ReferenceException {
	    Rectangle clipBounds = g.getClipBounds();
	    // Pixels are divided by the scale to get model units; for example, a clip x of 200 at a
	    // horizontal scale of 2.0 gives 100.
	    double x = clipBounds.x / browser.getHorizontalScale();
	    double y = clipBounds.y / browser.getVerticalScale();
	    double width = clipBounds.width / browser.getHorizontalScale();
	    double height = clipBounds.height / browser.getVerticalScale();
	    Enumeration e = TimeBrowserRootContainer.this.storage.getRectangleOverlaps(x, y, width, height);
	    // Paint them in a left-to-right sequence.
	    Vector capacitor = new Vector();
	    while (e.hasMoreElements()) {
		TimeBrowserContainer tbs = (TimeBrowserContainer)e.nextElement();
		int i;
		// This performs an insertion-sort; it is O(n) when the elements
		// already arrive in order, and O(n^2) in the worst case.
		for (i = 0; i < capacitor.size(); i++)
		    if ((((TimeBrowserContainer)capacitor.elementAt(i)).getX()) > tbs.getX())
			break;
		// The break needs x to be strictly greater, so children with equal x keep their arrival
		// order; with stored x values 10 and 30, a new 20 goes in at index 1 and a new 30 is
		// appended.
		if (i < capacitor.size())
		    capacitor.insertElementAt(tbs, i);
		else
		    capacitor.addElement(tbs);
	    }
	    // Children further to the right are painted later and so appear over those to their left
	    // where they overlap.
	    for (int i = 0; i < capacitor.size(); i++) {
		((TimeBrowserContainer)capacitor.elementAt(i)).paint(g, dispatcher);
	    }
	}
	
	public boolean isLowestRecipient(TimeBrowserMouseEvent event)throws ReferenceException {
	    // The root body never claims an event.
	    return false;
	}

	/**
	 * Returning false leaves the event unconsumed.
	 */
	public boolean handleMouseEvent(TimeBrowserMouseEvent event) throws ReferenceException {
	    return false;
	}

	public boolean handleMouseMotionEvent(TimeBrowserMouseEvent event) throws ReferenceException {
	    return false;
	}

	public String toString() {
	    return "TimeBrowserRootContainer.OurBody for container@" + Integer.toHexString(TimeBrowserRootContainer.this.hashCode());
	}
    }
}
