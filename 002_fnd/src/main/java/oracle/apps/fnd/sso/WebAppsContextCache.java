/*
 * Supplies the shared cache for WebAppsContext objects and, when leak tracking is switched on, a
 * Hashtable subclass that reports cached contexts that become unreachable without being removed.
 * getCache creates the cache once: a plain Hashtable, or this class when the system property
 * apss.sso.cache.trackleaks is Y or true. In tracking mode, put wraps each value in a Tracker weak
 * reference bound to one ReferenceQueue. A daemon Collector thread waits on that queue and logs
 * each enqueued Tracker with the ECID and optional stack captured when it was made. put, get and
 * remove all map a Thread key to its ECID first, so they agree on the entry.
 */
package oracle.apps.fnd.sso;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Overrides put, get and remove so callers store and receive the contexts themselves while the
 * table holds Trackers.
 */
class WebAppsContextCache extends Hashtable
{
  public static final String RCS_ID = "$Header: WebAppsContextCache.java 120.4 2009/05/28 18:54:10 rsantis ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo
                                                  .recordClassVersion(
                                                      RCS_ID,
                                                      "oracle.apps.fnd.sso.WebAppsContextCache");

  public static final String  moduleName    = "oracle.apps.fnd.sso.WebAppsContextCache";
  /**
   * Stack capture happens only when Utils.release12 is set.
   */
  static final boolean        track_stack   = Utils.release12 ? true : false;
  /**
   * table is the tracking instance, or null in plain mode; put reads its queue, which is this
   * instance's own queue because getCache is the only creator.
   */
  static WebAppsContextCache table          = null;
  static Hashtable          public_table = null;

  ReferenceQueue queue;
  Collector      collector;

  /**
   * Weak reference to a cached value, so holding it in the table does not keep the value
   * reachable; the Collector receives it from the queue once the value is only weakly reachable.
   */
  class Tracker extends WeakReference
  {
    Object stack;
    String description;

    Tracker(Object arg, ReferenceQueue queue)
    {
      super(arg, queue);

      Thread current = Thread.currentThread();
      if (Utils.release12 && track_stack)
      {
        try
        {
          // The stack is fetched reflectively through Utils.callMethod; any failure leaves it
          // null, so toString prints the description alone.
          stack = Utils.callMethod(current, "getStacktrace", null);
        }
        catch (Exception ia)
        {
          stack = null;
        }
      }
      else
        stack = null;
      // For example, ECID abc and a value whose text is ctx give [ecid:abc] ctx.
      description = "[ecid:" + SSOoc4jHelper.getECID(current) + "] "
          + arg.toString();
    }

    public String toString()
    {
      StringBuffer buf = new StringBuffer();
      buf.append(description);
      buf.append("\n");
      if (track_stack && stack != null)
      {
        Object arg[] = (Object[]) stack;
        // skip first 4
        for (int i = 4; i < arg.length; i++)
        {
          buf.append("\t");
          buf.append(arg[i].toString());
          buf.append("\n");
        }
      }
      return buf.toString();
    }
  }

  class Collector extends Thread
  {
    public void run()
    {
      boolean running = true;

      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.PROCEDURE))
        internalLog("Collector: start", AppsLog.PROCEDURE);

