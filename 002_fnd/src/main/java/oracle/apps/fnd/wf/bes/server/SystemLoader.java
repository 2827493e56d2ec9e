package oracle.apps.fnd.wf.bes.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.CacheManager;
import oracle.jdbc.OracleCallableStatement;

public class SystemLoader
  extends CacheLoader
  implements SubscriptionInterface
{
  public static final String RCS_ID="$Header: SystemLoader.java 120.1 2008/12/02 11:41:24 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  private static final String CLASS_PREFIX = SystemLoader.class.getName() + ".";

  private static final String WF_COMPONENT_ID = "FND_BES_SYSTEM_CACHE";
  private static final String WF_APPLICATION_ID = "FND";
  private static final String WF_SYSTEM_ID = "SYSTEM";

  private static final String SYSTEM_INFO = "{ CALL WF_EVENT.GetLocalSystemInfo ( "+
                                            " system_guid => :1, "+
                                            " system_name => :2, "+
                                            " system_status => :3 "+
                                            " )}";

  /**
   * Counts enabled local subscriptions of this loader to the invalidation group event on the local
   * system. Any non-zero count turns caching on.
   */
  private static final String IS_CACHING_ENABLED_STMT = 
    "SELECT count(*) "+
    "FROM wf_event_subscriptions "+
    "WHERE customization_level = 'L' "+
    "  AND status = 'ENABLED' "+
    "  AND source_type = 'LOCAL' "+
    "  AND system_guid = wf_core.translate('WF_SYSTEM_GUID') "+
    "  AND java_rule_func = 'oracle.apps.fnd.wf.bes.server.SystemLoader' "+
    "  AND event_filter_guid in ( "+
    "    SELECT guid "+
    "    FROM wf_events "+
    "    WHERE name = 'oracle.apps.wf.event.system.invalidate.group' "+
    "  )";
  /**
   * Matched by substring in onBusinessEvent. The comma-joined form is only a list to search in,
   * not a parsed set.
   */
  private static String VALID_EVENTS =
    "oracle.apps.wf.event.system.create,"+
    "oracle.apps.wf.event.system.delete,"+
    "oracle.apps.wf.event.system.update,"+
    "oracle.apps.wf.event.system.signup";

  /**
   * Carries the caller's context into load(), which has no context parameter. Set only for the
   * duration of a cache lookup in getLocalSystem and cleared in its finally.
   */
  private static WorkflowContext WC = null;
  private static boolean useCaching = false; // Assume Invalidation is disabled.
  /**
   * Decided once per class load. A later change to the invalidation subscription is not seen until
   * the class is loaded again.
   */
  private static boolean isInitialized = false;
  private static SystemLoader instance = null;

  /**
   * Return the local System information from either the CACHE
   * or DATABASE depending on the BES invalidation subscription status
   * @param pWC Work Flow Context
   * @return SystemEO local system entity object
   * @exception BusinessEventException
   */
  public static synchronized SystemEO getLocalSystem(WorkflowContext pWC)
    throws BusinessEventException
  {
    // Must run first: it sets useCaching and creates instance, which the direct path dereferences.
    init(pWC); // init object if not already done so
    SystemEO eo = null;

    try{
      if(useCaching == false)
        return instance.loadLocalSystem(pWC);
      else
      {
        try
        {
          // Must be assigned before CacheManager.get, because a cache miss loads through load(),
          // and load() reads WC.
          WC = pWC;
          pWC.getLog().write(CLASS_PREFIX+"getLocalSystem",
                             "retrieving local system.",
                             Log.STATEMENT);
          eo = (SystemEO)CacheManager.get(WF_COMPONENT_ID,
                                          WF_APPLICATION_ID,
                                          WF_SYSTEM_ID);
        }
        catch(FrameworkException e)
        {
          // The JTF Cache can fail if it is not properly initialized;
          // disable caching and fall back to the direct database load
          pWC.getLog().write(CLASS_PREFIX+"getLocalSystem",
                             "Caching disabled due to JTF exception: "+e.toString(),
                             Log.UNEXPECTED);
          // Caching stays off for every later call. The recursive call then takes the direct path.
          // It re-enters the same lock, which Java allows for synchronized methods.
          useCaching = false;
          return getLocalSystem(pWC);
        }
      }
    }
    catch(Exception e)
    {
      // Also catches the BusinessEventException from the direct load. It is logged and rewrapped
      // using its toString text.
      pWC.getLog().write(CLASS_PREFIX+"getLocalSystem",
                         e.toString(),
                         Log.EXCEPTION);
      throw new BusinessEventException(e.toString());
    }
    finally
    {
      WC = null;
    }
    return eo;
  }

  /**
   * Method called by the JTF Cache framework to load the System per content rules
   * @param pContentID ignored
   * @return SystemEO the local system entity object
   */
  public Object load(Object pContentID)
    throws FrameworkException
  {
    try
    {
      // Reads the static WC, so it depends on getLocalSystem having set it for the current lookup.
      return loadLocalSystem(WC);
    }
    catch(Exception e)
    {
      throw new FrameworkException(e.toString());
    }
  }

  /**
   * This method is called when BES invalidation event triggers cache invalidation
   * @param pSubscription ignored
   * @param pEvent BES invalidation event
   * @param pWC Work Flow Context
   * @exception BusinessEventException
   */
  public void onBusinessEvent(Subscription pSubscription,
                              BusinessEvent pEvent,
                              WorkflowContext pWC)
    throws BusinessEventException
  {
    // Check for the accepted invalidation events: Must Be an event in VALID_EVENTS
    if(VALID_EVENTS.indexOf(pEvent.getName()) >= 0)
    {
      try
      {
        pWC.getLog().write(CLASS_PREFIX+"onBusinessEvent",
                           "invalidating the cache",
                           Log.EVENT);
        // Clear the Cache
        invalidateCache();
      }
      catch(Exception e)
      {
        // Invalidation failures are logged and not rethrown, so event delivery continues.
        pWC.getLog().write(CLASS_PREFIX+"onBusinessEvent",
                           e.toString(),
                           Log.EXCEPTION);
      }
    }
  }

  /**
   * Force System cache invalidation
   * @exception BusinessEventException
   */
  static void invalidateCache()
    throws BusinessEventException
  {
    try
    {
      // Drops every cached entry for this component and application, not just the SYSTEM key.
      CacheManager.invalidate(WF_COMPONENT_ID, WF_APPLICATION_ID);
    }
    catch(Exception e)
    {
      throw new BusinessEventException(e.toString());
    }
  }
  /**
   * Loads local system information directly from the database
   * @param pWC Workflow Context
   * @return SystemEO local system entity object
   * @exception BusinessEventException
   */
  SystemEO loadLocalSystem(WorkflowContext pWC)
    throws BusinessEventException
  {
    OracleCallableStatement stmt = null;
    SystemEO so = null;

    try
    {
      pWC.getLog().write(CLASS_PREFIX+"loadLocalSystem",
                         "loading local system",
                         Log.STATEMENT);
      // The connection belongs to pWC; only the statement is closed here.
      stmt = (OracleCallableStatement)pWC.getJDBCConnection().prepareCall(SYSTEM_INFO);

      // Oracle form: out parameter index, SQL type, scale 0, maximum length 1024 characters.
      // Indexes 1 to 3 bind system_guid, system_name and system_status in SYSTEM_INFO order.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1024);
      stmt.registerOutParameter(2, Types.VARCHAR, 0, 1024);
      stmt.registerOutParameter(3, Types.VARCHAR, 0, 1024);
      // Runs the stored procedure; the out values can be read only after this call.
      stmt.executeUpdate();

      so = new SystemEO().setSystemGUID(stmt.getString(1)).
                          setSystemName(stmt.getString(2)).
                          setSystemStatus(stmt.getString(3));
    }
    catch(SQLException e)
    {
      throw new BusinessEventException("Failed to retrieve local System:"+e.getMessage());
    }
    finally
    {
      try
      {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e)
      {
        // Thrown from finally, so a close failure replaces any exception already in flight from
        // the call.
        throw new BusinessEventException("Unexpected exception = "+e.getMessage());
      }
    }

    // At this point we KNOW that ALL resources are closed.
    // Return the requested object.
    return so;
  }

  /**
   * Internal initialization.  Setup the caching side per initial invalidation event state
   * @param pWC Work Flow Context
   */
  static void init(WorkflowContext pWC)
  {
    // Not synchronized itself; getLocalSystem calls it while holding the class lock. The flag is
    // set before the query, so a failed check still counts as initialised, with caching off.
    if(isInitialized == false)
    {
      isInitialized = true;
      useCaching = isCachingEnabled(pWC);  // Determine SystemEO caching state
      instance = new SystemLoader();       // Instantiate the loader
    }
  }

  /**
   * Internal utility for Initialization.  Determines if invalidation event exists
   * @param pWC Work Flow Context
   * @return true if cache exists / else false
   */
  static boolean isCachingEnabled(WorkflowContext pWC)
  {
    // Taken from the context and not closed here; only rs and stmt are released.
    Connection conn = pWC.getJDBCConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      pWC.getLog().write(CLASS_PREFIX+"isCachingEnabled",
                         "checking status of invalidation",
                         Log.EVENT);
      stmt = conn.prepareStatement(IS_CACHING_ENABLED_STMT);
      rs   = stmt.executeQuery();

      // No row or a zero count both mean no enabled invalidation subscription, so the cache is
      // bypassed.
      if ((rs.next() == true) && (rs.getInt(1) != 0))
      {
        pWC.getLog().write(CLASS_PREFIX+"isCachingEnabled",
                           "Invalidation event is enabled; JTF Cache will be used.",
                           Log.EVENT);
        return true;
      }
      else
      {
        pWC.getLog().write(CLASS_PREFIX+"isCachingEnabled",
                           "Invalidation event not enabled; Cache will be bypassed.",
                           Log.EVENT);
        return false;
      }
    }
    catch(SQLException e)
    {
      pWC.getLog().write(CLASS_PREFIX+"isCachingEnabled",
                         "unable to determine cache status; cache will not be used",
                         Log.EXCEPTION);
      // Fails toward the direct database load rather than toward caching.
      return false;
    }
    finally
    {
      try
      {
        if(rs != null) rs.close();
        if(stmt != null) stmt.close();
      }
      catch(SQLException e1){}
    }
  }

}
