// Stand-in for the outside class oracle.ewt.thread.TaskScheduler: runs tasks after a delay on the AWT event thread; a task scheduled again before it ran is moved.
package oracle.ewt.thread;

import java.awt.EventQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TaskScheduler {
    private static TaskScheduler defaultScheduler;

    private final Timer timer = new Timer("TaskScheduler", true);
    private final Map pending = new HashMap();

    public TaskScheduler() {
    }

    public static synchronized TaskScheduler getDefaultTaskScheduler() {
        if (defaultScheduler == null)
            defaultScheduler = new TaskScheduler();
        return defaultScheduler;
    }

    /** Runs the task once, delay milliseconds from now. */
    public void schedule(final Task task, long delay) {
        TimerTask tt = new TimerTask() {
            public void run() {
                synchronized (pending) {
                    if (pending.get(task) != this)
                        return;
                    pending.remove(task);
                }
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        task.runTask(new TaskEvent(TaskScheduler.this, task));
                    }
                });
            }
        };
        synchronized (pending) {
            TimerTask old = (TimerTask) pending.put(task, tt);
            if (old != null)
                old.cancel();
        }
        timer.schedule(tt, Math.max(0, delay));
    }

    /** Drops the task if it has not run yet. */
    public void cancel(Task task) {
        synchronized (pending) {
            TimerTask old = (TimerTask) pending.remove(task);
            if (old != null)
                old.cancel();
        }
    }
}
