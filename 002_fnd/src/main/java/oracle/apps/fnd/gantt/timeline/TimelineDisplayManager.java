package oracle.apps.fnd.gantt.timeline;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.EventUtils;

/**
 * TimelineDisplayManager is a class that is available to aid in the display
 * of data via a Timeline.  For example, while displaying (maybe showing
 * a Gantt chart) Task information on a timeline, it may be desirable to have
 * the timeline automatically scroll if the user attempts to move a task above
 * and beyond the currently displayed range.  A TimelineDisplayManager can be
 * attached to by any object wishing to improve upon the basic user interface
 * that a Timeline or TimelineScene class provides.  
 * <p>
 * While a drag is outside the display bounds, it fires events notifying
 * listeners of the x, y offset in pixels to scroll the attached Timeline.
 * The scroll speed lies between the AutoscrollSlowest and AutoscrollFastest
 * values and depends upon how far outside the bounds the point at x, y is.
 * The farther away, the faster the scroll.
 */
public class TimelineDisplayManager
{
  public static final String RCS_ID=
    "$Header: TimelineDisplayManager.java 120.1 2005/07/10 00:43:50 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  //  Reference to the TimelineManager.
  private TimelineManager manager;

  // Defaults for autoscrolling when a drag leaves the display bounds.
  private double AutoscrollOffset = 200;
  private double AutoscrollSlowest = 0.01;
  private double AutoscrollFastest = 0.4;
  private long AutoscrollTime = 50;

  /**
   * Vector is synchronized, so add and remove need no extra locking here.
   */
  private Vector _listeners = new Vector();

  /*
   * Internal Fields
   */
  private boolean dragging = false;
  /**
   * The drag state is written under the _autoscroller monitor and read by its thread.
   */
  private double x, y, width, height;
  private long time;
  private Object dragSource;

  /**
   * TimelineDisplayManager actually depends upon the AutoScroller thread running 
   * at all times.  This provides a single Thread which can not be abused.
   */
  protected Autoscroller _autoscroller = new Autoscroller();

  /**
   * The destroy method is provided for assurances that this object can GC properly.
   * It notifies the _autoscroller to stop and clears
   * all references within the object.
   */
  public void destroy()
  {
    // The flag is set and the thread woken under the monitor, so its wait loop rechecks and the
    // run loop exits. After this, the drag methods lock on a null field and throw
    // NullPointerException.
    synchronized (_autoscroller)
    {
      _autoscroller.setDestroyRequested();
      _autoscroller.notify();
      _autoscroller = null;
    }
    _listeners.removeAllElements();
    manager = null;
  }

  public TimelineDisplayManager(TimelineManager m)
  {
    this.manager = m;
  }

  public TimelineManager getManager()
  {
    return manager;
  }

  /**
   * Set the autoscroll offset in pixels.  The scroll speed grows from
   * AutoscrollSlowest at the edge of the display to AutoscrollFastest once
   * a drag is this far past the edge.  If the AutoscrollOffset is set to
   * zero, then no autoscrolling will occur at all.
   * @see #getAutoscrollOffset
   */
  public void setAutoscrollOffset(double n)
  {
    AutoscrollOffset = n;
  }

  /**
   * Get the autoscroll offset in pixels.  The scroll speed grows from
   * AutoscrollSlowest at the edge of the display to AutoscrollFastest once
   * a drag is this far past the edge.
   * @see #setAutoscrollOffset
   */
  public double getAutoscrollOffset()
  {
    return AutoscrollOffset;
  }

  /**
   * Set the slowest scroll speed, as scroll amount per millisecond, used
   * just outside the display bounds.
   */
  public void setAutoscrollSlowest(double n)
  {
    AutoscrollSlowest = n;
  }

  /**
   * Get the slowest scroll speed, as scroll amount per millisecond, used
   * just outside the display bounds.
   */
  public double getAutoscrollSlowest()
  {
    return AutoscrollSlowest;
  }

  /**
   * Set the fastest scroll speed, as scroll amount per millisecond, used
   * once a drag is AutoscrollOffset or more outside the display bounds.
   */
  public void setAutoscrollFastest(double n)
  {
    AutoscrollFastest = n;
  }

  /**
   * Get the fastest scroll speed, as scroll amount per millisecond, used
   * once a drag is AutoscrollOffset or more outside the display bounds.
   */
  public double getAutoscrollFastest()
  {
    return AutoscrollFastest;
  }

  /**
   * This value is used to determine how essentially fine-grained the
   * autoscrolling is.  The default value is 50ms, meaning that if a
   * drag event occurs outside of the TimelineDisplay's range, then
   * every 50ms, an autoscroll event will fire, to scroll the attached
   * Timeline or TimelineScene.
   */
  public void setAutoscrollTime(long n)
  {
    AutoscrollTime = n;
  }

  /**
   * This value is used to determine how essentially fine-grained the
   * autoscrolling is.  The default value is 50ms, meaning that if a
   * drag event occurs outside of the TimelineDisplay's range, then
   * every 50ms, an autoscroll event will fire, to scroll the attached
   * Timeline or TimelineScene.
   */
  public long getAutoscrollTime()
  {
    return AutoscrollTime;
  }

  // Add a listener notified when the display should autoscroll.
  public void addAutoscrollListener(AutoscrollListener newListener)
  {
    _listeners.addElement(newListener);
  }

  /**
   * Remove an autoscroll listener that was previously added.
   * @see #addAutoscrollListener
   */
  public void removeAutoscrollListener(AutoscrollListener oldListener)
  {
    _listeners.removeElement(oldListener);
  }

