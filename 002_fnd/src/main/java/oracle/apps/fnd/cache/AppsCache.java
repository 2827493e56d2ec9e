package oracle.apps.fnd.cache;

import java.io.File;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;

/**
 * <code>AppsCache</code> is a wrapper around the JTF CacheManager. Cached values
 * are scoped by the apps cache context of the <code>AppsContext</code> passed in.
 *
 * @see oracle.apps.fnd.common.AppsContext
 * @see oracle.apps.fnd.cache.Cache
 */
public class AppsCache extends Cache {

  // Global constants and variable constants
  public static final String RCS_ID="$Header: AppsCache.java 120.2 2005/10/05 15:51:46 user04 ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");
  private void initialize()
  {
  }

  /**
   * Creates an apps cache that does not support loading
   * or invalidation.
   */
  public AppsCache()
  {
    super();
    initialize();
  }
  
  /**
   * Creates an apps cache that supports loading
   * and/or invalidation.
   * @param appName the application name
   * @param cacheName the cache name
   */
  public AppsCache(String appName, String cacheName)
  {
    super(appName, cacheName);
    initialize();
  }

  /**
   * Creates an apps cache that does not support loading
   * or invalidation and has the specified initial capacity.
   */
  public AppsCache(int initCap)
  {
    super(initCap);
    initialize();
  }

  /**
   * Add a business event for cache invalidation; currently a no-op.
   */
  public void addInvalidationEvent(String eventName)
  {
  }

  /**
   * Add a business event for cache invalidation; currently a no-op.
   */
  public void addInvalidationEvent(String eventName, KeyConverter keyConverter)
  {
  }
  
  /**
   * Add a business event for cache invalidation; currently a no-op.
   */
  public void addInvalidationEvent(String eventName, CacheInvalidationHandler cacheInvalidationhandler)
  {
  }
  
  /**
   * Remove a business event for cache invalidation; currently a no-op.
   */
  public void removeInvalidationEvent(String eventName)
  {
  }
  
  /**
   * Predicate which indicates if the specified business event
   * is being used for cache invalidation; currently always false.
   */
  public boolean containsInvalidationEvent(String eventName)
  {
    return false;
  }
  
  /**
   * Returns the value for the corresponding key or
   * null if the key does not exist.
   * @param key the search key
   * @param context the data access context
   */
  public Object get(Object key, AppsContext context)
  {
    // Initialize variables
    Object obj = null;

    try
    {
      // The cache name, the context's apps cache context and the component together scope the
      // lookup. The same key under different contexts gives different entries.
      obj = CacheManager.get(getCacheFullName(), key, context.getAppsCacheContext(), getCacheComponent());
      // The undefined marker is turned into null, so callers cannot tell a stored marker from a
      // missing key.
      if(obj == Const.FND_UNDEFINED_VALUE) obj = null;
    }
    catch(FrameworkException e)
    {
      logException(e, context);
      // Framework failures are logged through the context's log and rethrown as an unchecked
      // CacheException.
      throw new CacheException(e);
    }

    return obj;
  }

  /**
   * Sets the key and value in the cache.
   * @param key the search key
   * @param value instance of the cached object
   * @param context the data access context
   */
  public Object put(Object key, Object value, AppsContext context)
  {
    // Uses the defaultAttributes inherited from Cache.
    return put(key, value, defaultAttributes, context);
  }

  /**
   * Sets the key and value in the cache.
   * @param key the search key
   * @param value instance of the cached object
   * @param attrs cache object attributes
   * @param context the data access context
   */
  public Object put(Object key, Object value, Attributes attrs, AppsContext context)
  {
    try
    {
      CacheManager.put(getCacheFullName(), key, value, context.getAppsCacheContext(), true, getCacheComponent());
    }
    catch(FrameworkException e)
    {
      logException(e, context);
      throw new CacheException(e);
    }
    // Returns the value passed in, not the previous value that Hashtable.put would return.
    return value;
  }

  public Object remove(Object key)
  {
    Object return_value = null;

    // A composite key carries enough to rebuild a context. The .dbc path is
    // FND_TOP/secure/<databaseId>; for example, databaseId "DB1" with FND_TOP "/fnd" gives
    // "/fnd/secure/DB1".
    if (key instanceof CompositeKey)
    {
      try
      {
        CompositeKey compositeKey = (CompositeKey)key;
        Object originalKey = compositeKey.getKey();
        String securityGroupId = compositeKey.getSecurityGroupId();
        String databaseId = compositeKey.getDatabaseId();
        String fnd_top = System.getProperty("FND_TOP");
        File secureDir = new File(fnd_top, "secure");
        String dbcFile = new File(secureDir, databaseId).getPath();
        AppsContext ctx = new AppsContext(dbcFile);
        // A non-numeric security group ID, a missing property or any cache failure lands in the
        // catch below, and the method then returns null.
        ctx.setSecurityGroupID(Integer.parseInt(securityGroupId));

        return_value = remove(originalKey, ctx);
      }
      catch (Exception e)
      {
        // Ignored; cache errors are logged within remove(Object,AppsContext).
      }
    }
    else
    {
      // Any other key goes to the base Cache without an AppsContext.
      return_value = super.remove(key);
    }
    
    return return_value;
  }
  
  /**
   * Removes the key and its corresponding value from the
   * cache. This method does nothing if the key is not
   * in the cache.
   * @param key the search key
   * @param context the data access context
   */
  public Object remove(Object key, AppsContext context)
  {
    // According to java.util.Hashtable, we should return
    // the prior value if the key already exists.
    Object retObj = null;

    // The prior value is read before invalidating so that it can be returned. The check, the read
    // and the invalidation are three separate cache calls.
    try
    {
      // Get the value and remember it for returning from the method.
      // If the key is not present, then we return null.
      if (containsKey(key, context))
      {
        retObj = get(key, context);
      }

      CacheManager.invalidate(getCacheFullName(), key, context.getAppsCacheContext(), true, getCacheComponent());
    }
    catch(FrameworkException e)
    {
      logException(e, context);
      throw new CacheException(e);
    }

    return retObj;
  }

  /**
   * Always returns null without touching the cache.
   */
  public Object remove(Object key, CacheInvalidationEvent event)
  {
    return null;
  }
  
  /**
   * Predicate which indicates whether the cache currently has
   * a value for the specified key.
   * @param key the search key
   * @param context the data access context
   */
  public boolean containsKey(Object key, AppsContext context)
  {
    boolean bcontains = false;

    try
    {
      bcontains = CacheManager.isPresent(getCacheFullName(), key, context.getAppsCacheContext(), getCacheComponent());
    }
    catch(FrameworkException e)
    {
      logException(e, context);
      throw new CacheException(e);
    }

    return bcontains;
  }

  /**
   * Returns an array of keys in the cache.
   * @param context the data access context
   * @return an array of keys in the cache.
   */
  public Object[] getKeys(AppsContext context)
  {
    Object[] ret_obj = null;
    try
    {
      ret_obj = CacheManager.keys(getCacheFullName(), context.getAppsCacheContext(), getCacheComponent());
      // A null key list from the cache manager becomes an empty array, so callers never receive
      // null.
      if(ret_obj == null) ret_obj = new Object[0];
    }
    catch(FrameworkException e)
    {
      logException(e, context);
      throw new CacheException(e);
    }

    return ret_obj;
  }

  /**
   * Logs an exception.  For FrameworkExceptions, get the whole stack.
   *
   * @param e
   * @param context
   */
  private void logException(FrameworkException e, AppsContext context)
  {
    AppsLog log = (AppsLog) context.getLog();
    // The stack is written only when exception-level logging is enabled for the context's log.
    if (log.isEnabled(AppsLog.EXCEPTION))
    {
      log.write(this, e.getWholeStack(), AppsLog.EXCEPTION);
    }
  }

  /**
   * Builds a key for remove(Object), which turns it into a fresh AppsContext before removing.
   */
  static Object createKey(Object key, String securityGroupId, String databaseId)
  {
    return new CompositeKey(key, securityGroupId, databaseId);
  }

  /**
   * Has no equals or hashCode of its own, so two keys with the same parts are different objects.
   * It only carries those parts into remove(Object).
   */
  private static class CompositeKey {
    private Object key;
    private String securityGroupId;
    private String databaseId;

    CompositeKey(Object key, String securityGroupId, String databaseId) {
      this.key = key;
      this.securityGroupId = securityGroupId;
      this.databaseId = databaseId;
    }

    Object getKey() {
      return key;
    }

    String getSecurityGroupId() {
      return securityGroupId;
    }

    String getDatabaseId() {
      return databaseId;
    }
  }
  
  public String toString() {
    Class cl=AppsCache.class;
    String clName = cl.getName();
    String clVer = "$Revision: 120.2  $";
    String gp = super.toString();
    StringBuffer sb = new StringBuffer(50 + clName.length() + gp.length());
    sb.append("[").append(clName).append("@").append(Integer.toHexString(this.hashCode()));
    sb.append(" ").append(clVer).append(" extends ").append(gp).append(" {");
    sb.append("}]");

    return sb.toString();
  }

}
