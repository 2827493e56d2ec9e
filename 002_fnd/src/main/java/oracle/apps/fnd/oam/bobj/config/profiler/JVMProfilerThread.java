/*
 * Runs the sampling loop for the shared profiler on its own daemon thread, so the loop never keeps
 * the JVM alive.
 */
package oracle.apps.fnd.oam.bobj.config.profiler;

/**
 * Takes memory snapshots for the JVMProfiler every poll time until the
 * number of snapshots is reached or the thread is interrupted.
 */
public class JVMProfilerThread extends Thread
{
  public static final String RCS_ID = "$Header: JVMProfilerThread.java noship $";

  private final int mPollTime;
  private final long mNumberOfSnapshots;

  /**
   * @param name name of the thread
   * @param pollTime time between snapshots in ms
   * @param numberOfSnapshots snapshots to take (0 or less for no limit)
   */
  public JVMProfilerThread(String name, int pollTime, int numberOfSnapshots)
  {
    super(name);
    setDaemon(true);
    mPollTime = pollTime;
    mNumberOfSnapshots = numberOfSnapshots;
  }

  public void run()
  {
    JVMProfiler profiler = JVMProfiler.getInstance();
    profiler.start(mPollTime);
    try
    {
      // Each pass takes a snapshot and then sleeps. With 3 snapshots and 1000 ms, they land near
      // 0, 1000 and 2000 ms, and the thread ends after a last sleep at about 3000 ms.
      for (long n = 0; mNumberOfSnapshots <= 0 || n < mNumberOfSnapshots; n++)
      {
        profiler.takeSnapshot();
        Thread.sleep(mPollTime);
      }
    }
    catch (InterruptedException e)
    {
      // Interrupted: profiling was aborted.
    }
    finally
    {
      // Runs on normal end and on interrupt, so the profiler always leaves the run.
      profiler.stop();
    }
  }
}
