package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A TimeBrowserFooter is the region of a TimeBrowserObject that paints
 * the footer and handles the mouse inputs associated with the
 * footer.  Footers are found at the bottom of their owning container.
 *
 */

public class TimeBrowserFooter
  implements TimeBrowserLinkableRegion
{
	// Start of CVS maintained information, used for diagnostics
	public static final String RCS_ID = "$Header: TimeBrowserFooter.java 120.0 2005/05/07 09:34:29 devacct ship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
	// End of CVS maintained information, used for diagnostics

	protected double height;

	private TimeBrowserContainer owner;
	private TimeBrowserObjectProperties object;
	private TimeBrowser browser;
	private Vector outwardLinks, inwardLinks;

	/**
	 * Registers with the owner before any subclass constructor body runs. Until then the owner
	 * holds a footer whose height is still 0.
	 */
	protected TimeBrowserFooter(TimeBrowserContainer owner, TimeBrowser browser)
	{
		this.owner = owner;
		// The owner's object is captured once; a later change on the owner is not seen here.
		this.object = owner.getObject();
		this.browser = browser;
		owner.setFooter(this);
	}

	public TimeBrowserFooter(TimeBrowserContainer owner, TimeBrowser browser,
													 double height)
	{
		this(owner, browser);
		this.height = height;
	}

	public TimeBrowserObjectProperties getObject()
	{ return object; }

	public TimeBrowserContainer getParent()
	{ return owner.getParent(); }

	public TimeBrowser getBrowser()
	{ return browser; }

	public TimeBrowserContainer getOwner()
	{ return owner; }

	public Vector getOutwardLinks()
	{
		// Links are kept only for hashable objects. The lists are created lazily, and a null set
		// through a setter is replaced by an empty Vector on the next get.
		if(!browser.isObjectHashable())
			throw new IllegalStateException("Can not access laid-out links for non-hashable objects.");
		if(outwardLinks == null)
			outwardLinks = new Vector();
		return outwardLinks;
	}

	public void setOutwardLinks(Vector links)
	{ outwardLinks = links;	}

	public Vector getInwardLinks()
	{
		if(!browser.isObjectHashable())
			throw new IllegalStateException("Can not access laid-out links for non-hashable objects.");
		if(inwardLinks == null)
			inwardLinks = new Vector();
		return inwardLinks;
	}

	public void setInwardLinks(Vector links)
	{ inwardLinks = links; }

	public Rectangle2D getBounds()
	{ return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()); }

	public Point2D getPosition()
	{ return new Point2D.Double(getX(), getY()); }

	public Dimension2D getSize()
	{ return new Dimension2D.Double(getWidth(), getHeight()); }

	public double getX()
	{ return owner.getX(); }

	/**
	 * The footer is bottom-aligned in its owner. Owner y 100, height 50 and footer height 12 give
	 * y 138.
	 */
	public double getY()
	{ return owner.getY() + owner.getHeight() - height; }

	public double getWidth()
	{ return owner.getWidth(); }

	public double getHeight()
	{ return height; }

	/**
	 * Horizontal extent includes the owner's overhangs; the vertical extent matches getBounds().
	 */
	public Rectangle2D getCompleteBounds()
	{ return new Rectangle2D.Double(getCompleteX(), getY(), getCompleteWidth(), getHeight()); }

	public Point2D getCompletePosition()
	{ return new Point2D.Double(getCompleteX(), getY()); }

	public Dimension2D getCompleteSize()
	{ return new Dimension2D.Double(getCompleteWidth(), getHeight()); }

	public double getCompleteX()
	{ return owner.getCompleteX(); }

	public double getCompleteWidth()
	{ return owner.getCompleteWidth(); }

	public double getLeftOverhang()
	{ return owner.getLeftOverhang(); }

	public double getRightOverhang()
	{ return owner.getRightOverhang(); }

	public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher)
		throws ReferenceException
	{
		PaintContext context = dispatcher.getPaintContext(this);
		Painter footerPainter = object.getFooterPainter();
		if(footerPainter == null)
			return;

		// get the footer properties and the paint context/painter
		PainterProperties fProps = object.getFooterProperties();
		PaintContext fContext = fProps==null ?
														context : fProps.getConfiguredPaintContext(context);

		// translate the bounds to screen coordinates
		Rectangle2D clip = getCompleteBounds();
		// Edges are truncated after scaling, e.g. x 10.5 at scale 2 gives 21.
		int x = (int) (clip.getX() * browser.getHorizontalScale());
		int y = (int) (clip.getY() * browser.getVerticalScale());
		int right =
			(int) ( (clip.getX() + clip.getWidth()) * browser.getHorizontalScale());
		int bottom =
				(int) ( (clip.getY() + clip.getHeight()) * browser.getVerticalScale());

		// paint the footer
		footerPainter.paint(fContext, g, x, y, right - x, bottom - y);
	}

	/**
	 * Always true: the footer is the lowest recipient of its mouse events.
	 */
	public boolean isLowestRecipient(TimeBrowserMouseEvent event)
	{ return true; }

	public boolean handleMouseEvent(TimeBrowserMouseEvent event)
			throws ReferenceException
	{
		// translate the mouse event so that the coordinates are relative
		// to the footer
		TimeBrowserMouseEvent translated = new TimeBrowserMouseEvent(event);
		// Offsets come from the complete position, so an event at (150, 140) over a footer at
		// (100, 138) becomes (50, 2). The caller's event is left untouched.
		Point2D pos = getCompletePosition();
		translated.translatePoint( -pos.getX(), -pos.getY());

		// get the attache and process the event
		TimeBrowserAttache referent = browser.getAttache(this, translated);
		return object.processFooterMouseEvent(translated, referent);
	}

	public boolean handleMouseMotionEvent(TimeBrowserMouseEvent event)
			throws ReferenceException
	{
		// translate the mouse event so that the coordinates are relative
		// to the footer
		TimeBrowserMouseEvent translated = new TimeBrowserMouseEvent(event);
		Point2D pos = getCompletePosition();
		translated.translatePoint( -pos.getX(), -pos.getY());

		// Get the attache and process the event
		TimeBrowserAttache referent = browser.getAttache(this, translated);
		return object.processFooterMouseMotionEvent(translated, referent);
	}

	/**
	 * Very simple string describing the class for debugging purposes, not
	 * guaranteed to parse and doesn't gurantee formatting changed in future
	 * builds.
	 */
	public String toString()
	{ return "TimeBrowserFooter [" + object + "]"; }

}
