/*
 * Polls settings objects by reflection on one shared daemon thread. submit reads the @Refreshable
 * interval, finds lastUpdate and refesh up the class hierarchy, and schedules a task that compares
 * successive lastUpdate values. The executor is created lazily by submit and dropped by stop, both
 * synchronized on the class, so a submit after stop starts a new one.
 */
package oracle.apps.fnd.common.config;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;

/**
 * Reloads settings objects whose class is marked @Refreshable: every time the mark gives, the
 * object's lastUpdate() (a long) is asked, and when it is newer than at the previous check its
 * refesh() method is called.
 */
public class Refresher
{
  /**
   * This executor is shared by every submitted object, so a slow refesh delays the other checks.
   * It is null before the first scheduled object and after stop.
   */
  private static ScheduledExecutorService s_executor;

  private Refresher()
  {
  }

  /** Starts checking the object; objects whose class is not marked are ignored. */
  public static synchronized void submit(final Object config)
  {
    if (config == null)
      return;
    Refreshable mark = config.getClass().getAnnotation(Refreshable.class);
    // An unmarked class or a time of zero or less returns quietly, with nothing scheduled.
    if (mark == null || mark.time() <= 0)
      return;
    final Method lastUpdate;
    final Method refresh;
    try
    {
      // The methods are looked up before scheduling, so a missing one fails in the caller's thread
      // as a ConfigurationException and not inside the task.
      lastUpdate = findMethod(config.getClass(), "lastUpdate");
      refresh = findMethod(config.getClass(), "refesh");
    }
    catch (NoSuchMethodException e)
    {
      throw new ConfigurationException(config.getClass().getName()
                                       + " has no lastUpdate() or refesh() method", e);
    }
    if (s_executor == null)
      s_executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
        {
          public Thread newThread(Runnable r)
          {
            Thread t = new Thread(r, "Refresher");
            // The thread is a daemon, so it never keeps the JVM alive.
            t.setDaemon(true);
            return t;
          }
        });
    Runnable task = new Runnable()
      {
        // The value -1 means no reading yet, so the first run only records. Readings of 100, 100
        // and 150 call refesh only on the third run.
        private long mLast = -1;

        public void run()
        {
          try
          {
            // lastUpdate must return a Number, and any other type fails with a ClassCastException
            // that is logged below.
            long now = ((Number) lastUpdate.invoke(config, new Object[0])).longValue();
            if (mLast >= 0 && now > mLast)
              refresh.invoke(config, new Object[0]);
            mLast = now;
          }
          catch (Exception e)
          {
            // Exceptions are logged and swallowed, because a throwing task would end its
            // fixed-delay schedule. mLast keeps its old value when a call fails.
            AppsLog.getAnonymousLog().write(Refresher.class.getName(), e, Log.EXCEPTION);
          }
        }
      };
    // The initial delay of 0 takes the first reading at once, and each later delay is counted from
    // the end of the previous run.
    s_executor.scheduleWithFixedDelay(task, 0, mark.time(), mark.units());
  }

  /**
   * Walks declared methods from the class up through its superclasses, so private and inherited
   * no-argument methods are found and the nearest one wins. setAccessible lets non-public ones be
   * invoked.
   */
  private static Method findMethod(Class cls, String name) throws NoSuchMethodException
  {
    for (Class c = cls; c != null; c = c.getSuperclass())
    {
      try
      {
        Method m = c.getDeclaredMethod(name, new Class[0]);
        m.setAccessible(true);
        return m;
      }
      catch (NoSuchMethodException e)
      {
      }
    }
    throw new NoSuchMethodException(name);
  }

  /** Stops all checks. */
  public static synchronized void stop()
  {
    if (s_executor != null)
    {
      // shutdownNow interrupts a running check and drops every task, so objects must be submitted
      // again.
      s_executor.shutdownNow();
      s_executor = null;
    }
  }
}
