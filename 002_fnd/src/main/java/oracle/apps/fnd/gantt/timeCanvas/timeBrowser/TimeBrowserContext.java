package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * A TimeBrowserContext encapsulates the state of a TimeBrowser.
 */

public class TimeBrowserContext
{

  // Start of CVS maintained information, used for diagnostics
  public static final String RCS_ID = "$Header: TimeBrowserContext.java 120.1 2005/08/09 03:26:03 jsmith ship $";
  /**
   * Evaluated when the class loads, so the version string is recorded as a side effect of first
   * use.
   */
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
  // End of CVS maintained information, used for diagnostics

  // The TimeBrowser this context holds
  protected TimeBrowser browser;
  // The dispatcher this context holds
  private TimeBrowserNormalEventDispatcher _dispatcher;
  // The drag dispatcher this context holds
  private TimeBrowserDragEventDispatcher _dragDispatcher;

  // The moment we took a snapshot of the state of the timeline manager.
  private long snapshotTime = Long.MIN_VALUE;
  // The state of the timeline manager last time we took a snapshot of it.
  private double snapshotScale = Double.NaN;
  // The width of the timeline manager at the time of the last snapshot.
  private double snapshotWidth = Double.NaN;

  /**
   * Chooses which dispatcher receives mouse and motion events. Callers switch it with setDragging;
   * it is not cleared automatically.
   */
  private boolean dragging;

  /**
   * Creates a standard context with a normal and a drag dispatcher.
   *
   * @param browser The timeBrowser using this context.
   */
  public TimeBrowserContext(TimeBrowser browser)
  {
    // Both dispatchers are created against the same browser. The drag dispatcher starts with no
    // target, so it must be given one before dragging is turned on.
    this.browser = browser;
    _dispatcher = new TimeBrowserNormalEventDispatcher(browser);
    _dragDispatcher = new TimeBrowserDragEventDispatcher(browser);

  }

  /**
   * This method releases all memory held by the context. The context is
   * no longer usable after this method is called.
   */
  public void destroy()
  {
    // After this call, takeTimelineSnapshot and realignToTimelineManager throw
    // NullPointerException, because they dereference browser.
    browser = null;

    if(_dispatcher != null)
    {
      // The root must be read before _dispatcher.destroy(), which nulls the dispatcher's root.
      // Only the normal dispatcher's root container is cleared; the drag dispatcher's tree is just
      // dropped.
      TimeBrowserRootContainer root = getNormalDispatcher().getRootContainer();
      if(root != null)
        root.clear();
      _dispatcher.destroy();
      _dispatcher = null;
    }

    if(_dragDispatcher != null)
    {
      _dragDispatcher.destroy();
      _dragDispatcher = null;
    }
  }

  /**
   * Gets the browser governed by this context.
   */
  public TimeBrowser getBrowser()
  {
    return browser;
  }

  /**
   * Gets the dispatcher used by this context.
   */
  public TimeBrowserNormalEventDispatcher getNormalDispatcher()
  {
    return _dispatcher;
  }

  /**
   * Sets the dispatcher used by this context.
   * @param dispatcher The new dispatcher for this context.
   */
  public void setNormalDispatcher(TimeBrowserNormalEventDispatcher dispatcher)
  {
    this._dispatcher = dispatcher;
  }

  /**
   * Gets the drag dispatcher used by this context.
   */
  public TimeBrowserDragEventDispatcher getDragDispatcher()
  {
    return _dragDispatcher;
  }

  /**
   * Sets the drag dispatcher used by this context.
   * @param dispatcher The new dispatcher for this context.
   */
  public void setDragDispatcher(TimeBrowserDragEventDispatcher dispatcher)
  {
    this._dragDispatcher = dispatcher;
  }

  /**
   * Translate all items known to this context by a given number
   * of pixels.
   *
   *@param dx The number of pixels to translate everything in the
   *		x direction.
   *@param dy The number of pixels to translate everything in the
   *		y direction.
   */
  public synchronized void translateAll(double dx, double dy)
  {
    // Only the normal dispatcher's trees move here, not the drag dispatcher's. This throws if the
    // normal dispatcher has been set to null or destroyed.
    _dispatcher.translateAll(dx, dy);
  }

  /**
   * Scale all items known to this context by a given amount.
   *
   *@param scale The amount to scale by.
   *@param pivot The point around which we are scaling.
   */
  public synchronized void scaleAll(double scale, double pivot)
  {
    _dispatcher.scaleAll(scale, pivot);
  }

  /**
   * Takes a snapshot of the contents of the timeline manager.
   * This method should be called after the TimeBrowserContext has
   * been aligned to the position of the timeline manager to
   * which it's attached.
   */

