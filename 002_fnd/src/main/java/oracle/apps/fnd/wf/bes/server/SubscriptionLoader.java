package oracle.apps.fnd.wf.bes.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.CacheManager;

/**
 * This class is responsible for determining which subscriptions
 * should be returned for a given event.
 */

public class SubscriptionLoader extends CacheLoader implements SubscriptionInterface {
  public static final String RCS_ID = "$Header: SubscriptionLoader.java 120.4.12020000.2 2016/05/11 19:01:51 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


  private final static String CLASS_PREFIX =
    SubscriptionLoader.class.getName() + ".";
  private final static String WF_COMPONENT_ID = "FND_BES_SUBSCRIPTION_CACHE";
  private final static String WF_APPLICATION_ID = "FND";
  private final static String WF_ANY_EVENT = "oracle.apps.wf.event.any";
  private final static String WF_UNEXPECTED_EVENT = "oracle.apps.wf.event.unexpected";
  /**
   * Rows are ordered by ascending phase, and merge() relies on that order. The alias
   * source_agent_guid must match the column name read in constructSubscription().
   */
  private final static String SELECT_STMT =
    "SELECT generate_function, " +
    "subscription_guid, " +
    "subscription_source_type, " +
    "subscription_source_agent_guid source_agent_guid, " +
    "subscription_phase, " +
    "subscription_rule_data, " +
    "subscription_out_agent_guid, " +
    "subscription_to_agent_guid, " +
    "subscription_priority, " +
    "subscription_rule_function, " +
    "wf_process_type, " +
    "wf_process_name, " +
    "subscription_parameters, " +
    "subscription_on_error_type, " +
    "subscription_expression, " +
    "owner " +
    "FROM wf_active_subscriptions_v " +
    "WHERE event_name = :1 " +
    "ORDER BY subscription_phase";

  /**
   * This statement returns an integer greater than zero if the
   * invalidation mechanism is enabled. Otherwise, 0 is returned.
   * The invalidation mechanism is considered enabled if the
   * invalidation subscription onto this Java class is enabled and
   * the invalidation WF event is enabled.
   */
  private final static String IS_CACHING_ENABLED_STMT =
      "SELECT count(*) " +
      "FROM wf_event_subscriptions " +
      "WHERE customization_level = 'L' " +
      "  AND status = 'ENABLED' " +
      "  AND source_type = 'LOCAL' " +
      "  AND system_guid = wf_core.translate('WF_SYSTEM_GUID') " +
      "  AND java_rule_func = 'oracle.apps.fnd.wf.bes.server.SubscriptionLoader' " +
      "  AND event_filter_guid in ( " +
      "    SELECT hextoraw(guid) " +
      "    FROM wf_events " +
      "    WHERE name = 'oracle.apps.wf.event.invalidate.group' " +
      "  )";

  /**
   * Used to determine when to invalidate the cache.
   */
  private static String VALID_EVENTS =
    "oracle.apps.wf.event.event.create," +
    "oracle.apps.wf.event.event.delete," +
    "oracle.apps.wf.event.event.update," +
    "oracle.apps.wf.event.group.create," +
    "oracle.apps.wf.event.group.delete," +
    "oracle.apps.wf.event.group.update," +
    "oracle.apps.wf.event.subscription.create," +
    "oracle.apps.wf.event.subscription.delete," +
    "oracle.apps.wf.event.subscription.update";

  /**
   * Context handed to load() while the cache is being populated.
   */
  private static WorkflowContext WC = null;
  /**
   * Used to determine if caching of subscriptions is enabled.
   */
  private static boolean useCaching = false;
  /**
   * Used to determine if this object grip has been initialized.
   */
  private static boolean isInitialized = false;

  /**
   * Created once in init(). loadSubscriptionList() is an instance method, so static callers reach
   * it through this object.
   */
  private static SubscriptionLoader instance = null;

  /**
   * Default Constructor
   */
  public SubscriptionLoader() {
    super();
  }