  /**
   * A call with no movement fires nothing. Listeners are snapshotted, so adding or removing one
   * during delivery affects only later events. dragSource is read when the event runs on the event
   * thread, not when it is fired.
   */
  protected void fireAutoscrollEvent(final double scrollx, final double scrolly)
  {
    if (scrollx == 0 && scrolly == 0)
      return;

    final Vector listeners = (Vector) _listeners.clone();

    /*
     * Notify the listeners later on the event thread
     */

    EventUtils.invokeLater(new Runnable()
    {
      public void run()
      {
        for (int ii = 0; ii < listeners.size(); ii++)
        {
          ((AutoscrollListener) listeners.elementAt(ii))
            .autoscrolled(dragSource, scrollx, scrolly);
        }
      }
    });
  }

  /**
   * Restarting an active drag wakes the thread so it picks up the new bounds. It sees dragging
   * true again once the lock is released.
   */
  public void dragStart(Object source, double width, double height)
  {
    synchronized (_autoscroller)
    {
      this.width = width;
      this.height = height;
      this.dragSource = source;
      if (dragging)
      {
        dragging = false;
        _autoscroller.notify(); // wake the autoscroller
      }
      dragging = true;
    }
  }

  /**
   * Throws if no drag is in progress. time is reset so a later drag's first step uses a full
   * AutoscrollTime.
   */
  public void dragEnd(double x, double y)
  {
    if (!dragging)
      throw (new IllegalStateException("Drag ended without initiating"));

    synchronized (_autoscroller)
    {
      dragging = false;
      this.x = x;
      this.y = y;
      this.time = getAutoscrollTime();
      _autoscroller.notify();
    }
  }

  /**
   * Only records the point and wakes the thread. It does not check that a drag is active.
   */
  public void dragMoving(double x, double y)
  {
    synchronized (_autoscroller)
    {
      this.x = x;
      this.y = y;
      _autoscroller.notify();
    }
  }

  //===========================================================================
  // Inner Classes   Inner classes
  //===========================================================================

  /**
   * This is a single thread which
   * runs throughout the life of the TimelineDisplayManager object.
   */
  protected class Autoscroller extends Thread
  {
    private boolean destroyRequested = false;

    /**
     * Scroll speed grows linearly with distance past the edge, capped at AutoscrollOffset. With
     * defaults, width 500 and x 600: offset 100, multiplier 0.5, speed 0.01+0.5*0.39 = 0.205,
     * which gives deltax 10.25 for a time of 50. x at -300 caps at -200 and gives -20. With
     * AutoscrollOffset 0, offsets are 0 and deltas are forced to 0, which avoids the 0/0 result.
     */
    public void updatePoint(double x, double y, long time)
    {
      double offsetX = 0;
      double offsetY = 0;
      double edgex = 0; // edge of x behavior we're in
      double edgey = 0; // edge of y behavior we're in

      if (x < 0)
      {
        offsetX = Math.max(x, -getAutoscrollOffset());
      } else if (x > width)
      {
        offsetX = Math.min(x - width, getAutoscrollOffset());
      }
      if (y < 0)
      {
        offsetY = Math.max(y, -getAutoscrollOffset());
      } else if (y > height)
      {
        offsetY = Math.min(y - height, getAutoscrollOffset());
      }
      double multiplierX = offsetX / getAutoscrollOffset();
      double multiplierY = offsetY / getAutoscrollOffset();
      double secondsPerSecondX =
        getAutoscrollSlowest() + Math.abs(multiplierX) *
        (getAutoscrollFastest() - getAutoscrollSlowest());
      double secondsPerSecondY =
        getAutoscrollSlowest() + Math.abs(multiplierY) *
        (getAutoscrollFastest() - getAutoscrollSlowest());
      // not using signum: zero offsets are handled below
      double signX = (double) (offsetX >= 0 ? 1 : -1);
      double signY = (double) (offsetY >= 0 ? 1 : -1);
      edgex = signX * secondsPerSecondX;
      edgey = signY * secondsPerSecondY;
      double deltax = edgex * time;
      double deltay = edgey * time;
      if (offsetX == 0)
        deltax = 0;
      if (offsetY == 0)
        deltay = 0;
      fireAutoscrollEvent(deltax, deltay);
    }

    public Autoscroller()
    {
      super("TimelineDisplayManager Autoscroller");
      start();
    }

    /**
     * Blocks while there is no drag or the point lies inside the bounds. Then it fires one step
     * scaled by the last measured sleep, so step size follows real elapsed time. time starts at 0,
     * so before any dragEnd the first step fires nothing. An interrupt only ends this pass.
     */
    public void runInside()
    {
      try
      {
        // wait until dragging or scroll
        synchronized (this)
        {
          while (!destroyRequested &&
            (!dragging ||
            (x >= 0 && x <= width && y >= 0 && y <= height)))
            wait();
        }
        // keep scrolling till release or dragging
        updatePoint(x, y, time);
        long tt = System.currentTimeMillis();
        Thread.sleep(getAutoscrollTime());
        time = System.currentTimeMillis() - tt;
      } catch (InterruptedException ie)
      {
      }
    }

    /**
     * Loops until destroy sets the flag. A pass already past its wait still finishes one step and
     * its sleep first.
     */
    public void run()
    {
      while (!destroyRequested)
      {
        runInside();
      }
    }

    public void setDestroyRequested()
    {
      destroyRequested = true;
    }
  }
}
