package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;

/**
 * Sends every mouse event straight to one target region instead of searching the tree. The target
 * gets the mouse-over paint state.
 */
public class TimeBrowserDragEventDispatcher
  extends TimeBrowserEventDispatcher
{

  // Start of CVS maintained information, used for diagnostics
  public static final String RCS_ID = "$Header: TimeBrowserDragEventDispatcher.java 120.1 2005/08/09 03:26:08 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
  // End of CVS maintained information, used for diagnostics

  // The part of the tree currently being dragged.  This
  // is redispatched directly without consulting the whole tree.
  private TimeBrowserRegion target;

  /**
   * Standard constructor--creates a virgin dispatcher.
   * @param browser The time browser using this dispatcher.
   */
  public TimeBrowserDragEventDispatcher(TimeBrowser browser)
  {
    super(browser);
  }

  /**
   * Frees all resources held by this dispatcher.
   * The object is no longer usable after this call finishes.
   */
  public void destroy()
  {
    target = null;
    super.destroy();
  }

  /*
   * Identical to TimeBrowserEventDispatcher.setRootContainer, but
   * additionally forgets the current target region.
   *
   * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserEventDispatcher#setRootContainer
   */
  public synchronized void setRootContainer(TimeBrowserRootContainer top)
  {
    // The old target belongs to the previous tree, so it is dropped with it.
    target = null;
    super.setRootContainer(top);
  }

  /**
   * Sets the region on which mouse events are to be repeatedly
   * dispatched.
   */
  public synchronized void setTarget(TimeBrowserRegion region)
  {
    target = region;
  }

  /**
   * Gets the region on which mouse events are to be repeatedly
   * dispatched.
   */
  public TimeBrowserRegion getTarget()
  {
    return target;
  }

  /**
   * Processes a mouse event by dispatching it to the target region.
   *
   * @param event The mouse event representing the mouse activity which
   *		triggered this call.
   * @return True if the mouse event was consumed by the recipient object.
   *		False if it was not.
   * @see #dispatchMouseEvent
   * @see #redispatchMouseEvent
   * @see #fireMouseOwnerChanged
   */

  public synchronized boolean processMouseEvent(TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    // With a null target, every event except type 499 throws at region.getObject().
    return dispatchMouseEvent(event, target);
  }

  protected boolean dispatchMouseEvent(TimeBrowserMouseEvent event,
                                       TimeBrowserRegion region)
    throws ReferenceException
  {
    // events of type 499 are not delivered to the region
    if(event.getID() == 499)
      return true;

    // The caller's event is changed in place, unlike redispatchMouseEvent, which works on a copy.
    // Type 499 counts as consumed.
    event.setSource(region.getObject());
    if(event.getID() == MouseEvent.MOUSE_DRAGGED ||
       event.getID() == MouseEvent.MOUSE_MOVED)
      return region.handleMouseMotionEvent(event);

    return region.handleMouseEvent(event);
  }

  /**
   * One shared _context is reset and returned on every call, so callers must finish with it before
   * asking again. After destroy() this throws, because _context is null.
   */
  public PaintContext getPaintContext(TimeBrowserRegion region)
  {
    _context.setPaintContext(browser.getPaintContext());
    boolean target = (region == this.target);
    _context.setMouseOver(target);
    return _context;
  }
}
