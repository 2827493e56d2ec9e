/*
 * Keeps three Hashtables guarded by the pool's own monitor: available objects with their return
 * times, lent objects with their borrowing threads, and abandoned ones. borrowObject loops under
 * the monitor, doing housekeeping (findAbandoned, decay) before choosing an object. It creates
 * outside the monitor after reserving a slot in mBeingCreated, and otherwise waits on the monitor;
 * returnObject is the call that wakes those waiters. Event counts live in a separate int array
 * with its own lock, so newEvent works with or without the pool monitor held. LeakSettings is a
 * static holder read once when its class loads.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A pool of Poolable objects. borrowObject lends out an available object that fits the request
 * (at the least initialization cost), or creates one (an instance of getPoolableClass() built
 * with the request attributes) while the pool is below its maximum size, or waits for one to be
 * returned. returnObject puts an object back among the available ones, or disposes of it when
 * it cannot be reused. Objects kept by threads that have ended are taken as abandoned.
 *
 * The sizes come from the system properties FND_JDBC_BUFFER_MIN, FND_JDBC_BUFFER_MAX (a number,
 * or a percentage of the maximum size), FND_JDBC_BUFFER_DECAY_INTERVAL (seconds) and
 * FND_JDBC_BUFFER_DECAY_SIZE; each event is counted (see PoolEventCodes).
 */
public abstract class Pool
{
  public static final String RCS_ID = "$Header: Pool.java 120.0 2005/05/07 09:29:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Selection policies: first fit, newest returned first, oldest first, least cost. */
  public static final int SELECT_FIRST = 0;
  public static final int SELECT_LIFO = 1;
  public static final int SELECT_FIFO = 2;
  public static final int SELECT_LEAST_COST = 3;

  /** Available objects, each with the time it was returned (a Long). */
  private final Hashtable mAvailable = new Hashtable();
  /** Lent objects by key (see keyOf), and the thread each was lent to. */
  private final Hashtable mLocked = new Hashtable();
  private final Hashtable mLockedThreads = new Hashtable();
  /** Objects whose borrowing thread ended without returning them, by key. */
  private final Hashtable mAbandoned = new Hashtable();

  private final long mCreationTime = System.currentTimeMillis();
  private PoolEventCodes mEventCodes;
  /**
   * Indexed by event code and sized getMaximum()+1 from the codes createEventCodes returns, so
   * newEvent drops any code beyond that.
   */
  private int[] mStats;
  /**
   * Creations in progress outside the monitor; counted with size() against mMaxObjects so
   * concurrent requests cannot overshoot the maximum.
   */
  private int mBeingCreated;
  private int mWaiting;
  /**
   * High-water mark of mLocked.size(), raised in lock.
   */
  private int mMaxLocked;

  /**
   * Each numeric default applies when its system property is absent or not a number, since
   * Integer.getInteger then returns the default.
   */
  private int mMaxObjects = Integer.getInteger(Const.FND_MAX_JDBC_CONNECTIONS, 100).intValue();
  /**
   * A negative value set later is treated as 0 by borrowObject, so the request times out on its
   * first wait check.
   */
  private int mMaxWaitTime = 8000;
  private int mSelectionPolicy = SELECT_LEAST_COST;
  private int mBufferMin = Integer.getInteger(Const.FND_JDBC_BUFFER_MIN, 1).intValue();
  /**
   * Kept as text because it may be a percentage; getBufferMaxNow turns it into a count.
   */
  private String mBufferMax = System.getProperty(Const.FND_JDBC_BUFFER_MAX, "50%");
  private int mDecayInterval = Integer.getInteger(Const.FND_JDBC_BUFFER_DECAY_INTERVAL, 60).intValue();
  private int mDecaySize = Integer.getInteger(Const.FND_JDBC_BUFFER_DECAY_SIZE, 5).intValue();
  /**
   * Start of the current decay interval; decay does nothing until mDecayInterval seconds have
   * passed since this time.
   */
  private long mLastDecay = System.currentTimeMillis();

  private Class mPoolableClass;
  private AppsLog mLog;

  protected Pool()
  {
    mLog = AppsLog.getAnonymousLog();
    mEventCodes = createEventCodes();
    // Sized once here, so createEventCodes must already return the full set of codes when the
    // constructor runs.
    mStats = new int[mEventCodes.getMaximum() + 1];
  }