      while (running)
      {
        try
        {
          // Blocks until the garbage collector enqueues a Tracker whose value is no longer
          // strongly reachable.
          Tracker next = (Tracker) queue.remove();
          if (AppsLog.getAnonymousLog().isEnabled(AppsLog.UNEXPECTED))
          {
            AppsLog.getAnonymousLog()
                .write(moduleName,
                    "OBJECT LEAK DETECTED, was created at  ", AppsLog.UNEXPECTED);
            AppsLog.getAnonymousLog().write(moduleName, next.toString(),
                AppsLog.UNEXPECTED);
          }
          // Errors while freeing are ignored, and the Tracker is still cleared before the loop
          // waits for the next one.
          try
          {
            ((WebAppsContext) next.get()).freeWebAppsContext();
          }
          catch (Exception e)
          {
          }
          next.clear();
        }
        catch (InterruptedException ie)
        {
          if (AppsLog.getAnonymousLog().isEnabled(AppsLog.PROCEDURE))
            internalLog("Collector: finishing", AppsLog.PROCEDURE);
          // Only an interrupt ends the loop; other exceptions are logged and waiting resumes.
          running = false;
        }
        catch (Exception e)
        {
          internalLog(e);
        }
      }
    }
  }

  private WebAppsContextCache()
  {
    if (AppsLog.getAnonymousLog().isEnabled(AppsLog.PROCEDURE))
      internalLog("Init WebAppsContextCache ", AppsLog.PROCEDURE);

    queue = new ReferenceQueue();
    collector = new Collector();

    // Daemon thread, so it never keeps the JVM from exiting.
    collector.setDaemon(true);
    collector.start();
  }

  /**
   * The first call fixes the mode, and later calls return the same table whatever the property
   * then says; synchronization makes sure only one table and one collector thread are created.
   */
  public synchronized static Hashtable getCache()
  {
    if (public_table != null)
      return public_table;

    // check for debug property
    String property = System.getProperty("apss.sso.cache.trackleaks");

    if ("Y".equalsIgnoreCase(property) || "true".equalsIgnoreCase(property))
    {
      public_table = table = new WebAppsContextCache();
    }
    else
      public_table = new Hashtable();

    return public_table;
  }

  private Object narrowedKey(Object k)
  {
    Object newKey;
    if (k instanceof Thread)
    {
      // A Thread key becomes its ECID when one is known, so threads sharing an ECID share one
      // entry; otherwise, and for keys that are not threads, the key is used as given.
      newKey = SSOoc4jHelper.getECID((Thread) k);

      if (newKey != null)
      {
        // key by the ECID instead of the thread
        if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
          internalLog("Narrow key k:" + k.hashCode() + " -> new Key:" + newKey);
      }
      else
      {
        newKey = k;
        if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
          internalLog("Cannot find ECID , using key k:" + k.hashCode());
      }

    }
    else
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("Cannot find Narrow key NOT a thread, using the same k:"
            + k.hashCode());
      newKey = k;
    }
    return newKey;
  }

  public Object put(Object k, Object v)
  {
    Object newKey = narrowedKey(k);

    if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
      internalLog("put k:" + k.hashCode() + "  newKey:" + newKey.hashCode()
          + " v:" + v.hashCode());

    // The previous entry returned here is the old Tracker, not the old value.
    return super.put(newKey, new Tracker(v, table.queue));
  }

  public Enumeration keys()
  {
    return null;
  }

  public Object get(Object k)
  {
    Object temp;
    Object newKey = narrowedKey(k);

    if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
      internalLog("get  k:" + k.hashCode() + "  newKey:" + newKey.hashCode());

    Object obj = super.get(newKey);

    if (obj == null)
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("get -> null");

      return null;
    }
    else
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("get-> object class=" + obj.getClass().getName());
    }

    Tracker ref = (Tracker) obj;
    // A Tracker that is already enqueued counts as missing, even though its entry is still in the
    // table.
    if (ref.isEnqueued() == true)
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("get -> Object is enqueued , returning NULL");

      return null;
    }
    // This may still be null if the value was collected but the Tracker has not yet been enqueued.
    temp = ref.get();
    if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
    {
      internalLog("get -> dereferencing to "
          + (temp == null ? "null" : temp.getClass().getName()));
    }

    return temp;

  }

  public Object remove(Object k)
  {
    Object newKey = narrowedKey(k);

    if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
      internalLog("remove  k:" + k.hashCode() + "  newKey:" + newKey.hashCode());

    Object o = super.remove(newKey);

    if (o == null)
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("super.remove got NULL");

      return null;
    }
    else
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("super got class " + o.getClass().getName() + " hash="
            + o.hashCode());
    }

    Tracker value = (Tracker) o;
    Object obj = value.get();

    if (obj == null)
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("remove : reference to a null object ");
    }
    else
    {
      if (AppsLog.getAnonymousLog().isEnabled(AppsLog.STATEMENT))
        internalLog("reference to " + obj.getClass().getName() + " hash="
            + obj.hashCode());

    }

    // Clearing the removed Tracker keeps the Collector from reporting a value that was removed
    // normally.
    value.clear();

    return obj;
  }

  void internalLog(String msg, int level)
  {
    if (AppsLog.getAnonymousLog().isEnabled(level))
      AppsLog.getAnonymousLog().write(moduleName, msg, level);

  }

  void internalLog(String msg)
  {
    internalLog(msg, AppsLog.STATEMENT);

  };

  void internalLog(Tracker t)
  {
    internalLog(t.toString());
  }

  /**
   * Writes the full stack trace of the exception as one EXCEPTION-level message.
   */
  void internalLog(Exception e)
  {
    StringWriter w = new StringWriter(100);
    e.printStackTrace(new PrintWriter(w));
    internalLog(w.toString(), AppsLog.EXCEPTION);
    w = null;
  }
}
