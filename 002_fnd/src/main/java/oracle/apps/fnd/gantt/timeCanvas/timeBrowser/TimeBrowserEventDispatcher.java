package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * A TimeBrowserEventDispatcher calls methods on TimeBrowserRegions
 * in response to mouse events and paint calls.  It maintains two
 * trees--one for the items being displayed with the browser, and one
 * for the TimeLinks.
 *
 */

public abstract class TimeBrowserEventDispatcher
{

  // Start of CVS maintained information, used for diagnostics
  public static final String RCS_ID = "$Header: TimeBrowserEventDispatcher.java 120.1 2005/08/09 03:26:13 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
  // End of CVS maintained information, used for diagnostics

  /**
  * The actual browser object using the this time browser event 
  * dispatcher.
  * @see #TimeBrowserEventDispatcher(TimeBrowser)
  */
  protected TimeBrowser browser;

  /**
   * Either tree may be null. Each operation skips a null tree, but painting requires root.
   */
  private TimeBrowserRootContainer root;
  private TimeBrowserLinkRoot linkRoot;
  /**
   * The context to be passed to painters used during mouse events.
   */
  protected MouseHandlerPaintContext _context = new MouseHandlerPaintContext();

  /**
   * Standard constructor--creates a virgin dispatcher.
   * @param browser The time browser using this dispatcher.
   */
  public TimeBrowserEventDispatcher(TimeBrowser browser)
  {
    this.browser = browser;
  }

  /**
   * Destroys the event dispatcher, freeing up its resources.
   * The event dispatcher is no longer usable after this method
   * returns.
   */
  public void destroy()
  {
    // Subclasses that use _context in getPaintContext fail after this.
    browser = null;
    _context = null;
    root = null;
    linkRoot = null;
  }

  /**
   * Set the root container of this dispatcher.
   * @param top The root of the tree of containers to put in
   *		this dispatcher.
   */
  public synchronized void setRootContainer(TimeBrowserRootContainer top)
  {
    this.root = top;
  }

  /**
   * Returns the root container for this dispatcher.
   */
  public TimeBrowserRootContainer getRootContainer()
  {
    return root;
  }

  /**
   * Set the root link container of this dispatcher.
   * @param linkRoot The root of the tree of link containers to put in
   *		this dispatcher.
   */
  public synchronized void setLinkRoot(TimeBrowserLinkRoot linkRoot)
  {
    this.linkRoot = linkRoot;
  }

  /**
   * Returns the root link container for this dispatcher.
   */
  public TimeBrowserLinkRoot getLinkRoot()
  {
    return linkRoot;
  }

  /**
   * Translates the contents of this dispatcher.
   *
   * @param dx The number of screen pixels to translate the contents
   *		of this dispatcher in the x direction.
   * @param dy The number of screen pixels to translate the contents
   *		of this dispatcher in the y direction.
   */
  public synchronized void translateAll(double dx, double dy)
  {
    // Both trees get the same offset so links stay attached to the items they join.
    if(root != null)
      root.translateAll(dx, dy);
    if(linkRoot != null)
      linkRoot.translateAll(dx, dy);
  }


  /**
   * Scales the contents of this dispatcher.
   *
   *@param scale The amount to scale by.
   *@param pivot The scales origin.
   */
  public synchronized void scaleAll(double scale, double pivot)
  {
    if(root != null)
      root.scaleAll(scale, pivot);
    if(linkRoot != null)
      linkRoot.scaleAll(scale, pivot);
  }

  /**
   * Processes a mouse event by sending it to the appropriate region.
   *
   * @param event The mouse event representing the mouse activity which
   *		triggered this call.
   * @return True if the mouse event was consumed by the recipient object.
   *		False if it was not.
   * @see #dispatchMouseEvent
   * @see #redispatchMouseEvent
   * @see #fireMouseOwnerChanged
   */

  public abstract boolean processMouseEvent(TimeBrowserMouseEvent event)
    throws ReferenceException;