  // ---- set up -------------------------------------------------------------

  /** The event codes the statistics are kept by; subclasses add their own. */
  protected PoolEventCodes createEventCodes()
  {
    return new PoolEventCodes();
  }

  public PoolEventCodes getEventCodes()
  {
    return mEventCodes;
  }

  /** The class of the pooled objects: a Poolable with a public constructor taking a Hashtable. */
  public Class getPoolableClass() throws ClassNotFoundException
  {
    if (mPoolableClass == null)
      throw new ClassNotFoundException("No poolable class set for " + getClass().getName());
    return mPoolableClass;
  }

  /** Sets the class of the pooled objects; null when it is not Poolable. */
  protected Class setPoolableClass(Class cls)
  {
    // A class that is not Poolable leaves the previously set class in place.
    if (cls == null || !Poolable.class.isAssignableFrom(cls))
      return null;
    mPoolableClass = cls;
    return cls;
  }

  public void setMaxNumberObjects(Integer max)
  {
    // Null, zero or negative values are ignored, keeping the previous maximum.
    if (max != null && max.intValue() > 0)
      mMaxObjects = max.intValue();
  }

  public int getMaxNumberObjects()
  {
    return mMaxObjects;
  }

  /** How long (milliseconds) a request waits for an object to be returned. */
  public void setMaxWaitTime(int millis)
  {
    mMaxWaitTime = millis;
  }

  public void setSelectionPolicy(int policy)
  {
    mSelectionPolicy = policy;
  }

  public int getBufferMin()
  {
    return mBufferMin;
  }

  /** The most available objects kept, as set: a number, or a percentage of the maximum size. */
  public String getBufferMax()
  {
    return mBufferMax;
  }

  /** The most available objects kept now, as a number. */
  public int getBufferMaxNow()
  {
    String s = mBufferMax == null ? "" : mBufferMax.trim();
    try
    {
      // A percentage is taken of mMaxObjects with integer division: 100 objects at "50%" give
      // 100*50/100 = 50, and 3 objects give 150/100 = 1. Either way the result is at least
      // mBufferMin.
      if (s.endsWith("%"))
        return Math.max(mBufferMin,
                        mMaxObjects * Integer.parseInt(s.substring(0, s.length() - 1).trim()) / 100);
      return Math.max(mBufferMin, Integer.parseInt(s));
    }
    catch (NumberFormatException e)
    {
      // A blank or malformed value, such as "" or "half", lets the buffer grow to the pool
      // maximum.
      return mMaxObjects;
    }
  }

  public int getBufferDecayInterval()
  {
    return mDecayInterval;
  }

  public int getBufferDecaySize()
  {
    return mDecaySize;
  }

  /** When the pool was made (milliseconds since 1970). */
  public long getCreationTime()
  {
    return mCreationTime;
  }

  // ---- lending --------------------------------------------------------------

  /** Creates a new object for the request: an instance of getPoolableClass(). */
  public Poolable createObject(Hashtable attributes) throws PoolException
  {
    Class cls;
    try
    {
      cls = getPoolableClass();
    }
    catch (ClassNotFoundException e)
    {
      throw new PoolException("Poolable class not found", e);
    }
    try
    {
      // Reflection needs a public constructor taking exactly a Hashtable; any other shape throws
      // NoSuchMethodException, which is reported as a PoolException.
      Constructor c = cls.getConstructor(new Class[] { Hashtable.class });
      return (Poolable) c.newInstance(new Object[] { attributes });
    }
    catch (InvocationTargetException e)
    {
      // A PoolException thrown by the constructor is passed on unchanged so callers see its own
      // message; anything else is wrapped.
      Throwable t = e.getTargetException();
      if (t instanceof PoolException)
        throw (PoolException) t;
      throw new PoolException("Could not create " + cls.getName() + ": " + t, t);
    }
    catch (Exception e)
    {
      throw new PoolException("Could not create " + cls.getName() + ": " + e, e);
    }
  }

