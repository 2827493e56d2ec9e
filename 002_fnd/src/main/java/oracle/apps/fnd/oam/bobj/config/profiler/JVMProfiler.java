/*
 * Collects memory snapshots in one shared instance that a profiler thread fills and readers copy.
 * A run goes start, then takeSnapshot repeatedly, then stop. The snapshots stay readable after
 * stop until the next start or a call to clearMemSnapList. Every method that touches the shared
 * list, start time or interval is synchronized, so the thread can write while readers copy the
 * list.
 */
package oracle.apps.fnd.oam.bobj.config.profiler;

import java.util.ArrayList;
import java.util.Date;

/**
 * Memory snapshots of this JVM taken by a JVMProfilerThread: one profiler
 * per JVM. A snapshot holds the time since profiling started (ms) and the
 * total and free memory (bytes).
 */
public class JVMProfiler
{
  public static final String RCS_ID = "$Header: JVMProfiler.java noship $";

  /**
   * Created eagerly when the class loads, so getInstance never returns null.
   */
  private static final JVMProfiler sInstance = new JVMProfiler();

  private final ArrayList mSnapshots = new ArrayList();
  private Date mStartTime;
  /**
   * Kept after stop and clearMemSnapList, so it keeps reporting the last run's interval.
   */
  private int mInterval;

  /** One snapshot. */
  private static final class Snapshot
  {
    final long time;
    final long total;
    final long free;

    Snapshot(long time, long total, long free)
    {
      this.time = time;
      this.total = total;
      this.free = free;
    }
  }

  private JVMProfiler()
  {
  }

  public static JVMProfiler getInstance()
  {
    return sInstance;
  }

  /** Starts a new profiling run with the given poll interval (ms). */
  synchronized void start(int interval)
  {
    mSnapshots.clear();
    mStartTime = new Date();
    mInterval = interval;
  }

  /** Records the memory of the JVM now. */
  synchronized void takeSnapshot()
  {
    Runtime rt = Runtime.getRuntime();
    // With no running start, the elapsed time is 0, so every snapshot taken outside a run reads
    // time 0.
    long elapsed = mStartTime == null ? 0L : System.currentTimeMillis() - mStartTime.getTime();
    mSnapshots.add(new Snapshot(elapsed, rt.totalMemory(), rt.freeMemory()));
  }

  /** Ends the run; the snapshots stay until cleared. */
  synchronized void stop()
  {
    mStartTime = null;
  }

  public synchronized void clearMemSnapList()
  {
    mSnapshots.clear();
    mStartTime = null;
  }

  /** A copy of the snapshots taken so far, oldest first. */
  public synchronized ArrayList readMemSnapList()
  {
    // Readers get a copy, so later snapshots never change a list already handed out.
    return new ArrayList(mSnapshots);
  }

  /** When the running profiling started, or null when none runs. */
  public synchronized Date getStartTime()
  {
    return mStartTime;
  }

  /** The poll interval of the run in ms. */
  public synchronized int getInterval()
  {
    return mInterval;
  }

  /** Time of a snapshot in ms since profiling started. */
  public long getCurrentTime(Object snapshot)
  {
    // Snapshot is private, so callers hold the list entries as Object and read them through these
    // accessors. Anything that is not a Snapshot throws ClassCastException.
    return ((Snapshot) snapshot).time;
  }

  /** Total memory of a snapshot in bytes. */
  public double getTotalMemory(Object snapshot)
  {
    return ((Snapshot) snapshot).total;
  }

  /** Free memory of a snapshot in bytes. */
  public double getFreeMemory(Object snapshot)
  {
    return ((Snapshot) snapshot).free;
  }
}
