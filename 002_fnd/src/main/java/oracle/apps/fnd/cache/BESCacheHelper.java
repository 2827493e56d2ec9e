/*
 * Links an AppsCache to business events so that delivery of a registered event invalidates cache
 * entries. Each registration creates a Subscription bound to one shared listener and stores an
 * InvalidationEvent record keyed by event name. When an event arrives, the listener looks the
 * record up by name and takes one of two paths. It either hands the event's name, key and
 * properties to a CacheInvalidationHandler, or it converts the event key with a KeyConverter and
 * removes that key under a context built from the event's security group and database properties.
 */
package oracle.apps.fnd.cache;

import com.sun.java.util.collections.HashMap;

import java.io.File;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventListener;
import oracle.apps.fnd.wf.bes.BusinessEventSystem;
import oracle.apps.fnd.wf.bes.Subscription;

/**
 * This is a helper class used to support cache invalidation through the
 * BES subscription mechanism.
 *
 */ 
class BESCacheHelper extends CacheHelper {
  // Global constants and variable constants
  public static final String RCS_ID="$Header: BESCacheHelper.java 120.0 2005/05/07 08:13:35 user05 noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  /**
   * This is the cache that delivered events invalidate; the inner listener reaches it through the
   * enclosing instance.
   */
  private AppsCache appsCache;
  /**
   * Maps each event name to its InvalidationEvent. Every read and write synchronizes on this map,
   * which also serializes subscription changes with the map updates.
   */
  private HashMap invalidationEvents;
  /**
   * This single listener is shared by every subscription, so it tells events apart only by looking
   * up their name in invalidationEvents.
   */
  private BusinessEventListener invalidationEventListener;

  BESCacheHelper(AppsCache appsCache)
  {
    this.appsCache = appsCache;
    this.invalidationEvents = new HashMap();
    this.invalidationEventListener = new InvalidationEventListener();
  }

  /**
   * Add a business event for cache invalidation.
   */
  void addInvalidationEvent(String eventName, KeyConverter keyConverter)
  {
    // The subscription and record are built before taking the lock, so only the map update and the
    // subscription-manager calls are serialized.
    Subscription subscription = new Subscription(eventName, invalidationEventListener);
    InvalidationEvent invalidationEvent = new InvalidationEvent(eventName, keyConverter, subscription);

    synchronized(invalidationEvents)
    {
      // Any earlier registration is dropped first, along with its subscription, which keeps one
      // subscription per event name. Java monitors are reentrant, so the nested lock in
      // removeInvalidationEvent does not block.
      removeInvalidationEvent(eventName);
      invalidationEvents.put(eventName, invalidationEvent);
      // The subscription is added only after the map holds its record, so a delivered event finds
      // an entry for its name.
      BusinessEventSystem.getSubscriptionManager().addSubscription(subscription);
    }
  }

  /**
   * Add a business event for cache invalidation.
   */
  void addInvalidationEvent(String eventName, CacheInvalidationHandler cacheInvalidationHandler)
  {
    // This works like the KeyConverter variant, except the record carries a handler, which makes
    // the listener take the handler path.
    Subscription subscription = new Subscription(eventName, invalidationEventListener);
    InvalidationEvent invalidationEvent = new InvalidationEvent(eventName, cacheInvalidationHandler, subscription);

    synchronized(invalidationEvents)
    {
      removeInvalidationEvent(eventName);
      invalidationEvents.put(eventName, invalidationEvent);
      BusinessEventSystem.getSubscriptionManager().addSubscription(subscription);
    }
  }

  /**
   * Remove a business event for cache invalidation.
   */
  void removeInvalidationEvent(String eventName)
  {
    synchronized(invalidationEvents)
    {
      // Removing a name that was never registered does nothing: remove returns null and no
      // subscription is touched.
      InvalidationEvent invalidationEvent = (InvalidationEvent)invalidationEvents.remove(eventName);
      if (invalidationEvent != null)
      {
        Subscription subscription = invalidationEvent.getSubscription();
        BusinessEventSystem.getSubscriptionManager().removeSubscription(subscription);
      }
    }
  }

