package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.popup.AbstractToolTip;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/*
 *
 * An Addon provides an example for how to augment the behavior of the
 * TimeBrowserCanvas.
 *
 * This addon shows a tooltip when the mouse pauses over a
 * particular object.
 *
 */
public class TooltipAddon implements MouseEventAddon
{
  public static final String RCS_ID      = "$Header: TooltipAddon.java 120.0 2005/05/07 09:35:39 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  protected TimeBrowser browser;
  
  private LWLabel label = new LWLabel();

  // Popup alignments tried in order around the cursor
  private static final int[] _defaultAlignments = new int[] {
    2, 17, 22, 1, 16, 21, 10, 5
  };

  /**
   * This holds the point the tooltip is placed against. It is written on enter and on motion, but
   * only while no popup is shown.
   */
  public Point                            _cachedMouse;
  private int[]                           _cachedAlignments;
  private Rectangle                       _cachedBounds;
  public PopupOwner          _owner;
  private OurToolTip                      _tip;
  public OurTask                          _task;

  private static final int                _INITIAL_DELAY = 2000;
  private static final int                _BROWSE_DELAY = 20;
  private static final int                _CURSOR_SIZE = 18;

  /**
   * Create an addon.
   * Pass a single parameter which is the TimeBrowser
   * instance to which this addon belongs.
   *
   * @param browser the TimeBrowser to which this addon belongs
   */
  public TooltipAddon(TimeBrowser browser)
  {
    this.browser = browser;
    if (browser == null)
      throw new IllegalArgumentException("Browser may not be null.");
  }

  public boolean processMouseEvent(TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    if (e.getID() == MouseEvent.MOUSE_ENTERED)
    {
      // The scheduled task calls the synchronized _showToolTip on this same object, so all cached
      // values are set together before it can run.
      synchronized (this)
      {
        // Make a new tooltip
        _tip = new OurToolTip();

        // Get the tooltip contents and place that
        // in the tooltip
        Container tooltipContainer = getTooltipContainer(e, a);
        // The content is fixed when the mouse enters; moving within the region does not refresh
        // it.
        _tip._setContent(tooltipContainer);

        // Get the point of the mouse event and cache it
        Point2D devicePoint = a.getDeviceMouseEventPoint();
        _cachedMouse = new Point((int) devicePoint.getX(), 
                                 (int) devicePoint.getY());

        // Now get the device bounds of the region
        _cachedBounds = 
          a.getDeviceRect(a.getRegion().getBounds())
            .getBounds();

        // Cache the tooltip alignments
        _cachedAlignments = getTooltipAlignments(e, a);

        // Schedule the tooltip to show after the initial delay
        _task = new OurTask();
        // The tooltip shows only if no other event cancels this task within the 2000 ms delay.
        TaskScheduler.getDefaultTaskScheduler().schedule(_task, _INITIAL_DELAY);
      }
    }
    else
    {
      // Every event other than an enter, including presses, releases and exits, hides the tooltip
      // and clears the pending task.
      _cancelToolTip();
    }

    if (e.getID() == MouseEvent.MOUSE_PRESSED)
      handleMousePress(e, a);
    else if (e.getID() == MouseEvent.MOUSE_RELEASED)
      handleMouseRelease(e, a);

    // Mouse events are always reported as handled.
    return true;
  }

  /**
   * Called only when MOUSE_PRESSED is about to be dispatched.
   *
   * Subclass and override this method to perform an action when mouse 
   * is pressed.
   * 
   */
  public void handleMousePress(TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    
  }

  /**
   * Called only when MOUSE_RELEASED is about to be dispatched.
   *
   * Subclass and override this method to perform an action when mouse 
   * is released.
   * 
   */
  public void handleMouseRelease(TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    
  }

  public boolean processMouseMotionEvent(TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    // If the mouse is dragged we'll want to hide any
    // tooltip that might be present; otherwise set the
    // task to show up given a long enough dally.

    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
      _cancelToolTip();
    else if (_task != null)
      TaskScheduler.getDefaultTaskScheduler().schedule(_task, _INITIAL_DELAY);
    
    // See if our mouse point has changed.  If it has, snap
    // to it.
    if (_owner == null)
    {
      Point2D devicePoint = a.getDeviceMouseEventPoint();
      _cachedMouse = new Point((int) devicePoint.getX(), 
                               (int) devicePoint.getY());
    }

    // Motion events are always reported as not handled.
    return false;
  }

  /**
   * Hide the tooltip and empty cached information.
   */
  public void dismiss()
  {
    _cancelToolTip();
  }

  /**
   * Gets a container to display in a tooltip.
   */
  protected Container getTooltipContainer(TimeBrowserMouseEvent event,
                                          TimeBrowserAttache attache)
  {
    // One label is reused for every tooltip, and its text is overwritten on each enter. Override
    // this method to supply other content.
    label.setText("Object: "+attache.getContainer().getObject().toString());
    return label;
  }

  /**
   * Tooltips are placed relative to the mouse cursor.  Returns an
   * array of alignments in the order that they will be tried out
   * against the tooltip.
   */
  protected int[] getTooltipAlignments(TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    return _defaultAlignments;
  }

  //-------------Tooltip handling methods------------
  private synchronized void _showToolTip(Task task)
  {
    // A cancel that runs before the task fires clears _tip, so nothing is shown.
    if( _tip == null )
      return;

    int x = _cachedMouse.x;
    int y = _cachedMouse.y;

    // Create the cursor
    Rectangle cursor = new Rectangle( x, y, _CURSOR_SIZE, _CURSOR_SIZE );
    
    // Show the tooltip
    _owner = PopupUtils.displayPopupRelativeTo(browser, _tip, cursor, null, _cachedAlignments);
  }

  private synchronized void _cancelToolTip()
  {
    if(_task != null)
      TaskScheduler.getDefaultTaskScheduler().cancel(_task);

    // A popup exists only after _showToolTip has run; before that, only the task needs cancelling.
    if( _owner != null )
      _owner.removePopup( _tip );

    // Clearing all three means a late-running task finds no tip, and the next enter starts fresh.
    _task = null;
    _tip = null;
    _owner = null;
  }
  
  //-------------OurToolTip class------------
  // This allows setting the contents of a tooltip ( as a container )
  // To be used only by this class ( TooltipAddon )
  public class OurToolTip extends AbstractToolTip
  {
    /**
     * Tooltip values are ignored; content is set only through _setContent.
     */
    public void setToolTipValue(Object o) {}
    /**
     * This exposes the inherited protected setContent to TooltipAddon.
     */
    public void _setContent(Container c)
    {
      setContent( c );
    }
  }

  //----------------TASK implementations
  private class OurTask implements Task
  {
    /**
     * This runs from the task scheduler once the delay expires.
     */
    public void runTask(TaskEvent e)
    {
      _showToolTip(this);
    }
  }

  

}