  /**
   * Lends out an object fitting the request attributes.
   * @throws PoolException when none can be created, or none is returned in time
   */
  public Poolable borrowObject(Hashtable attributes) throws PoolException
  {
    newEvent(PoolEventCodes.REQUEST);
    // The deadline is fixed once per request, so repeated wake-ups share one wait budget rather
    // than restarting it.
    long deadline = System.currentTimeMillis() + Math.max(mMaxWaitTime, 0);
    boolean harvested = false;
    while (true)
    {
      Poolable p = null;
      boolean create = false;
      synchronized (this)
      {
        // Housekeeping runs on each pass, so objects lent to dead threads stop counting toward
        // size() before the capacity check.
        findAbandoned();
        decay();
        p = selectAvailable(attributes);
        if (p == null)
        {
          newEvent(PoolEventCodes.BUFFER_EMPTY);
          // Objects other threads are creating count too: with a maximum of 10, 8 in the pool and
          // 2 being created, this request cannot create.
          if (size() + mBeingCreated < mMaxObjects)
          {
            create = true;
            mBeingCreated++;
          }
          else if (!harvested)
          {
            // once per request: ask holders to give objects back, then look again
            harvested = true;
            // continue leaves the synchronized block and starts the loop again, so an object freed
            // by harvesting can be selected on the next pass.
            if (harvestObjects() > 0)
              continue;
          }
        }
        else
          lock(p);
      }
      if (p != null)
      {
        newEvent(PoolEventCodes.REQUEST_SUCCESSFUL);
        return p;
      }
      // Creation runs without the monitor, so a slow constructor does not block returns or other
      // borrowers.
      if (create)
      {
        Poolable made = null;
        try
        {
          made = createObject(attributes);
          newEvent(PoolEventCodes.CREATED);
        }
        catch (PoolException e)
        {
          newEvent(PoolEventCodes.CREATE_FAILED);
          throw e;
        }
        catch (RuntimeException e)
        {
          newEvent(PoolEventCodes.CREATE_FAILED);
          throw new PoolException("Could not create a pooled object: " + e, e);
        }
        finally
        {
          // The reserved slot is released whether or not creation worked, and a made object is
          // locked in the same step, so size() never drops in between.
          synchronized (this)
          {
            mBeingCreated--;
            if (made != null)
              lock(made);
          }
        }
        newEvent(PoolEventCodes.REQUEST_SUCCESSFUL);
        return made;
      }
      // full: wait for an object to come back
      synchronized (this)
      {
        // Reaching here means the pool is full and harvesting either freed nothing or was already
        // tried for this request.
        long left = deadline - System.currentTimeMillis();
        if (left <= 0)
        {
          newEvent(PoolEventCodes.REQUEST_TIMED_OUT);
          throw new PoolException("No pooled object available after " + mMaxWaitTime + " ms ("
                                  + mLocked.size() + " lent out of " + mMaxObjects + ")");
        }
        mWaiting++;
        try
        {
          // wait releases the monitor; notifyAll in returnObject wakes this thread, which then
          // loops to look again.
          wait(left);
        }
        catch (InterruptedException e)
        {
          // Restores the interrupt flag that wait cleared before turning the interrupt into a
          // PoolException.
          Thread.currentThread().interrupt();
          throw new PoolException("Interrupted while waiting for a pooled object", e);
        }
        finally
        {
          mWaiting--;
        }
      }
    }
  }

  /** The available object that fits the request best, made fit; null when there is none. */
  private Poolable selectAvailable(Hashtable attributes)
  {
    Poolable best = null;
    int bestCost = Integer.MAX_VALUE;
    long bestTime = 0;
    for (Enumeration e = mAvailable.keys(); e.hasMoreElements();)
    {
      Poolable p = (Poolable) e.nextElement();
      // Unusable objects met during the scan are disposed of on the way, whatever the selection
      // policy.
      if (!p.isUsable())
      {
        mAvailable.remove(p);
        destroy(p);
        newEvent(PoolEventCodes.AVAILABLE_REMOVED);
        continue;
      }
      int cost = p.initializationCost(attributes);
      // A negative cost marks an object that cannot serve these attributes at all.
      if (cost < 0)
        continue;
      long time = ((Long) mAvailable.get(p)).longValue();
      boolean better;
      switch (mSelectionPolicy)
      {
        case SELECT_FIRST: better = best == null; break;
        case SELECT_LIFO:  better = best == null || time > bestTime; break;
        case SELECT_FIFO:  better = best == null || time < bestTime; break;
        // Least cost wins, and on a tie the most recently returned object is taken. SELECT_FIRST
        // takes the first object in Hashtable enumeration order, which is not the order objects
        // came back.
        default:           better = cost < bestCost || (cost == bestCost && time > bestTime);
      }
      if (better)
      {
        best = p;
        bestCost = cost;
        bestTime = time;
      }
    }
    if (best == null)
      return null;
    mAvailable.remove(best);
    // Zero cost means the object fits as it is, so initialize is skipped. If initialize fails, the
    // object is destroyed and the search repeats over the rest; this ends because each pass
    // removes one object.
    if (bestCost > 0 && !best.initialize(attributes))
    {
      destroy(best);
      newEvent(PoolEventCodes.AVAILABLE_REMOVED);
      return selectAvailable(attributes);
    }
    return best;
  }

