// Stand-in for the outside class oracle.ewt.timer.Timer: only the members this project uses; plain bodies.
package oracle.ewt.timer;

public class Timer {
    public Timer() {
    }

    public Timer(Runnable m_animate) {
    }

    public void cancel() {
    }

    public void schedule(long value) {
    }
}