  /**
   * Redispatches a mouse event to the given region, using the given event
   * type.
   *
   * @param event The event to dispatch.
   * @param eventID The actual type of the event to dispatch.
   * @param region The region to which to send the event.
   */
  protected void redispatchMouseEvent(TimeBrowserMouseEvent event,
                                      int eventID,
                                      TimeBrowserRegion region)
    throws ReferenceException
  {
    // events of type 499 are not redispatched
    if(eventID == 499)
      return;

    // A copy keeps the caller's event ID and source unchanged for the remaining dispatch.
    TimeBrowserMouseEvent newevent = new TimeBrowserMouseEvent(event);
    newevent.setID(eventID);
    newevent.setSource(region.getObject());
    if(eventID == MouseEvent.MOUSE_DRAGGED ||
       eventID == MouseEvent.MOUSE_MOVED)
      region.handleMouseMotionEvent(newevent);
    else
      region.handleMouseEvent(newevent);
  }


  /**
   * Fires a mouse event saying that mouse owner has changed,
   * allowing the mouse owners to do cleanup of UI effects or
   * to change the UI in response.
   *
   * @param event The incoming mouse event from which to generate the
   *		enter event and the owner left event.
   * @param left The region which is giving up "ownership" of the mouse.
   *		If this is null, then there is no mouse owner to give
   *		up ownership.
   * @param entered The region which is getting "ownership" of the mouse.
   *		If this is null, then the mouse is now unowned.
   */
  protected void fireMouseOwnerChanged(TimeBrowserMouseEvent event,
                                       TimeBrowserRegion left,
                                       TimeBrowserRegion entered)
    throws ReferenceException
  {
    // No events fire when the region is the same, including when both are null. The exit event
    // always goes out before the enter event.
    if(left == entered)
      return;
    if(left != null)
      redispatchMouseEvent(event, MouseEvent.MOUSE_EXITED, left);
    if(entered != null)
      redispatchMouseEvent(event, MouseEvent.MOUSE_ENTERED, entered);
  }

  /**
   * Dispatches the event to the target.
   *
   * @param event The event to dispatch.
   * @param region The region to which to send the event.
   * @see #fireMouseOwnerChanged
   * @see #redispatchMouseEvent
   */
  protected abstract boolean dispatchMouseEvent(TimeBrowserMouseEvent event,
      TimeBrowserRegion region)
    throws ReferenceException;

  /**
   * Paints the tree of TimeBrowserRegions, then the links, into a
   * particular AWT graphics context.  Nothing is painted if there is
   * no root container.
   *
   * @param g The graphics object to paint into.
   */
  public synchronized void paint(java.awt.Graphics g)
    throws ReferenceException
  {
    if(root != null)
    {
      // Region painting may change the clip. Restoring it keeps links from being clipped to the
      // last painted region.
      Shape clip = g.getClip();
      root.paint(g, this);
      g.setClip(clip);
      // Links are painted only when a root exists, and always above the regions.
      if(linkRoot != null)
        linkRoot.paint(g);
    }
  }

  /**
   * Gets a context object suitable for passing to a
   * painter of a TimeBrowserRegion that this dispatcher subclass
   * should use.
   * @param region A region for which a paint context is requested.
   */
  public abstract PaintContext getPaintContext(TimeBrowserRegion region);

  /**
   * A PaintContext used to paint the items while handling mouse
   * events.
   */
  protected class MouseHandlerPaintContext extends PaintContextProxy
  {
    private PaintContext defaultContext;
    private boolean mouseOver;

    /**
     * Sets the paint context this context is based on.
     */
    public void setPaintContext(PaintContext context)
    {
      this.defaultContext = context;
    }

    public PaintContext getPaintContext()
    {
      return defaultContext;
    }


    /**
    * Sets the mouseOver state for this paint context.  If this is
    * true, the paint state of this context will include
    * the mouse-over bit (16), otherwise not.
    *
    * @param mouseOver Whether the items being painted should be mouse over.
    */
    public void setMouseOver(boolean mouseOver)
    {
      this.mouseOver = mouseOver;
    }

    /**
     * Gets the paint state of this context.  This comes from the
     * superclass, with the mouse-over bit (16) replaced by this
     * context's mouse-over state.
     */
    public int getPaintState()
    {
      // Bit 0x10 is cleared and then set from mouseOver. A superclass state of 0x13 becomes 0x03
      // when mouseOver is false; 0x01 becomes 0x11 when true.
      return  (super.getPaintState() & ~0x10) |
              (mouseOver?16:0);
    }
  }

}