  public void takeTimelineSnapshot()
  {
    TimelineManager manager = browser.getManager();
    // Locking the manager makes the three values come from one consistent state of the manager.
    synchronized(manager)
    {
      // Until the first snapshot, the time is Long.MIN_VALUE and scale and width are NaN. A
      // realign before any snapshot therefore scales by NaN.
      snapshotTime = manager.getStartingTime();
      snapshotScale = manager.getScale();
      snapshotWidth = manager.getWidth();
    }
  }

  /**
   * Return the snapshotted time from the timeline manager.
   */
  public long getSnapshotTime()
  {
    return snapshotTime;
  }

  /**
   * Return the snapshotted scale from the timeline manager.
   */
  public double getSnapshotScale()
  {
    return snapshotScale;
  }

  /**
   * Return the snapshotted width from the timeline manager.
   */
  public double getSnapshotWidth()
  {
    return snapshotWidth;
  }

  /**
   * Realigns all contents of this context to the contents of the
   * timeline manager attached to this context's TimeBrowser, relative
   * to the last snapshot.
   */
  public void realignToTimelineManager()
  {
    TimelineManager manager = browser.getManager();
    // Steps must stay in this order: translate, scale, then re-snapshot. The old start time's
    // current pixel position is the shift to apply, e.g. if it now sits at 40 px, everything moves
    // 40 px right. The scale factor is new over old, e.g. 1.0 / 0.5 = 2.0. The fresh snapshot
    // makes the next call relative to this one; without it, the same change would be applied
    // again.
    translateAll(manager.getPosition(snapshotTime), 0);
    scaleAll(manager.getScale()/snapshotScale, 1);
    takeTimelineSnapshot();
  }

  /**
   * Returns true iff we are currently in a drag 
   */
  public boolean isDragging()
  {
    return dragging;
  }

  /**
   * Sets whether or not the context is in a drag mode. While dragging,
   * mouse events go to the drag dispatcher.
   */
  public void setDragging(boolean dragging)
  {
    this.dragging = dragging;
  }

  /**
   * Returns the container for the given TimeBrowserObject using the
   * trees in the dispatchers in this context.
   */

  public TimeBrowserContainer getContainer(TimeBrowserObject param)
  {
    TimeBrowserContainer container = null;
    // The drag tree's link map wins. The normal dispatcher's link root must be non-null for the
    // fallback, otherwise this throws. Returns null when neither tree maps param.
    if(_dragDispatcher != null && _dragDispatcher.getLinkRoot() != null)
      container = (TimeBrowserContainer)_dragDispatcher.getLinkRoot().getObjectsToContainers().get(param);

    if(container != null)
      return container;

    return (TimeBrowserContainer)_dispatcher.getLinkRoot().getObjectsToContainers().get(param);
  }

    /**
     * Paints the items represented by this context.
     * @param g The graphics context into which to paint.
     * @param afterScrolling Not used.
     */
  public synchronized void paint(java.awt.Graphics g, boolean afterScrolling)
    throws ReferenceException
  {
    // Paint both the standard regions and the dragged ones
    if(_dispatcher != null)
      _dispatcher.paint(g);

    // Dragged regions are painted after the normal ones so they appear on top.
    if(_dragDispatcher != null)
      _dragDispatcher.paint(g);

  }

  /**
   * Processes a mouse event by dispatching it to the correct dispatcher:
   * the drag dispatcher while dragging, the normal dispatcher otherwise.
   *
   * @param event The mouse event representing the mouse activity which
   *		triggered this call.
   * @return True if the mouse event was consumed by a recipient object.
   *		False if it was not.
   */
  public synchronized boolean processMouseEvent(TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    boolean ret = false;
    // A missing dispatcher for the current mode yields false, meaning not consumed.
    if(dragging)
    {
      if(_dragDispatcher != null)
        ret = _dragDispatcher.processMouseEvent(event);
    }
    else
    {
      if(_dispatcher != null)
        ret = _dispatcher.processMouseEvent(event);
    }
    return ret;
  }

  /**
   * Processes a mouse motion event by sending it to the correct dispatcher:
   * the drag dispatcher while dragging, the normal dispatcher otherwise.
   *
   * @param event The mouse event representing the mouse activity which
   *		triggered this call.
   * @return True if the mouse event was consumed by a recipient object.
   *		False if it was not.
   */
  public synchronized boolean processMouseMotionEvent(TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    boolean ret = false;
    // Motion events use the same processMouseEvent entry point as clicks. The drag dispatcher
    // tells them apart by event ID.
    if(dragging)
    {
      if(_dragDispatcher != null)
        ret = _dragDispatcher.processMouseEvent(event);
    }
    else
    {
      if(_dispatcher != null)
        ret = _dispatcher.processMouseEvent(event);
    }
    return ret;
  }
}
