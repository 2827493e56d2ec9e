package oracle.apps.fnd.oam.sdk.util.logger;

/**
 * Defines a performance metric for the OAM Monitoring SDK.  Contains:
 *
 * - Time in milliseconds
 * - JVM Free Memory
 * - JVM Total Memory
 */
public class PerformanceMetric {

  public final static String RCS_ID = "$Header: PerformanceMetric.java 120.1 2005/10/10 05:56:10 devuser3 noship $";

  private long m_time;
  private long m_totalMemory;
  private long m_freeMemory;

  /**
   * Time is epoch milliseconds, so subtracting two metrics gives elapsed milliseconds.
   */
  public PerformanceMetric() {

      // set the time and the total and free mem
      m_time = System.currentTimeMillis();

      Runtime runtime = Runtime.getRuntime();

      m_totalMemory = runtime.totalMemory();
      // Read after total memory as a separate snapshot, so the two values may differ slightly in
      // time.
      m_freeMemory = runtime.freeMemory();
  }

  /**
   * A constructor to read data in
   */
  public PerformanceMetric(long time, long totalMemory, long freeMemory) {
      // Values are stored as given, in milliseconds and bytes like the no-argument constructor.
      m_time = time;
      m_totalMemory = totalMemory;
      m_freeMemory = freeMemory;
  }

    public long getTime() {
        return m_time;
    }

    public long getTotalMemory() {
        return m_totalMemory;
    }

    public long getFreeMemory() {
        return m_freeMemory;
    }

    /**
     * Logs the fields at the DEVELOPER level.
     */
    public void debugPrint() {

        Logger.println("m_time:"+m_time, Logger.DEV_LEVEL);
        Logger.println("m_totalMemory:"+m_totalMemory, Logger.DEV_LEVEL);
        Logger.println("m_freeMemory:"+m_freeMemory, Logger.DEV_LEVEL);

    }


}
