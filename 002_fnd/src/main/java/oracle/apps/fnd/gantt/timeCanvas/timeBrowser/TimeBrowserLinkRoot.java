package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * This class is used as a singular tracker throughout a Browser.
 * It implements storage of TimeBrowserLinkObjects and their cooresponding
 * TimeBrowserLinkLayout counterparts. 
 */
public class TimeBrowserLinkRoot
{

  /**
   * Initializing this class runs recordClassVersion, which registers RCS_ID under this package.
   */
  static final public String RCS_ID = "$Header: TimeBrowserLinkRoot.java 120.0 2005/05/07 09:34:44 appldev ship $";
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
  
  // Browser object which this is attached to
  protected TimeBrowser browser;
  
  // Storage method for the layout objects
  private BrowserSpatialAccessMethod storage;
  
	// Dummy object
	public static final Object DUMMY = new Object();
	
  // List of all spawned TimeBrowserLinkObjects
  private Hashtable linkObjects = new Hashtable();
	// Table linking TimeBrowserObjects to their containers
	private Hashtable objectsToContainers = new Hashtable();
	
  /**
   * Constructor requires a TimeBrowser as a parameter
   */
  public TimeBrowserLinkRoot(TimeBrowser browser)
  {
  	// Storage is created lazily by getRootStorage, and both tables start empty.
  	this.browser = browser;
  }
  
  /**
   * Copy constructor
   */
  public TimeBrowserLinkRoot(TimeBrowserLinkRoot root)
  {
  	// The copy shares the browser and gets a clone of the storage, or null if the source has none
  	// yet. linkObjects and objectsToContainers are not carried over, so the copy starts with new
  	// empty tables.
  	browser = root.browser;
  	if (root.storage!=null) storage = (BrowserSpatialAccessMethod) root.storage.clone();
  }
  
  /**
   * Gets a copy of the TimeBrowserLinkRoot, including its storage
   */
  public TimeBrowserLinkRoot getCopy()
  {
    return new TimeBrowserLinkRoot(this);
  }

  /**
   * Gets the parent browser
   */
  public TimeBrowser getBrowser()
  {
  	return browser;
  }

  /**
   * Sets the storage method for all link objects used with this browser
   */
  public synchronized void setRootStorage(BrowserSpatialAccessMethod storage)
  {
  	this.storage = storage;
  }
  
  /**
   * Gets the current storage method
   */
  public BrowserSpatialAccessMethod getRootStorage()
  {
  	// First use creates the storage through the browser's layout engine, so the browser must be
  	// usable by then. Later calls return the same instance until setRootStorage replaces it.
  	if (storage == null)
  		setRootStorage(
  				browser.getLayoutEngine().createStorage("Link Storage"));
  		
  	return storage;
  }
  
  /**
   * Gets the list of link objects in this browser
   */
  public Hashtable getLinkObjects() {
  	// This returns the live table, not a copy, so changes made through it affect this root.
  	return linkObjects;
  }
  
  public void setLinkObjects(Hashtable x) {
  	linkObjects = x;
  }

  /**
   * Gets the list of all objects and containers currently in this
   * browser
   */
  public Hashtable getObjectsToContainers() {
  	return objectsToContainers;
  }
  
  /**
   * Sets the table linking each timebrowserobject to its corresponding
   * container
   */
  public void setObjectsToContainers(Hashtable x) {
  	objectsToContainers = x;
  }
  
  /**
   * Translates all link layouts by some (x, y) value
   */
	public void translateAll(double x, double y)
	{
		// Going through getRootStorage creates empty storage if none exists yet. Every stored
		// element must be a TimeBrowserLinkLayout, or the cast fails.
		Enumeration e = getRootStorage().getObjects();
		while (e.hasMoreElements())
			((TimeBrowserLinkLayout) e.nextElement()).translate(x, y);
	}
	
  /**
   * Scales all link layouts by some (x, y) value
   */
	public void scaleAll(double x, double y)
	{
		Enumeration e = getRootStorage().getObjects();
		while (e.hasMoreElements())
			((TimeBrowserLinkLayout) e.nextElement()).scale(x, y);
	}
	

	/**
	 * Paints only the link layouts that overlap the clip. Unlike translateAll, this does not
	 * create storage, so nothing is drawn before storage exists.
	 */
	public synchronized void paint(Graphics g)
			throws ReferenceException
	{
		// if the storage for this object is null, return
		// since there are no links to paint
		if (storage == null)
			return;
		PaintContext context = browser.getPaintContext();

		Shape old = g.getClip();
		Rectangle view = g.getClipBounds();
		// The clip is in pixels and the storage is in unscaled units, so each side is divided by
		// its scale. A clip at x 300 with width 100 and horizontal scale 2.0 queries x 150 with
		// width 50.
		Enumeration range = storage.getRectangleOverlaps(
				view.x / browser.getHorizontalScale(),
				view.y / browser.getVerticalScale(),
				view.width / browser.getHorizontalScale(),
				view.height / browser.getVerticalScale());
		
		while (range.hasMoreElements())
		{
			TimeBrowserLinkLayout layout = (TimeBrowserLinkLayout) range.nextElement();
			TimeBrowserLinkPainter painter = layout.getLinkObject().getLinkPainter();
			PainterProperties props = layout.getLinkObject().getLinkProperties();
			// Links without their own properties paint with the browser's context unchanged.
			painter.paint(
					((props == null) ?
							context :
					props.getConfiguredPaintContext(context)),
					g, layout, browser.getHorizontalScale(), browser.getVerticalScale());
		}

		// Restores the clip in case a painter changed it.
		g.setClip(old);
	}

}
