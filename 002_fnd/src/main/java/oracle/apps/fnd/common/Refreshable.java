package oracle.apps.fnd.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.security.AbstractWhiteList;

/**
 * Interface defining the contract with a cache that refreshes itself at
 * specified intervals. This interface provides a basic mechanism that should be
 * utlilized by all refreshable caches to ensure that they are refreshed in
 * well-known and predictable manner.
 */
public interface Refreshable {
  
  static final String RCS_ID = "$Header: Refreshable.java 120.0.12020000.3 2019/02/08 17:24:56 rsantis noship $";
  static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Refreshable.class);
  
  /**
   * Interval in seconds when refresh() should be invoked on this instance.
   * 
   * @return interval in seconds
   */
  long refreshInterval();

  /**
   * Determines if the underlying cache needs to be refreshed at this time.
   * 
   * @return true if the cached data must be refreshed
   */
  boolean needsRefresh();

  /**
   * Method to refresh the underlying cache
   */
  void refresh();

  /**
   * Runs one Refreshable on a schedule. All tasks share a static pool of two threads, so a slow
   * refresh delays the others.
   */
  class Task implements Runnable {
    private static ScheduledExecutorService pool = null;
    static WebAppsContext wctx = null;
    static AppsLog log = null;
    static boolean lProc = false;
    static boolean lStmt = false;
    static boolean lUnexpected = false;
    static final String module = "oracle.apps.fnd.common.Refreshable.Task";
    Refreshable task;
    String name;
    long ts;

    /**
     * Logging flags are read once, when the class loads; later changes to log levels are not
     * picked up.
     */
    private static void initLog() {
      wctx = wctx == null ? new WebAppsContext() : wctx;
      log = wctx == null ? null : wctx.getAppsLog();
      lProc = log != null && log.isEnabled(module, AppsLog.PROCEDURE);
      lStmt = log != null && log.isEnabled(module, AppsLog.STATEMENT);
      lUnexpected = log != null && log.isEnabled(module, AppsLog.UNEXPECTED);
    }

    static {
      // initLog runs first so that initialize can log.
      initLog();
      initialize();
    }

    private static synchronized void initialize() {
      final String caller = AppsLog.getCaller();
      if (lProc)
        log.procedure(caller, "BEGIN");
      if (pool != null) {
        if (lProc)
          log.procedure(caller, "END[already exists]");
        return;
      }
      pool = Executors.newScheduledThreadPool(2);
      if (lProc)
        log.procedure(caller, "END");
    }

    @SuppressWarnings("EI_EXPOSE_REP2")
    Task(String name, Refreshable task) {
      this.name = name;
      this.task = task;
      ts = System.currentTimeMillis();
      if (lProc)
        log.procedure(module,
                      " new Task " + name + " task=" + AbstractWhiteList.getObjectAddress(this) +
                      " for " + AbstractWhiteList.getObjectAddress(task));
    }

    @Override public void run() {
      final String caller = AppsLog.getCaller();
      if (lProc)
        log.procedure(caller, "BEGIN", name);
      if (lStmt)
        log.statement(caller, AbstractWhiteList.getObjectAddress(task), AbstractWhiteList.getObjectAddress(this));
      // set up the static log values so that they will be available
      //   when refresh is called.
      Object[] log_info = new Object[] { wctx, log, lProc, lStmt, lUnexpected };
      // The log state is stored in the thread context so that refresh(), running on this pool
      // thread, can reach it.
      ThreadContext.getCurrent().put("refreshable.log", log_info);

      // ts records when the latest run started.
      ts = System.currentTimeMillis();
      try {
        if (task.needsRefresh()) {
          if (lStmt)
            log.statement(caller, "Refresh start");
          task.refresh();
          if (lStmt)
            log.statement(caller, "Refresh end");
        } else {
          if (lStmt)
            log.statement(caller, "Refresh not needed");
        }
      } catch (Throwable t) {
        if (lUnexpected)
          log.unexpected(caller, "Refresh cycle failed", t);
      }
      if (lProc)
        log.procedure(caller, "END");
    }

    /**
     * Schedules obj to run every refreshInterval() seconds, counted from the end of one run to the
     * start of the next, with the first run one interval after submit. Returns null if scheduling
     * fails, for example when the interval is zero or negative.
     */
    public static ScheduledFuture<?> submit(String key, Refreshable obj) {

      try {
        Exception t = new Exception("submit stack");
        String objectName = AbstractWhiteList.getObjectAddress(obj);
        if (lProc)
          log.procedure(module, "Submit ", key + " " + objectName + " seconds:" + obj.refreshInterval());
        ScheduledFuture<?> res =
          pool.scheduleWithFixedDelay(new Task(key, obj), obj.refreshInterval(), obj.refreshInterval(),
                                      TimeUnit.SECONDS);
        if (lProc)
          log.procedure(module, "Submit END");
        return res;
      } catch (Throwable e) {
        if (lUnexpected)
          log.unexpected(module, "Submit failed for ", key, e);
        // important to let runtime proceed here
      }
      return null;
    }
  }

}
