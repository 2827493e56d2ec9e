package oracle.apps.fnd.gantt.timeline;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/** 
  * While the Rule can paint the current time as a vertical line, 
  * there's no <i>inherent</i> notion of a TimelineManager that internally
  * tracks the current time.  This class implements an extended Rule
  * that tracks the current time. It provides PropertyChangeEvents
  * that tell when the current time changes, for purposes of painting
  * the rule in a different color or adorning it or what have you.
  * <p>
  * This requires an active thread, so we have to be careful how much it
  * fires events.  Thus, I'm building in the capability to say "only fire
  * an event after it's moved at least X pixels."  This will give us the
  * ability to tune it for efficiency.
  * <p>
  * Note that there isn't a Today-specific label, or anything to suggest
  * that the TimelineManager maintains "current" (or "today") time. 
  * */
public class TodayRule extends Rule {

  public static final String RCS_ID = "$Header: TodayRule.java 120.3 2005/07/13 18:06:38 pseo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  private long skew;
  private double positionChangeUntilUpdate;
  private TimelineManager manager;
  /**
   * Clears manager and _task so that an OurRunnable already queued hits its null check and neither
   * fires nor reschedules.
   */
  public void destroy() {
    if ((manager != null) && (_scaleListener != null)) {
      manager.removePropertyChangeListener(_scaleListener);
    }
    manager = null;
    _scaleListener = null;
    TaskScheduler.getDefaultTaskScheduler().cancel(_task);
    _task = null;
    super.destroy();
  }
  
  /**
   * Number of registered property listeners; the timer and the Scale listener exist only while
   * this is above zero.
   */
  private int listeners = 0;

  public TodayRule(TimelineManager m) {
    super(m);
    this.manager = m;
    skew = 0;
    // By default the rule uses the unskewed clock and fires after a change of 1.0 in position.
    positionChangeUntilUpdate = 1.0;
  }

  /**
   * skew is in milliseconds and is added to the system clock; Double.POSITIVE_INFINITY for
   * positionChangeUntilUpdate means no timer is ever started.
   */
  public TodayRule(TimelineManager m, long skew, double positionChangeUntilUpdate) {
    super(m);
    this.manager = m;
    this.skew = skew;
    this.positionChangeUntilUpdate = positionChangeUntilUpdate;
  }

  private Task _task;
  private PropertyChangeListener _scaleListener;
  public void addPropertyChangeListener(PropertyChangeListener pcl) {
    super.addPropertyChangeListener(pcl);
    // Only the first listener starts the timer and hooks the manager; later ones just raise the
    // count.
    if ((positionChangeUntilUpdate != Double.POSITIVE_INFINITY) && (listeners == 0)) {
      _task = new Task() {
        public void runTask(TaskEvent te) {
          // Each run hands a fresh OurRunnable to EventUtils.invokeLater rather than firing on the
          // scheduler's thread.
          EventUtils.invokeLater(new OurRunnable());
        }
      };
      final TaskScheduler scheduler = TaskScheduler.getDefaultTaskScheduler();
      scheduler.schedule(_task, 0);

      // A scale change alters how much time one position step covers, so the task is rerun at once
      // to recompute its interval. This also restarts a cycle that stopped when the time left the
      // window.
      _scaleListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
          if (e.getPropertyName() == "Scale") {
            scheduler.schedule(_task, 0);
          }
        }
      };
      
      manager.addPropertyChangeListener(_scaleListener);
    }
    
    listeners++;
  }

  public void removePropertyChangeListener(PropertyChangeListener pcl) {
    super.removePropertyChangeListener(pcl);
    listeners--;
    // Teardown happens once the count reaches zero or below, and only if a task is still running.
    if ((_task != null) && (listeners <= 0)) {
      TaskScheduler.getDefaultTaskScheduler().cancel(_task);
      _task = null;
      manager.removePropertyChangeListener(_scaleListener);
    }
  }

  /** There is no TimelineManager for today, so "today" is derived from
    * the system clock. */
  public long getTime() {
    // A skew of 3600000 shows the rule one hour ahead of the system clock.
    return System.currentTimeMillis() + skew;
  }

  /** There is no TimelineManager for today, so this is not valid.
    * Thus, this method throws an IllegalAccessError if called.  */
  public void setTime(long time) {
    // Always throws; the only way to shift "today" is the skew given to the constructor.
    throw (new IllegalAccessError("oracle.apps.wip.toolkit.Timeline.TodayRule.setTime()"));
  }
  

  // We can be clever, and generate a new update of "time" immediately BEFORE
  // we're expected to, so that the JVM's truncations don't force a change
  // that's too large when the update comes.
  private class OurRunnable implements Runnable {
    
    /**
     * A new OurRunnable is built on every task run, so this is the time just before that run.
     */
    private long lastTime = getTime();
    
    public void run() {
      // Set to null by destroy() or by removal of the last listener.
      if ((manager == null) || (_task == null)) {
        return;
      }
      
      // Figure out how often we need to be called--that is, how many
      // time ticks early will correspond to the one-half pixel redraw
      // earlier that we want.
      // Then, if we wouldn't hit the end of the window, tell somebody
      // about it, then reschedule *ourselves* half as long from now.
      int ticksPerDisplay = (int)(positionChangeUntilUpdate / manager.getScale())/2;
      long time = getTime();      
      // Outside the visible window nothing fires and nothing is rescheduled.
      if ((time + ticksPerDisplay > manager.getEndingTime()) || 
          (time + ticksPerDisplay < manager.getStartingTime())) {
        return;
      } else {
        // Java evaluates arguments left to right, so the old value is boxed before lastTime is
        // overwritten.
        firePropertyChange("Time", new Long(lastTime), new Long(lastTime = getTime()));
        // Waits half the threshold interval, so each update comes before the rule has moved the
        // full distance.
        TaskScheduler.getDefaultTaskScheduler().schedule(_task, ticksPerDisplay);
      }
    }
  }
  
}