  private void lock(Poolable p)
  {
    Object k = keyOf(p);
    mLocked.put(k, p);
    // The current thread is recorded as a fallback for findAbandoned when the object does not
    // report its own borrowing thread.
    mLockedThreads.put(k, Thread.currentThread());
    if (mLocked.size() > mMaxLocked)
      mMaxLocked = mLocked.size();
  }

  /**
   * The key a lent object is known by: its connection when it holds one, else its primary key,
   * else itself. An object returned as a new instance holding the same connection releases the
   * lent one.
   */
  protected Object keyOf(Poolable p)
  {
    if (p instanceof ConnectionContainer)
    {
      Object c = ((ConnectionContainer) p).getConnection();
      if (c != null)
        return c;
    }
    Object k = p.primaryKey();
    return k != null ? k : p;
  }

  /** Takes an object back; it goes among the available ones when it can be reused. */
  public void returnObject(Poolable p)
  {
    if (p == null)
      return;
    synchronized (this)
    {
      Object k = keyOf(p);
      mLocked.remove(k);
      mLockedThreads.remove(k);
      mAbandoned.remove(k);
      // At most max(getBufferMaxNow(), 1) objects are kept available, so one is kept even when the
      // buffer maximum works out to 0; further returns are disposed of.
      if (p.isReusable() && mAvailable.size() < Math.max(getBufferMaxNow(), 1))
        mAvailable.put(p, new Long(System.currentTimeMillis()));
      else
        destroy(p);
      // Wakes every waiting borrower, also when the object was destroyed, since that frees a slot
      // for creation.
      notifyAll();
    }
  }

  /**
   * Takes back the object the attributes stand for: the one holding their CONNECTION, or the
   * one with their primary key.
   */
  public void returnObject(Hashtable attributes)
  {
    if (attributes == null)
      return;
    Poolable p = null;
    synchronized (this)
    {
      Object conn = attributes.get(Const.CONNECTION);
      if (conn != null)
        p = (Poolable) mLocked.get(conn);
      if (p == null)
        for (Enumeration e = mLocked.elements(); e.hasMoreElements() && p == null;)
        {
          Poolable q = (Poolable) e.nextElement();
          Object k = q.primaryKey(attributes);
          // primaryKey(attributes) is the key the attributes would give; a lent object whose own
          // key equals it is the match.
          if (k != null && k.equals(q.primaryKey()))
            p = q;
        }
    }
    // An object this pool does not show as lent raises PoolException instead of being ignored.
    if (p == null)
      throw new PoolException("Returned object is not lent out by this pool");
    returnObject(p);
  }

  private void destroy(Poolable p)
  {
    try
    {
      // A failing dispose is logged and swallowed, so one bad object does not stop a scan or a
      // return.
      p.dispose();
      newEvent(PoolEventCodes.DESTROYED);
    }
    catch (RuntimeException e)
    {
      log("dispose()", e);
    }
  }

  private int size()
  {
    return mAvailable.size() + mLocked.size();
  }