  /**
   * Predicate which indicates if the specified business event
   * is being used for cache invalidation.
   */
  boolean containsInvalidationEvent(String eventName)
  {
    boolean result = false;

    synchronized(invalidationEvents)
    {
      result = invalidationEvents.containsKey(eventName);
    }

    return result;
  }

  /**
   * Per-event record. Each constructor sets only one of keyConverter and cacheInvalidationHandler,
   * and the listener picks its path by whether the handler is null.
   */
  private static class InvalidationEvent
  {
    private String eventName;
    private KeyConverter keyConverter;
    private CacheInvalidationHandler cacheInvalidationHandler;
    private Subscription subscription;

    InvalidationEvent(String eventName, KeyConverter keyConverter, Subscription subscription)
    {
      this.eventName = eventName;
      this.keyConverter = keyConverter;
      this.subscription = subscription;
    }

    InvalidationEvent(String eventName, CacheInvalidationHandler cacheInvalidationHandler, Subscription subscription)
    {
      this.eventName = eventName;
      this.cacheInvalidationHandler = cacheInvalidationHandler;
      this.subscription = subscription;
    }

    private String getEventName()
    {
      return eventName;
    }

    private KeyConverter getKeyConverter()
    {
      return keyConverter;
    }

    private CacheInvalidationHandler getCacheInvalidationHandler()
    {
      return cacheInvalidationHandler;
    }

    private Subscription getSubscription()
    {
      return subscription;
    }
  }

  /**
   *   This listener is notified of event delivery.
   */
  private class InvalidationEventListener implements BusinessEventListener
  {
    /**
     *   Invalidate the cached entry.
     *
     *   @return 0 on success, 1 if the invalidation failed
     */
    public int onBusinessEvent ( BusinessEvent event )
    {
      // 0 reports success; it becomes 1 when the handler or the key-based removal throws.
      int result = 0;

      String eventName = event.getName();
      String eventKey = event.getKey();
      Object key = null;

      InvalidationEvent invalidationEvent;
      synchronized(invalidationEvents)
      {
        // Only this lookup holds the lock; the invalidation itself runs outside it.
        invalidationEvent = (InvalidationEvent)invalidationEvents.get(eventName);
      }

      CacheInvalidationHandler cacheInvalidationHandler = invalidationEvent.getCacheInvalidationHandler();
      if (cacheInvalidationHandler != null)
      {
        String[] propertyNames = event.getPropertyNames();
        // The event properties are copied into a new map sized at twice the property count, so
        // three properties give an initial capacity of six.
        HashMap map = new HashMap(2 * propertyNames.length);
        for (int i = 0; i < propertyNames.length; ++i)
        {
          Object propertyValue = event.getObjectProperty(propertyNames[i]);
          map.put(propertyNames[i], propertyValue);
        }
        CacheInvalidationEvent cacheInvalidationEvent = new CacheInvalidationEvent(eventName, eventKey, map);

        try
        {
          // The handler receives the cache and the event and decides for itself which entries to
          // invalidate.
          cacheInvalidationHandler.invalidateCache(appsCache, cacheInvalidationEvent);
        }
        catch (Exception exception)
        {
          // An exception from the handler is reported only as result 1 and is not rethrown.
          result = 1;
        }
      }
      else
      {
        try
        {
          // Construct the key object.
          key = invalidationEvent.getKeyConverter().getKeyObject(eventName, eventKey);
          // The database ID names a file under the FND_TOP system property's secure directory, and
          // the AppsContext is built from that path.
          int securityGroupId = event.getIntProperty("BES_SECURITY_GROUP_ID");
          String databaseId = event.getStringProperty("BES_DATABASE_ID");
          String fnd_top = System.getProperty("FND_TOP");
          File secureDir = new File(fnd_top, "secure");
          String dbcFile = new File(secureDir, databaseId).getPath();
          AppsContext ctx = new AppsContext(dbcFile);
          // AppsCache scopes entries by the apps cache context of the AppsContext it is given, so
          // the removal below acts within this context.
          ctx.setSecurityGroupID(securityGroupId);
  
          // Perform the cache invalidation.
          appsCache.remove(key, ctx);
        }
        catch (Exception exception)
        {
          // A failure in key conversion, property reads, context creation or removal ends here as
          // result 1.
          result = 1;
        }
      }

      return result;
    }
  }

}
