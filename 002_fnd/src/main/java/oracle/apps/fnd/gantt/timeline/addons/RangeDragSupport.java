package oracle.apps.fnd.gantt.timeline.addons;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.AutoscrollListener;
import oracle.apps.fnd.gantt.timeline.Range;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;

/** 
  * This is a guaranteed-to-work-with-the-highlights-and-range-feature utility, which
  * lets a user set and select date ranges off of a set of TimelineDisplays with the
  * same TimelineDisplayManager <it>using only the mouse</it>.  One or more buttons
  * on the mouse can be considered "selection buttons" that can drag the selection around
  * using straight dragging.
  * */
  
public class RangeDragSupport extends MouseAdapter implements MouseMotionListener,
                                                              AutoscrollListener {

  public static final String RCS_ID = "$Header: RangeDragSupport.java 120.0 2005/05/07 09:36:24 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline.addons");

  /**
   * Pixels added on each side of the drag width. Drag positions are shifted by the same amount,
   * and autoscrolled() takes it off again.
   */
  private static final int SIDE_BUFFER = 2;

  // displayManagerToSupport allows us to only register with each DisplayManager
  // once--drawing lines on all of its TimelineDisplays is just a bit too messy.
  private static Hashtable displayManagerToSupport = new Hashtable();

  private Hashtable timelineToButton = new Hashtable();
  private Vector timelines = new Vector();
  private Vector containers = new Vector();
  private TimelineDisplayManager displayManager;

  protected long dragStart;

  protected boolean dragging = false;
  
  protected int startPosition;

  /**
   * button is a modifier mask, such as InputEvent.BUTTON1_MASK, tested against
   * MouseEvent.getModifiers().
   */
  public static void addSupport(TimelineDisplay td, int button) {
    RangeDragSupport ds = null;
    if (displayManagerToSupport.containsKey(td.getDisplayManager())) {
      ds = (RangeDragSupport)displayManagerToSupport.get(td.getDisplayManager());
    } else {
      ds = new RangeDragSupport();
      displayManagerToSupport.put(td.getDisplayManager(), ds);
      // Registered only when the instance is created, so each manager gets one autoscroll
      // listener.
      td.getDisplayManager().addAutoscrollListener(ds);
    }
    ds._addSupport(td, button);
  }

  protected void _addSupport(TimelineDisplay td, int button) {
    timelines.addElement(td);
    timelineToButton.put(td, new Integer(button));
    td.addMouseListener(this);
    td.addMouseMotionListener(this);
    displayManager = td.getDisplayManager();
  }

  public void removeSupport(TimelineDisplay td) {
    timelines.removeElement(td);
    timelineToButton.remove(td);
    td.removeMouseListener(this);
    td.removeMouseMotionListener(this);

    // If we don't have any more support, *remove* ourselves from the DS list...
    if (timelines.size() == 0) {
      td.getDisplayManager().removeAutoscrollListener(this);
      displayManagerToSupport.remove(td.getDisplayManager());
    }
  }
  
  protected RangeDragSupport() {
  }

  public void mousePressed(MouseEvent e) {
    // Set before the button test, so any press stops mouseDragged from calling this again.
    dragging = true;
    TimelineDisplay td = (TimelineDisplay)e.getSource();
    int button = ((Integer)timelineToButton.get(td)).intValue();
    if ((e.getModifiers() & button) != 0) {
      // Example: x 110, left inset 10, horizontal scale 2 give position 50.
      double position = (e.getX() - td._getInsets().left) / td.getHorizontalScale();
      if (td.getRange() != null) {
        // The press anchors a zero-length range at the pressed time.
        dragStart = td.getManager().getTime(position);
        td.getRange().setStartingTime(dragStart);
        td.getRange().setEndingTime(dragStart);
        td.getRange().setVisible(true);
      }
      // Example: manager width 500 gives a drag width of 504.
      displayManager.dragStart(td, td.getManager().getWidth() + (2 * SIDE_BUFFER),
                               1.0);
    }
  }

  public void mouseReleased(MouseEvent e) {
    dragging = false;
    TimelineDisplay td = (TimelineDisplay)e.getSource();
    int button = ((Integer)timelineToButton.get(td)).intValue();
    if ((e.getModifiers() & button) != 0) {
      double position = (e.getX() - td._getInsets().left) / td.getHorizontalScale();
      displayManager.dragEnd(position, 0.0);

      if (td.getRange() != null) {
        long time = td.getManager().getTime(position);
        // A click without movement hides the range.
        if (dragStart == time) {
          td.getRange().setVisible(false);
        } else if (dragStart < time) {
          td.getRange().setStartingTime(dragStart);
          td.getRange().setEndingTime(time);
        } else {
          td.getRange().setStartingTime(time);
          td.getRange().setEndingTime(dragStart);
        }
      }
    }
  }

  public void mouseDragged(MouseEvent e) {
    // A drag with no recorded press is treated as starting at this point.
    if (!dragging)
      mousePressed(e);
    TimelineDisplay td = (TimelineDisplay)e.getSource();
    int button = ((Integer)timelineToButton.get(td)).intValue();
    if ((e.getModifiers() & button) != 0) {
      double position = (e.getX() - td._getInsets().left) / td.getHorizontalScale();
      displayManager.dragMoving(position + SIDE_BUFFER, 0.0);

      // The range, however, has a square that's 0 when no time has passed--
      // we want to communicate that.
      if ((td.getRange() != null) && (position >= 0) &&
          (position <= td.getManager().getWidth())) {
        long time = td.getManager().getTime((e.getX() - td._getInsets().left) / td.getHorizontalScale());
  
        if (dragStart < time) {
          td.getRange().setStartingTime(dragStart);
          td.getRange().setEndingTime(time);
        } else {
          td.getRange().setStartingTime(time);
          td.getRange().setEndingTime(dragStart);
        }
      }
    }
  }

  public void mouseMoved(MouseEvent e) {
  }

  /* We're guaranteed to be called by the DisplayManager */
  public void autoscrolled(Object comp, double position, double distance) {
  
    // Autoscroll events that arrive after release are ignored.
    if (!dragging) return;

    position -= SIDE_BUFFER;
    // We'll do linear movement over three clock ticks.
    TimelineDisplay td = (TimelineDisplay)comp;

    displayManager.getManager().setStartingTime(displayManager.getManager().getTime(
                       position));

    Range rng = td.getRange();
    if (rng == null) return;
    if (position > 0) {
      // Extends the end past the visible end by three times the scale, truncated to long; a scale
      // of 2.5 adds 7.
      rng.setEndingTime(td.getManager().getEndingTime() +
      (long)(3 * td.getManager().getScale()));
    } else {
      // When scrolling left, the range start is pinned to the new visible start.
      rng.setStartingTime(td.getManager().getStartingTime());
    }
  }

}
