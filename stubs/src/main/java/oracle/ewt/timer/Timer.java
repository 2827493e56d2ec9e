// Stand-in for the outside class oracle.ewt.timer.Timer: runs a Runnable once after a delay on the AWT event thread.
package oracle.ewt.timer;

import java.awt.EventQueue;
import java.util.TimerTask;

public class Timer {
    private static final java.util.Timer TIMER = new java.util.Timer("ewt.Timer", true);

    private final Runnable runnable;
    private TimerTask pending;

    public Timer() {
        this(null);
    }

    public Timer(Runnable runnable) {
        this.runnable = runnable;
    }

    /** Runs the runnable delay milliseconds from now; an earlier schedule is dropped. */
    public synchronized void schedule(long delay) {
        cancel();
        pending = new TimerTask() {
            public void run() {
                synchronized (Timer.this) {
                    if (pending != this)
                        return;
                    pending = null;
                }
                if (runnable != null)
                    EventQueue.invokeLater(runnable);
            }
        };
        TIMER.schedule(pending, Math.max(0, delay));
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }
}