  /**
   * This method is used to obtain a list of subscriptions.
   * It will determine if the subscriptions should be retrieved
   *   1)  from cache, or
   *   2)  directly from the database
   *
   * @param context Workflow session context
   * @param eventName name of the event for which to retrieve subscriptions
   * @return an array of subscriptions
   * @throws BusinessEventException when an error occurs while retrieving
   *    the subscription list
   */
  static synchronized ArrayList getSubscriptionList(WorkflowContext context, String eventName)
    throws BusinessEventException {

    // Runs the one-time setup before instance and useCaching are read. Only the first call in the
    // JVM queries the database, and its answer is kept for the life of the class.
    init(context);

    try {
      // With caching off, every call reads the subscriptions straight from the database.
      if (!useCaching) {
        return instance.loadSubscriptionList(context, eventName);
      }

      ArrayList ret = null;
      try {
        // load() is called back by CacheManager on a miss and has no context parameter, so the
        // context is parked here. The method is synchronized, so only one caller sets it at a
        // time.
        WC = context;
        context.getLog().write(CLASS_PREFIX + "getSubscriptionList",
          "retrieving subscriptions for event:" + eventName,
          Log.STATEMENT);
        // Returns the cached list for the event name. On a miss, the cache fills the entry through
        // load(eventName).
        ret = (ArrayList)CacheManager.get(WF_COMPONENT_ID, WF_APPLICATION_ID, eventName);
      } catch (FrameworkException e) {
        context.getLog().write(CLASS_PREFIX + "getSubscriptionList",
          "Caching disabled due to JTF exception: " + e.toString(),
          Log.UNEXPECTED);

        // activate fail over mechanism if JTF is down
        useCaching = false;
        // Caching stays off for the rest of the JVM's life. This recursive call therefore takes
        // the direct database path, so it recurses only one level.
        return getSubscriptionList(context, eventName);
      }
      return ret;

    } catch (Exception e) {
      context.getLog().write(CLASS_PREFIX + "getSubscriptionList",
        e.toString(), Log.EXCEPTION);
      // Every failure, including one from the direct database path, reaches the caller as a
      // BusinessEventException that carries only the message text.
      throw new BusinessEventException(e.toString());
    } finally {
      // Cleared on every exit, so a load() outside this method finds no context.
      WC = null;
    }
  }

  /**
   * This method is used to obtain a single subscription of an event.
   *
   *
   * @param context Workflow session context
   * @param eventName name of the Event for which to retrieve subscriptions
   * @param subscriptionGuid the subscription to return
   * @return the subscription associated with the GUID or null if not found
   * @throws BusinessEventException
   */
  public static final Subscription retrieveSubscription(WorkflowContext context,
      String eventName, String subscriptionGuid) throws BusinessEventException {
    try {
      context.getLog().write(CLASS_PREFIX + "retrieveSubscription",
        "retrieving subscription " + subscriptionGuid + " for event" +
        eventName, Log.STATEMENT);

      // Loads the whole list for the event, then picks one GUID. The zero- or one-element list
      // exists only for logging.
      ArrayList complete = getSubscriptionList(context, eventName);

      Subscription sub = SubscriptionLoaderUtil.filterBySubscription(complete,
                                                              subscriptionGuid);
      ArrayList a = new ArrayList();
      if (sub != null)
        a.add(sub);
      SubscriptionLoaderUtil.logSubscriptionList(context, eventName, a);
      return sub;
    } catch (Exception e) {
      context.getLog().write(CLASS_PREFIX + "retrieveSubscriptionList",
        e.toString(), Log.EXCEPTION);
      throw new BusinessEventException(e.toString());
    }
  }