  /** Moves objects lent to threads that have ended to the abandoned ones. */
  private void findAbandoned()
  {
    for (Enumeration e = mLocked.keys(); e.hasMoreElements();)
    {
      Object k = e.nextElement();
      Poolable p = (Poolable) mLocked.get(k);
      // The object's own borrowing thread takes precedence over the one recorded in lock.
      Thread t = p.getBorrowingThread();
      if (t == null)
        t = (Thread) mLockedThreads.get(k);
      if (t != null && !t.isAlive())
      {
        mLocked.remove(k);
        mLockedThreads.remove(k);
        mAbandoned.put(k, p);
        newEvent(PoolEventCodes.ABANDONED);
        try
        {
          // Runs with the pool monitor held, so an override blocks every borrower while it works;
          // its runtime failures are only logged.
          processAbandonedObject(p);
        }
        catch (RuntimeException ex)
        {
          log("processAbandonedObject()", ex);
        }
      }
    }
  }

  /** Called for each object found abandoned; subclasses may reclaim it. */
  protected void processAbandonedObject(Object obj)
  {
  }

  /** One maintenance pass, as a pool's background thread runs it: finds abandoned objects and decays the buffer. */
  public synchronized void run()
  {
    // Takes the same monitor as borrowObject, so maintenance and lending never run at the same
    // time.
    findAbandoned();
    decay();
  }

  /** Every decay interval, disposes of up to the decay size of available objects beyond the minimum. */
  private void decay()
  {
    long now = System.currentTimeMillis();
    // An interval of 0 or less turns decay off; otherwise it runs at most once per interval, so 60
    // seconds means 60000 ms since the last run.
    if (mDecayInterval <= 0 || now - mLastDecay < mDecayInterval * 1000L)
      return;
    mLastDecay = now;
    int n = 0;
    // Removal stops at the decay size or at the minimum: with 10 available, minimum 1 and decay
    // size 5, five go; with 3 available, two go and one stays.
    for (Enumeration e = mAvailable.keys(); e.hasMoreElements() && n < mDecaySize
         && mAvailable.size() > mBufferMin;)
    {
      Poolable p = (Poolable) e.nextElement();
      mAvailable.remove(p);
      destroy(p);
      newEvent(PoolEventCodes.AVAILABLE_REMOVED);
      n++;
    }
  }

  /** Frees objects when the pool is full; returns how many were freed. */
  protected int harvestObjects()
  {
    harvestExpiredObjects();
    // With the methods as defined here nothing is freed and 0 is returned, so borrowObject goes on
    // to wait; subclasses free objects by overriding harvestObject. The count from
    // harvestExpiredObjects is not added to the result.
    return harvestObject() != null ? 1 : 0;
  }

  /** Frees one object, if one can be freed; returns it or null. */
  protected Poolable harvestObject()
  {
    return null;
  }

  /** Frees objects that have stayed unused too long; the number freed, or -1 when none may be. */
  protected int harvestExpiredObjects()
  {
    return -1;
  }

  // ---- statistics -----------------------------------------------------------

  protected void newEvent(int eventCode)
  {
    // Codes outside the array are ignored, so an unknown code never throws.
    if (eventCode >= 0 && eventCode < mStats.length)
      synchronized (mStats)
      {
        mStats[eventCode]++;
      }
  }

  /** Counts the event when it succeeded. */
  protected void newEvent(int eventCode, boolean success)
  {
    if (success)
      newEvent(eventCode);
  }

  /** {available, lent out} */
  public synchronized int[] getPoolSize()
  {
    return new int[] { mAvailable.size(), mLocked.size() };
  }

  /** The counts of the events, by event code, with the gauges as of now. */
  public synchronized int[] getStatistics()
  {
    int[] s;
    // The counts are copied under their own lock, then the gauge slots are overwritten with live
    // values read under the pool monitor.
    synchronized (mStats)
    {
      s = mStats.clone();
    }
    s[PoolEventCodes.NUMBER_AVAILABLE] = mAvailable.size();
    s[PoolEventCodes.NUMBER_LOCKED] = mLocked.size();
    s[PoolEventCodes.POOL_SIZE] = size();
    s[PoolEventCodes.BEING_CREATED] = mBeingCreated;
    s[PoolEventCodes.CLIENT_WAITING] = mWaiting;
    s[PoolEventCodes.MAXIMUM_LOCKED] = mMaxLocked;
    return s;
  }

