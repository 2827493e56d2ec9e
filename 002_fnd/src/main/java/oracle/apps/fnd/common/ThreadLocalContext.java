package oracle.apps.fnd.common;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * This class provides access to a Thread local instance of a HashMap.  It is used to hold a number of
 * pre-defined properties that contain state information associated with the current thread.  Current
 * thread state properties contained in this context include:
 *
 * <lu>
 * <li>"TL.creator" - the thread that created the ThreadLocalContext instance for the current thread
 * <li>"TL.new" - "YES" when the map is created for the current thread
 * <li>"TL.creation" - the string representation of the System.currentTimeMillis() value when the instance was created
 * </lu>
 *
 * The same state information is also contained and made accessible via the ThreadContext instance for
 * the current thread.  The recommended and simplest way to access current thread properties is through
 * the use of this composite instance.
 *
 */
public class ThreadLocalContext implements Map, DatabaseClass
{

  // The RCS info variables
  private static String ClassName = "oracle.apps.fnd.common.ThreadLocalContext"+"["+"$Revision: 120.5.12020000.6 $]";
  public  static final String  RCS_ID = "$Header: ThreadLocalContext.java 120.5.12020000.6 2016/08/12 20:32:29 asmith ship $";
  public  static final String RCS_ID_RECORDED =
      VersionInfo.recordVersion(RCS_ID, ThreadLocalContext.class);

  /**
   * initialValue runs on a thread's first access only, creating its map with the creation time,
   * creator thread and "TL.new".
   */
  private static ThreadLocal tl = new ThreadLocal() {
    protected synchronized Object initialValue() {
      HashMap x = new HashMap();
      x.put("TL.creation",Long.toString(System.currentTimeMillis()));
      x.put("TL.creator",Thread.currentThread());
      x.put("TL.new", "YES");
      return x;
    }
  };

  protected ThreadLocalContext() {
    // The instance keeps the map of the constructing thread even if it is later used on another
    // thread.
    me = (HashMap)tl.get();
  }

 /**
  * Returns a ThreadLocalContext instance backed by the thread local properties of the
  * current Thread.
  * @return ThreadLocalContext - the current ThreadLocalContext instance
  */
  static ThreadLocalContext current() {
    return new ThreadLocalContext();
  }

  HashMap me = null;

  static {
    try {
      // Failures here, including the filter class being absent, are swallowed so class loading
      // still succeeds.
      addFinalizer();
    }
    catch (Throwable ignored) {};
  };

  public int size() { return me.size(); }
  public boolean isEmpty() { return me.isEmpty(); }
  public boolean containsKey(Object key) { return me.containsKey(key); }
  public boolean containsValue(Object value) { return me.containsValue(value); }
  public Object get(Object key) { return me.get(key); }
  public Object put(Object key, Object value) { return me.put(key,value); }
  public Object remove(Object key) { return me.remove(key); }
  public void putAll(Map m) { me.putAll(m); }
  public void clear() { me.clear(); }
  public Set keySet() { return me.keySet(); }
  public Collection values() { return me.values(); }
  public Set entrySet() { return me.entrySet(); }

  /**
   * Registers, through AppsServletFilter.addFinalizer found by reflection, a task that
   * frees the WebAppsContexts, Contexts and Connections held by the current thread and
   * then clears its properties.
   */
  public static void addFinalizer() throws Exception {
    Method m = null;
    Class c = Class.forName("oracle.apps.fnd.security.AppsServletFilter");
    Method ms[] = c.getDeclaredMethods();
    // Declared methods are searched first, then public inherited ones. The first method whose name
    // matches is taken, whatever its parameters.
    for (int i = 0; ms!=null && i < ms.length && m==null;i++) {
      if ("addFinalizer".equals(ms[i].getName())) m = ms[i];
    }
    ms = c.getMethods();
    for (int i = 0; ms!=null && i < ms.length && m==null;i++) {
      if ("addFinalizer".equals(ms[i].getName())) m = ms[i];
    }
    if (m != null) {
          Runnable r = new Runnable() {
            public void run() {
              final ThreadContext ctx = ThreadContext.getCurrent();
              HashSet s = null;
              // Keys are copied first, so values can be freed and the map cleared without
              // iterating the live key set.
              Object[] os = ctx.keySet().toArray();
              Object k = null;
              Object o = null;
              for (int i = 0; os!=null && i < os.length; i++) {
                k = os[i];
                o = ctx.get(k);
                if ((o instanceof WebAppsContext)||(o instanceof Context)
                    ||(o instanceof Connection)) {
                  if (s == null) s = new HashSet();
                  s.add(k);
                }
              }
              if (s!=null) {
                os = s.toArray();
                for (int i = 0; os!=null && i < os.length; i++) {
                  k = os[i];
                  o = ctx.get(k);
                  if (o instanceof WebAppsContext) {
                    // Each free is isolated, so one failure does not stop the rest or the final
                    // clear.
                    try { ((WebAppsContext)o).freeWebAppsContext(); } catch (Throwable ignored) {};
                  }
                  else if (o instanceof Context) {
                    try { ((Context)o).free(); } catch (Throwable ignored) {};
                  }
                  else if (o instanceof Connection) {
                    try { ((Connection)o).close(); } catch (Throwable ignored) {};
                  }
                }
              }
              // This also removes the "TL." entries. The same map stays the thread's value, and
              // initialValue does not run again.
              ctx.clear();
            }
          };
          // A null target means the found method is invoked as a static method.
          m.invoke(null,r);
        }
  }

}