  /**
   * This method is used to obtain a list of subscriptions on which the caller
   * can skip and take.
   *
   *
   * @param context Workflow session context
   * @param guid the subscriptions GUID
   * @param eventName name of the Event for which to retrieve subscriptions
   * @param sourceType the filter value used to choose framework or local subs
   * @param agentGuid the subscriptions agent GUID
   * @return an array of subscriptions
   * @throws BusinessEventException
   */
  public static final ArrayList retrieveSubscriptionList(WorkflowContext context,
                                                         String guid, String eventName,
                                                         String sourceType, String agentGuid)
                                                         throws BusinessEventException {
    try {
      context.getLog().write(CLASS_PREFIX + "retrieveSubscriptionList",
        "retrieving " + sourceType + " subscriptions for event " + eventName +
        ((agentGuid == null || agentGuid.length() < 1)? "":" for agent " + agentGuid),
        Log.STATEMENT);

      // The event's own subscriptions and those on the any-event are filtered the same way and
      // then combined.
      ArrayList complete = getSubscriptionList(context, eventName);
      ArrayList filtered = SubscriptionLoaderUtil.filterForDispatch(complete, guid,
                                                             sourceType, agentGuid);
      ArrayList afterEvent =
        getSubscriptionList(context, WF_ANY_EVENT);
      ArrayList filteredAfter =
        SubscriptionLoaderUtil.filterForDispatch(afterEvent, guid, sourceType, agentGuid);

      // The unexpected-event subscriptions replace the result only when both lists are empty and
      // the name is outside the oracle.apps.wf namespace. For example, a custom event with no
      // matches gets the unexpected-event subscriptions, but a wf event with no matches gets an
      // empty list.
      if (((filtered == null || filtered.size() < 1) &&
           (filteredAfter == null || filteredAfter.size() < 1)) &&
          (!eventName.startsWith("oracle.apps.wf"))) {
        ArrayList unexpected = getSubscriptionList(context, WF_UNEXPECTED_EVENT);
        filtered = SubscriptionLoaderUtil.filterForDispatch(unexpected, guid,
                                                     sourceType, agentGuid);
        return SubscriptionLoaderUtil.logSubscriptionList(context, eventName, filtered);
      } else {
        // Interleaves by phase. On equal phases, the event's own subscriptions come before the
        // any-event ones.
        filtered = SubscriptionLoaderUtil.merge(filtered, filteredAfter);
      }

      return SubscriptionLoaderUtil.logSubscriptionList(context, eventName, filtered);
    } catch (Exception e) {
      context.getLog().write(CLASS_PREFIX + "retrieveSubscriptionList",
        e.toString(), Log.EXCEPTION);
      throw new BusinessEventException(e.toString());
    }
  }

  /**
   * used by JTF to populate the cache. It will never be called directly
   * by this class.
   *
   * @param key the event name
   * @return an ArrayList of subscriptions
   * @throws FrameworkException
   */
  public Object load(Object key) throws FrameworkException {
    try {
      // Uses the context set by getSubscriptionList(). Any failure is rethrown as the cache
      // framework's exception type.
      return loadSubscriptionList(WC, (String)key);
    } catch (Exception e) {
      throw new FrameworkException(e.toString());
    }
  }

  /**
   * Invoked for the invalidation subscription. When an event, event group
   * or subscription is modified this Java method clears the cache; thus
   * forcing the Java code to reload from the database.
   *
   * @param subscription the subscription to evaluate
   * @param event the Business Event used to evaluate the subscription
   * @param context a Wrapper containing the JDBC connection and currentuser
   * @throws BusinessEventException
   */
  @Override
  public void onBusinessEvent(Subscription subscription, BusinessEvent event,
                              WorkflowContext context)
      throws BusinessEventException {
    // The event name is looked up as a substring of the comma-joined list. Other events leave the
    // cache untouched.
    if (VALID_EVENTS.indexOf(event.getName()) >= 0) {
      try {
        context.getLog().write(CLASS_PREFIX + "onBusinessEvent",
          "invalidating the cache", Log.EVENT);
        invalidateCache();
      } catch (Exception e) {
        // Failures are only logged, so the event's processing goes on.
        context.getLog().write(CLASS_PREFIX + "onBusinessEvent",
          e.toString(), Log.EXCEPTION);
      }
    }
  }

  /**
   * Forces immediate cache invalidation
   *
   * @throws BusinessEventException
   */
  public static void invalidateCache()
      throws BusinessEventException {
    try {
      // Drops every entry under this component and application. The next get() for each event
      // reloads it from the database.
      CacheManager.invalidate(WF_COMPONENT_ID, WF_APPLICATION_ID);
    } catch (Exception e) {
        throw new BusinessEventException(e.toString());
    }
  }

  /**
   * This method is used to return an ArrayList of subcriptions to the BES
   * for processing.
   *
   * @param context Workflow session context
   * @param eventName the name of the event used to execute the subscription
   * @return an array of subscriptions
   * @throws BusinessEventException
   */
  ArrayList loadSubscriptionList(WorkflowContext context, String eventName)
    throws BusinessEventException {
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    ArrayList subList;

    // The connection belongs to the context and is not closed here; only the statement and result
    // set are.
    Connection cn = context.getJDBCConnection();

    try {
      context.getLog().write(CLASS_PREFIX + "loadSubscriptionList",
        "loading subscription(s) for event " + eventName +
        " from the database", Log.STATEMENT);

      pstmt = cn.prepareStatement(SELECT_STMT);
      pstmt.setString(1,eventName);

      rs = pstmt.executeQuery();

      subList = new ArrayList();
      while (rs.next()) {
        // One Subscription per row, kept in the phase order of the query.
        subList.add(constructSubscription(rs));
      }
    } catch (SQLException e) {
      throw new BusinessEventException(
        "Failed to retrieve Subscriptions for query = " + SELECT_STMT +
        "Got Exception = " + e.getMessage());
    } finally {
      try {
        if (rs != null)
          rs.close();
        if (pstmt != null)
          pstmt.close();
      } catch (SQLException e1) {
       throw new BusinessEventException("Could not close ResultSet and " +
         "PreparedStatement. Got exception = " + e1.getMessage());
      }
    }
    return subList;
  }