  public synchronized Hashtable getAvailableObjects()
  {
    // Maps each available object to itself and leaves out the return times kept in mAvailable.
    Hashtable h = new Hashtable();
    for (Enumeration e = mAvailable.keys(); e.hasMoreElements();)
    {
      Object p = e.nextElement();
      h.put(p, p);
    }
    return h;
  }

  public synchronized Hashtable getLockedObjects()
  {
    // A shallow copy, so callers can iterate without holding the monitor, though the pooled
    // objects themselves are shared.
    return (Hashtable) mLocked.clone();
  }

  public synchronized Hashtable getAbandonedObjects()
  {
    return (Hashtable) mAbandoned.clone();
  }

  public synchronized int numberOfAvailableObjects()
  {
    return mAvailable.size();
  }

  public synchronized int numberOfLockedObjects()
  {
    return mLocked.size();
  }

  public synchronized int numberOfAliveWaitingThreads()
  {
    return mWaiting;
  }

  // ---- logging --------------------------------------------------------------

  public AppsLog getLog()
  {
    return mLog;
  }

  public boolean isLoggingEnabled(int level)
  {
    return mLog != null && mLog.isEnabled(level);
  }

  public void log(String method, String message, int level)
  {
    if (mLog != null)
      mLog.write(getClass().getName() + "." + method, message, level);
  }

  public void log(String method, Throwable t)
  {
    if (mLog != null)
      mLog.write(getClass().getName() + "." + method, t, Log.EXCEPTION);
  }

  public String toString()
  {
    // Always names Pool rather than the runtime subclass, unlike log, which uses getClass().
    return "[" + Pool.class.getName() + "@" + Integer.toHexString(hashCode()) + " available="
      + mAvailable.size() + " locked=" + mLocked.size() + " abandoned=" + mAbandoned.size()
      + " max=" + mMaxObjects + "]";
  }

  /**
   * How leaked objects are handled, from the system property FND_POOL_LEAK_MODE: a number
   * whose bits switch the modes on (0: dispose of leaked connections, 1: dispose of those still
   * open at thread end, 2: track them, 3: report them on standard error, 4: report them in the
   * log), and FND_POOL_LEAK_IGNORE, a pattern of callers whose leaks are not disposed of.
   */
  public static class LeakSettings
  {
    static final String MODE_PROPERTY = "FND_POOL_LEAK_MODE";
    static final String IGNORE_PROPERTY = "FND_POOL_LEAK_IGNORE";

    private static final int s_mode;
    private static final Pattern s_ignore;

    static
    {
      int mode = 0;
      Pattern ignore = null;
      try
      {
        // A non-numeric mode yields 0 from Integer.getInteger. A security or pattern failure keeps
        // whatever was read before it, so a bad pattern still leaves the mode set.
        mode = Integer.getInteger(MODE_PROPERTY, 0).intValue();
        String p = System.getProperty(IGNORE_PROPERTY);
        if (p != null && p.length() > 0)
          ignore = Pattern.compile(p);
      }
      catch (SecurityException e)
      {
      }
      catch (PatternSyntaxException e)
      {
      }
      s_mode = mode;
      s_ignore = ignore;
    }

    public LeakSettings()
    {
    }

    /** Whether mode number i is switched on. */
    public static boolean getMode(int i)
    {
      // Only bits 0 to 30 count; for example, mode 5 switches on modes 0 and 2.
      return i >= 0 && i < 31 && (s_mode & (1 << i)) != 0;
    }

    /** The pattern of callers whose leaks are not disposed of, or null. */
    public static Pattern getIgnorePattern()
    {
      return s_ignore;
    }

    /** The settings, for the log. */
    public static String settings()
    {
      StringBuffer sb = new StringBuffer(MODE_PROPERTY).append('=').append(s_mode).append(" [");
      // Only modes 0 to 4 are shown: mode 5 gives "FND_POOL_LEAK_MODE=5 [Y,N,Y,N,N]
      // FND_POOL_LEAK_IGNORE=" followed by the pattern, if any.
      for (int i = 0; i < 5; i++)
        sb.append(i == 0 ? "" : ",").append(getMode(i) ? "Y" : "N");
      sb.append("] ").append(IGNORE_PROPERTY).append('=')
        .append(s_ignore == null ? "" : s_ignore.pattern());
      return sb.toString();
    }
  }
}
