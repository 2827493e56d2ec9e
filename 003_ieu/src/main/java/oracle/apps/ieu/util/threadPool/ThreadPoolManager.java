package oracle.apps.ieu.util.threadPool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.server.ServerUtilHolder;

/**
 * The ThreadPoolManager class provides a shared factory and Manager for all
 * threadpools in a server.  All thread pool instances must be owned by this
 * manager, including all predefined/shared threadpool instances. <br>
 */
public class ThreadPoolManager
{
  /**
   * Records this class's version string at class load, before any pool is created.
   */
  public static final String RCS_ID="$Header: ThreadPoolManager.java 120.0 2005/06/02 15:41:36 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.ieu.util.threadPool");


  // properties
  public static final String MAX_NUM_THREADS_PRM =
    "max_pool_threads";
  public static final String MIN_NUM_THREADS_PRM =
    "min_pool_threads";
  public static final String THREAD_LINGER_PRM =
    "thread_linger_duration";
  public static final String THREAD_ADJUST_INTERVAL_PRM =
    "thread_adjust_interval";
  public static final String IS_DAEMON_PRM =
    "daemon_pool";


  /**
   * Get Static Instance
   */
  public static ThreadPoolManager getInstance()
  {
    // The single instance is built when the class loads, so every caller shares one registry.
    return m_singleton;
  }


  /**
   * Adds a caller named pool instance to the collection. If the name is
   * already in use then append a integer and try again until name is unique
   */
  public synchronized void register(String pool_name,
                                    ThreadPool pool_instance)
  {
    // Synchronizing here makes the check-then-put in pvtRegister atomic against other register and
    // getNewPool calls.
    pvtRegister(pool_name, pool_instance);
  }


  /**
   * @return An enumeration of registered pool names
   */
  public Enumeration keys()
  {
    // Hashtable locks each call, but pools registered during an enumeration may or may not appear
    // in it.
    return m_threadPools.keys();
  }


  /**
   * @return ThreadPool instance that matches <em>name</em> or null
   */
  public ThreadPool get(String pool_name)
  {
    return (ThreadPool)m_threadPools.get(pool_name);
  }


  /**
   * @return ThreadPool instance using default configuration preferences
   */
  public synchronized ThreadPool getNewPool(String pool_name)
  {
    return pvtGetNewPoolInstance(pool_name, ServerUtilHolder.getProperties());
  }


  /**
   * @return ThreadPool instance using <em>configuration_props</em> and applying
   * internal defaults for unspecified properties.
   */
  public synchronized ThreadPool getNewPool(String pool_name,
                                            Properties configuration_props)
  {
    return pvtGetNewPoolInstance(pool_name, configuration_props);
  }


  // utility and internal methods


  /**
   * singleton
   */
  private ThreadPoolManager() {}


  /**
   * Adds a caller named pool instance to the collection. If the name is
   * already in use then append a integer and try again until name is unique
   */
  private void pvtRegister(String pool_name, Object pool_instance)
  {
    // A taken name gets a counter appended, starting at 0: with "Pool" and "Pool0" taken, the next
    // is "Pool1". A null name throws NullPointerException from Hashtable.
    int i = 0;
    String registration_name = pool_name;

    while ( m_threadPools.containsKey(registration_name) )
    {
      registration_name = pool_name + i++;
    }
    m_threadPools.put(registration_name, pool_instance);
    ThreadPoolImpl.s_trace.write(83,
             "Registering pool :"+registration_name);
  }


  private ThreadPool pvtGetNewPoolInstance(String pool_name,
                                           Properties configuration_props)
  {
    // Defaults

    if ( pool_name == null || pool_name.equals("") )
    {
      // A null or empty name becomes "ThreadPool", so repeated unnamed pools register as
      // "ThreadPool", "ThreadPool0", and so on.
      pool_name = "ThreadPool";
    }

    // These defaults apply when a property is absent, has a null value or fails to parse.
    boolean is_daemon = false;
    int min_pool_size = 10;
    int max_pool_size = 20000;
    long linger_seconds = 1800000L;
    long adjust_itvl_seconds = 300000L;

    // Use configuration to override defaults
    if ( configuration_props != null )
    {

      // Each override is independent; a bad value for one key leaves only that key at its default.
      if ( configuration_props.containsKey(MAX_NUM_THREADS_PRM) )
      {
        String tmp = (String)configuration_props.get(MAX_NUM_THREADS_PRM);
        try
        {
          if ( tmp != null )
          {
            max_pool_size = CommonUtils.getInt(tmp);
          }
        }
        catch (Exception ex) {}
      }

      if ( configuration_props.containsKey(MIN_NUM_THREADS_PRM) )
      {
        String tmp = (String)configuration_props.get(MIN_NUM_THREADS_PRM);
        try
        {
          if ( tmp != null )
          {
            min_pool_size = CommonUtils.getInt(tmp);
          }
        }
        catch (Exception ex) {}
      }

      if ( configuration_props.containsKey(THREAD_LINGER_PRM) )
      {
        String tmp = (String)configuration_props.get(THREAD_LINGER_PRM);
        try
        {
          if ( tmp != null )
          {
            linger_seconds =
              CommonUtils.getLong(tmp);
          }
        }
        catch (Exception ex) {}
      }

      if ( configuration_props.containsKey(THREAD_ADJUST_INTERVAL_PRM) )
      {
        String tmp =
          (String)configuration_props.get(THREAD_ADJUST_INTERVAL_PRM);
        try
        {
          if ( tmp != null )
          {
            adjust_itvl_seconds =
              CommonUtils.getLong(tmp);
          }
        }
        catch (Exception ex) {}
      }

      if ( configuration_props.containsKey(IS_DAEMON_PRM) )
      {
        String tmp =
          (String)configuration_props.get(IS_DAEMON_PRM);
        try
        {
          if ( tmp != null )
          {
            is_daemon =
              CommonUtils.getBoolean(tmp);
          }
        }
        catch (Exception ex) {}
      }

    }

    // Create new pool instance
    ThreadPool new_pool = new ThreadPoolImpl(pool_name, is_daemon,
                                             min_pool_size, max_pool_size);

    // Update pool timers
    new_pool.setThreadLingerDuration(linger_seconds);
    // Timers are set before registering, so a pool is fully configured before get() or keys() can
    // reach it.
    new_pool.setThreadAdjustInterval(adjust_itvl_seconds);

    // register the instance
    register(pool_name, new_pool);

    // The pool may be registered under a suffixed name, so the name passed in may not find it
    // through get().
    return new_pool;
  }


  // file scope data members


  private static ThreadPoolManager m_singleton = new ThreadPoolManager();
  private Hashtable m_threadPools = new Hashtable(); // general thread pools

}
