package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;

/**
 * Basic TimeBrowserEventDispatcher implemenation
 *
 * A TimeBrowserEventDispatcher that is responsible for handing all
 * Browser generated MouseEvents. Because of this, it maintains the
 * Tracking the it generates.
 */
public class TimeBrowserNormalEventDispatcher extends TimeBrowserEventDispatcher
{
  /** ID of this CVS revision */
  public static final String RCS_ID =
    "$Header: TimeBrowserNormalEventDispatcher.java 120.2 2005/08/09 03:26:28 pseo ship $";
  public static final boolean RCS_ID_RECORDED      =
    VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * This is the region that currently owns the mouse, and getPaintContext flags it as mouse-over.
   * It is cleared on destroy and when a new root replaces the old regions.
   */
  private TimeBrowserRegion _mouseRegion;
  private double x, y; // Last recorded mouse position

  // We need state on if we are dragging or not
  private boolean dragging = false;
  /**
   * Any drag event after a press sets this. If it is still false at release, a click is
   * synthesized.
   */
  private boolean movedInDrag = false;

 /**
  * Constructor for TimeBrowserNormalEventDispatcher
  * @param browser Browser whos events we track
  */
  public TimeBrowserNormalEventDispatcher(TimeBrowser browser)
  {
    super(browser);
  }

 /**
  * Implements EventDispatcher specific to Browser
  */
  public void destroy()
  {
    _mouseRegion = null;
    super.destroy();
  }

  public synchronized void setRootContainer(TimeBrowserRootContainer root)
  {
    _mouseRegion = null;
    super.setRootContainer(root);
  }

  /**
   * Native CLICKED events are always ignored, so regions see clicks only as the copy made on
   * release. While dragging, enter and exit are ignored, and other events go to the region that
   * took the press.
   */
  public synchronized boolean processMouseEvent(TimeBrowserMouseEvent e)
    throws ReferenceException
  {
    boolean ret = false;
    int id = e.getID();

    if (id == MouseEvent.MOUSE_ENTERED)
    {
        if (dragging) return false;
      TimeBrowserRegion region = findLowestRecipient(e);
      fireMouseOwnerChanged(e, _mouseRegion, region);
      _mouseRegion = region;
 //Always Consumor, what happens when you enter a hole
      return true;
    }
    else if (id == MouseEvent.MOUSE_CLICKED)
    {
    //Only occurs when he mouse hasn't moved, so in theory cannot chance scope
      return false;
    }
    else if (id == MouseEvent.MOUSE_EXITED)
    {
      if (dragging) return false;
      fireMouseOwnerChanged(e, _mouseRegion, null);
      _mouseRegion = null;
     
      //Always Consumor, what happens when you exit is not a hole
      return true;
     
    }

    // Any event other than the drag, click and release kinds, such as a press, ends the drag and
    // falls through to the normal path below.
    if (dragging)
    {
    // A move while dragging is treated as a drag
    if (id == MouseEvent.MOUSE_MOVED)
        {
        	  // This changes the caller's event as well, so it reaches the region as a drag.
        	  e.setID(MouseEvent.MOUSE_DRAGGED);
                id = MouseEvent.MOUSE_DRAGGED;
            }
            if (id == MouseEvent.MOUSE_DRAGGED)
                movedInDrag = true;
            // Events with ID 499 are routed like drags here, and dispatchMouseEvent returns true
            // for them without calling a region.
            if (id == MouseEvent.MOUSE_DRAGGED ||
                id == MouseEvent.MOUSE_CLICKED ||
                id == MouseEvent.MOUSE_RELEASED ||
                id == 499)
            {
                if (_mouseRegion != null)
                    ret = dispatchMouseEvent(e, _mouseRegion);
                if (id == MouseEvent.MOUSE_RELEASED)
                {
                    // A special case, we need to fire a mouse clicked
                    // as well if we haven't moved, in Motif, the mouse
                    // need not have moved between a press and a release
                    //  for it to be considered as a click
                    if (!movedInDrag)
                    {
                        // The copy's result is ignored, so the return value reflects the release
                        // only.
                        TimeBrowserMouseEvent f = new TimeBrowserMouseEvent(e);
                        f.setID(MouseEvent.MOUSE_CLICKED);
                        if (_mouseRegion != null)
                            dispatchMouseEvent(f, _mouseRegion);
                    }
                    // Can't just call mouseExited create artificial event
                    TimeBrowserRegion region = findLowestRecipient(e);
                    // Unlike the normal path, this fires even when the owner is unchanged.
                    fireMouseOwnerChanged(e, _mouseRegion, region);
                    _mouseRegion = region;
                    x = e.getX();
                    y = e.getY();
                    dragging = false;
                }
                return ret;
            }
           
             else
            {
                // Any other event ends the drag
                dragging = false;
            }
    }
    // Drags outside of a drag are ignored
    if (id == MouseEvent.MOUSE_DRAGGED)
        return false;
    TimeBrowserRegion region = findLowestRecipient(e);
    // The owner change fires only when the hit region differs from the current owner.
    if (region != _mouseRegion)
      fireMouseOwnerChanged(e, _mouseRegion, region);
    _mouseRegion = region;
    x = e.getX();
    y = e.getY();
    // The press target becomes the drag owner even when it is null, and in that case drag events
    // reach no region.
    if (id == MouseEvent.MOUSE_PRESSED){
        dragging = true;
        movedInDrag = false;
    }
    if (region != null)
      ret = dispatchMouseEvent(e, region);

    return ret;
  }