  /**
   * This method is used to construct a Subscription object from the result set.
   *
   * @param rs the current result set
   * @return a subscription object
   * @throws SQLException
   */
  private Subscription constructSubscription(ResultSet rs)
      throws SQLException {
    Subscription subscription = new Subscription();

    subscription.setGenerateFunction(rs.getString("generate_function"));
    subscription.setGUID(rs.getString("subscription_guid"));
    subscription.setSourceType(rs.getString("subscription_source_type"));
    subscription.setSourceAgentGUID(rs.getString("source_agent_guid"));
    // getInt gives 0 for SQL NULL. wasNull() must be checked right after the getInt it refers to,
    // before any other column is read.
    subscription.setPhase(rs.getInt("subscription_phase"));
    if (rs.wasNull())
      subscription.setPhase(0);
    subscription.setRuleData(rs.getString("subscription_rule_data"));
    subscription.setOutAgentGUID(rs.getString("subscription_out_agent_guid"));
    subscription.setToAgentGUID(rs.getString("subscription_to_agent_guid"));
    // Same NULL rule as phase: a missing priority becomes 0.
    subscription.setPriority(rs.getInt("subscription_priority"));
    if (rs.wasNull())
      subscription.setPriority(0);
    subscription.setRuleFunction(rs.getString("subscription_rule_function"));
    subscription.setWFProcessType(rs.getString("wf_process_type"));
    subscription.setWFProcessName(rs.getString("wf_process_name"));
    subscription.setParameters(rs.getString("subscription_parameters"));
    subscription.setOnErrorType(rs.getString("subscription_on_error_type"));
    subscription.setFilterExpression(rs.getString("subscription_expression"));
    subscription.setOwner(rs.getString("owner"));
    return subscription;
  }

  /**
   * This method is called to determine if the JTF cache will
   * be used to the increase performance of this Java method.
   * Subscriptions and webServices may be used without the
   * the JTF cache. However, without the Java class running on
   * an invalidation subscrition, the developer could not maintain
   * the subscription.
   */
  static void init(WorkflowContext context) {
    // Not synchronized itself; it relies on its caller getSubscriptionList() being synchronized.
    // Enabling or disabling the invalidation subscription later has no effect on a JVM that has
    // already run this.
    if (!isInitialized) {
      isInitialized = true;
      useCaching = isCachingEnabled(context);
      instance = new SubscriptionLoader();
    }
  }

  /**
   * This method is used to determine if this Java class is
   * participating during the corresponding invalidation event.
   */
  static boolean isCachingEnabled(WorkflowContext context) {
    Connection cn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    cn = context.getJDBCConnection();

    try {
      context.getLog().write(CLASS_PREFIX + "isCachingEnabled",
        "checking status of invalidation", Log.EVENT);
      pstmt = cn.prepareStatement(IS_CACHING_ENABLED_STMT);
      rs = pstmt.executeQuery();
      // A count above zero means enabled. An empty result or a count of 0 bypasses the cache.
      if (rs.next() && rs.getInt(1) != 0) {
        context.getLog().write(CLASS_PREFIX + "isCachingEnabled",
          "Invalidation event is enabled; JTF Cache will be used.",
          Log.EVENT);
        return true;
      } else {
        context.getLog().write(CLASS_PREFIX + "isCachingEnabled",
          "Invalidation event not enabled; Cache will be bypassed.",
          Log.EVENT);
      }
    } catch (SQLException e) {
      context.getLog().write(CLASS_PREFIX + "isCachingEnabled",
        "unable to determine cache status; cache will not be used",
        Log.EXCEPTION);
      // If the status cannot be read, caching is treated as off and reads go to the database.
      return false;
    } finally {
      try {
        if (rs != null)
          rs.close();
        if (pstmt != null)
          pstmt.close();
      } catch (SQLException e1) {}
    }
    return false;
  }

}