  public void setDragging(boolean isDragging){
        dragging =isDragging;
  }

  // Applies the mouse event to the specific TimeBrowserRegion
  // If the event is not consumed, walks up through parent hierarchy
  // and attempts to give the event to ancestral regions
  // until it is consumed
  protected boolean dispatchMouseEvent(TimeBrowserMouseEvent e,
                                       TimeBrowserRegion r)
    throws ReferenceException
  {
    if (e.getID()==499)
        return true;

    int id = e.getID();
    TimeBrowserContainer c;
    // The source stays the first region's object while the event climbs to ancestors.
    e.setSource(r.getObject());
    boolean ret = false;
    while (r != null)
    {
      if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED)
      {
      ret = r.handleMouseMotionEvent(e);
      }
      else
      {
      ret = r.handleMouseEvent(e);
      }
      if (ret) break;
      // Ancestors without a body are skipped. Reaching a container with no parent ends the climb
      // with false.
      do {
        c = r.getParent();
        if (c == null)
        {
          return false;
        }
        r = c.getBody();
      } while (r == null);
    }
    return ret;
  }

  /**
   * Returns the lowest child the (x, y) location hits
   */
  protected TimeBrowserRegion findLowestRecipient(TimeBrowserMouseEvent e)
    throws ReferenceException
  {
    TimeBrowserContainer root = getRootContainer();
    if (root == null){
        return null;
    }
    TimeBrowserContainer c = root;
    TimeBrowserRegion r = null;
    TimeBrowserContainer best;
    double bestX;
    while (c != null)
    {
      r = c.findHit(e);
      if (r == null)
      {
        return null;
      }

      if (r.isLowestRecipient(e))
      {
        return r;
      }

      // Only a body is descended into, so any other hit region that is not lowest yields null.
      if (!(r instanceof TimeBrowserBody))
      {
        return null;
      }
      // Among the children under the point, the one with the largest x wins, and >= gives ties to
      // the later one. For children at x 10, 40 and 40, the third is picked.
      Enumeration it = c.getStorage().getPointOverlaps(e.getX(), e.getY());
      if (!it.hasMoreElements())
      {
        // Nothing found
        c = null;
        // No child is under the point, so the loop ends and the body just hit is returned.
        continue;
      }

      // So takes the right most child
      best = (TimeBrowserContainer) it.nextElement();
      bestX = best.getX();
      int i = 1;
      while (it.hasMoreElements())
      {
        TimeBrowserContainer next = (TimeBrowserContainer) it.nextElement();
        i++;
        if (next.getX() >= bestX)
        {
          best = next;
          bestX = best.getX();
        }
      }
      c = best;
    }
    return r;
  }

  public PaintContext getPaintContext(TimeBrowserRegion r)
  {
    // The same _context object is reused and overwritten on each call, so a returned context holds
    // only until the next call.
    _context.setPaintContext(browser.getPaintContext());
    _context.setMouseOver(r == _mouseRegion);
    return _context;
  }

}
