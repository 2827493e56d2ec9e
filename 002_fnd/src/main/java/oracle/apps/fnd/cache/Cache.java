package oracle.apps.fnd.cache;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;

/**
 *  AOL global cache built on the JTF cache framework.
 *  This cache stores key/value pairs.
 *
 *   - Pseudo loading: on miss we don't load a value for a key.
 *
 *   - Size: fixed-size caches and cleanup intervals are not supported.
 */
public class Cache {

  public final static String RCS_ID =
    "$Header: Cache.java 120.2 2005/09/30 13:26:30 jsmith ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  private static final String DEFAULT_APPLICATION_SHORT_NAME = "FND";
  private static final String DEFAULT_COMPONENT_KEY = "FND_GENERIC_CACHE";

  // System property naming the DBC file used to create the log
  private static final String JTF_DBC_FILE = "JTFDBCFILE";

  private static AppsLog appsLog;
  // Contains seqnumber for each set of arguments.
  private static HashMap sequenceNumbers = new HashMap();

  // App short name to uniquely identify the app owning the cache
  private String applicationShortName;

  // cache key to uniquely identify the cache
  private String componentKey;

  // cache component that this cache is built on top of
  private CacheComponent cacheComponent;

  protected Attributes defaultAttributes = new Attributes();

  /**
   * Cache Full Name, as given by the cache framework for the
   * application short name and component key.
   *
   * @see #getCacheFullName()
   */
  private String cacheFullName;

  /**
   * Creates a new Cache object.
   * Cache name is generated automatically from the calling stack and a
   * sequence number.
   */
  public Cache() {
    // Names look like FND_GENERIC_CACHE_<stack hash>_<n>. Two caches made from the same call site
    // get n = 0 and then 1, so their names never collide in one class loader.
    this(DEFAULT_APPLICATION_SHORT_NAME, getUniqueCacheName());
  }

  /**
   * Creates an empty cache. This version of the constructor registers the cache
   * with the cache framework.
   * If the component is already registered it will be used in place of
   * registering a new cache component.
   */
  public Cache(String applicationShortName, String componentKey) {
    this.applicationShortName = applicationShortName;
    this.componentKey = componentKey;
    initCache();
  }

  /**
   * The parameter is ignored; use the other constructor.
   */
  public Cache(int maxSize) {
    this();
  }

  /**
   * Initialise the AOL Cache.
   *
   */
  private void initCache() {

    // Set first. A framework failure here throws RuntimeException and the constructor fails before
    // any lookup or registration.
    setCacheFullName(applicationShortName, componentKey);

    // An existing component is reused as is, with its own policy and loader. Two Cache objects
    // with the same short name and key share the same entries.
    if (CacheAdmin.isComponentRegistered(applicationShortName, componentKey)) {
      this.cacheComponent = CacheManager.getCacheComponent(componentKey,
                                                           applicationShortName);
    } else {
      // start from scratch - create a new cache component
      registerCache();
    }
  }

  /**
   * Cache setup
   */
  private void registerCache() {
    // These values configure only a newly registered component. A component that is already
    // registered keeps its own settings.
    boolean isDistributed   = false;
    boolean isPreLoadEnabled = false;
    long    ttl               = 0;

    this.cacheComponent = new CacheComponent();
    this.cacheComponent.setAppName(applicationShortName);
    this.cacheComponent.setComponentKey(componentKey);
    this.cacheComponent.setPartitionObjects(null);

    CacheComponentPolicy cacheComponentPolicy =
      this.cacheComponent.getCacheComponentPolicy();
    cacheComponentPolicy.setEnabled(true);
    cacheComponentPolicy.setDistributed(isDistributed);
    cacheComponentPolicy.setTimeToLive(ttl);
    cacheComponentPolicy.setPreLoadEnabled(isPreLoadEnabled);
    cacheComponentPolicy.setAllowNull(true);

    // GenericCacheLoader is used for all generic cache components
    GenericCacheLoader gcl = GenericCacheLoader.getInstance();
    this.cacheComponent.setLoader(gcl);

    try {
      // Only the stack text is kept. The new RuntimeException has no cause chained, so callers
      // cannot catch the framework type.
      CacheAdmin.registerComponentCacheNoDBSave(componentKey,
                                                applicationShortName,
                                                this.cacheComponent);
    } catch (FrameworkException CacheException) {

      // exceptions from the cache framework are re-thrown
      // as runtime exceptions

      throw new RuntimeException(CacheException.getWholeStack());
    }
  }


  /**
   * Get the application short name associated with this cache.
   *
   * @return the application short name
   */
  public String getApplicationShortName() {
    return this.applicationShortName;
  }

  /**
   * Get the cache component key associated with this cache.
   *
   * @return the component key associated with the cache
   */
  public String getComponentKey() {
    return this.componentKey;
  }

  /**
   * Get the underlying cache component of this cache.
   *
   * @return cache component configured for this cache
   */
  CacheComponent getCacheComponent() {
    return cacheComponent;
  }

  /**
   * Return the "Cache Full Name" associated with this cache.
   *
   * @return cacheFullName the cache's full name
   */
  public String getCacheFullName() {
    return cacheFullName;
  }

  /**
   * Set the cache full name associated with this cache, as given by
   * the cache framework for the application short name and component key.
   */
  protected final void setCacheFullName(String appShortName,String componentKey){
    try {
      this.cacheFullName =
          CacheManager.getCacheFullName(appShortName, componentKey);
    } catch (FrameworkException cacheException) {

      // propagate checked exception from cache framework as runtime exception

      throw new RuntimeException(cacheException.getWholeStack());
    }
  }


  /**
   * Max cache size is not supported; always returns 0.
   */
  public synchronized int getMaxSize() {
      return 0;
  }

  /**
   * Max cache size is not supported; does nothing.
   */
  public synchronized void setMaxSize(int val) throws IllegalArgumentException {
  }

  /**
   * Cleanup interval is not supported; always returns 0.
   */
  public synchronized int getCleanupInterval() {
      return 0;
  }

  /**
   * Cleanup interval is not supported; does nothing.
   */
  public synchronized void setCleanupInterval(int interval) throws IllegalArgumentException {
  }

  /**
   * Get a copy of the default attributes.
   */
  public synchronized Attributes getDefaultAttributes() {
    // Callers get the clone, never the field itself.
    return (Attributes) defaultAttributes.clone();
  }

  /**
   * Changing default attributes is not supported; does nothing.
   */
  public synchronized void setDefaultAttributes(Attributes attr) {
  }

  /**
   * Is cache empty?
   */
  public boolean isEmpty() {
    // This builds the full key list through size(), so the cost grows with the number of entries.
    return size() == 0;
  }

  /**
   * Size of this cache
   */
  public int size() {
    int cacheSize = 0;

    try {
      Object[] keyList =
        CacheManager.keys(componentKey, applicationShortName);

      // A null key list counts as size 0.
      if (keyList != null) {
        cacheSize = keyList.length;
      }

    } catch (FrameworkException exception) {
      // Log first, then wrap. CacheException is unchecked and keeps the framework exception as its
      // cause.
      logException(exception);
      throw new CacheException(exception);
    }

    return cacheSize;
  }

  /**
   * Does cache contain this key?
   */
  public boolean containsKey(Object key) {

    try {
      // delegate to cache
      boolean isImpl = CacheManager.isPresent(componentKey,
                                              applicationShortName,
                                              key);
      return isImpl;

    } catch (FrameworkException exception) {
      logException(exception);
      // propagate as runtime exception
      throw new CacheException(exception);
    }
  }

  /**
   * Obtain cache value corresponding to key. Returns null if key does not map
   * to a value.
   *
   */
  public Object get(Object key) {

    try {
      // delegate to cache
      Object valueImpl = CacheManager.get(componentKey,
                                          applicationShortName,
                                          key);
      return valueImpl;

    } catch (FrameworkException exception) {
      logException(exception);
      // propagate as runtime exception
      throw new CacheException(exception);
    }
  }

  /**
   * Add key/value pair to cache.
   *
   * @return value
   */
  public Object put(Object key, Object value) {
    return put(key, value, null);
  }

  /**
   * Add key/value pair to cache. The attributes are ignored.
   *
   * @return value
   */
  public Object put(Object key, Object value, Attributes attr) {

    // Attributes are ignored. The value passed in is returned, not the previous mapping, unlike
    // Map.put.
    try {
      // delegate to cache
      CacheManager.put(componentKey, applicationShortName, key, value, true);
      return value;

    } catch (FrameworkException exception) {
      logException(exception);
      // propagate as runtime exception
      throw new CacheException(exception);
    }
  }


  /**
   * Get object and remove from from cache.
   */
  public Object remove(Object key) {
    Object val = null;

    try {
      // check if (key,value) pair exists in cache
      if (containsKey(key)) {
        // get object
        val = get(key);

        // invalidate the entry
        CacheManager.invalidate(componentKey, applicationShortName, key);
      }
    } catch (FrameworkException exception) {
      logException(exception);
      // propagate as runtime exception
      throw new CacheException(exception);
    }

    return val;
  }

  /**
   * Clear cache - remove all elements.
   */
  public void clear() {
    try {
      // Invalidates every entry of this component, not only the entries added through this object.
      CacheManager.invalidate(componentKey, applicationShortName);
    } catch (FrameworkException exception) {
      logException(exception);
      // propagate as runtime exception
      throw new CacheException(exception);
    }
  }

  /**
   * Log Framework exception and stack
   */
  private void logException(FrameworkException f) {
    // log exception
    AppsLog appsLog = getAppsLog();

    // Only written when level 4 is enabled on the shared log.
    if (appsLog.isEnabled(AppsLog.EXCEPTION)) {
      appsLog.write(this, f.getWholeStack(), AppsLog.EXCEPTION);
    }
  }


  // Selects a unique name based on the current stack and a sequence
  // number kept per stack, so repeated calls from the same call site
  // receive different names.
  //
  // This method is designed to be called by the Cache class
  private static String getUniqueCacheName() {
      // Created only to capture the current stack. Its frames identify the call site that reached
      // the default constructor.
      Throwable t = new Throwable();
      String stack = StackTrace.getStackTrace(t);

      String stackHash = Integer.toString(stack.hashCode());
      int seqNo = getSequenceNumber(stackHash);

      String cacheName = DEFAULT_COMPONENT_KEY + "_" + stackHash + "_" + seqNo;
      return cacheName;
  }

  /**
   * Synchronized so concurrent callers with the same hash get distinct numbers. The first call for
   * a hash gets 0.
   */
  private static synchronized int getSequenceNumber(Object o) {
      Integer seqNo = (Integer)sequenceNumbers.get(o);

      Integer nextSeq;
      if (seqNo == null)
          nextSeq = new Integer(0);
      else
          nextSeq = new Integer(seqNo.intValue() + 1);

      sequenceNumbers.put(o, nextSeq);
      return nextSeq.intValue();
  }

  /**
   * Created lazily once per class, under the class lock.
   */
  private static synchronized AppsLog getAppsLog() {
    if (appsLog == null) {
      appsLog = createAppsLog();
    }

    return appsLog;
  }

  /**
   * Any failure to build a log from the DBC file is swallowed, and the anonymous log is used
   * instead.
   */
  private static AppsLog createAppsLog() {
    AppsLog answer = null;

    try {
      // get a DBC file if the system property holds this info
       String fileName = System.getProperty(JTF_DBC_FILE);
      if (fileName != null)
        {
        AppsContext apps = new AppsContext(fileName);
        answer = (AppsLog)apps.getLog();
      }
    } catch (Exception e) {}

    if (answer == null) {
      answer = AppsLog.getAnonymousLog();
    }

    return answer;
  }

  /**
   * Returns a String representation of this Cache instance. This may be
   * useful for logging.
   *
   * @return a String representing this Cache instance
   */
  public String toString() {
    final String cn = Cache.class.getName();
    final String rcs = "$Revision: 120.2  $";
    final String nl = "[" + cn + "@" + Integer.toHexString(hashCode()) +
      " " + rcs + " {";
    final String rb = "}]";
    final String as = String.valueOf(applicationShortName);
    final String ck = String.valueOf(componentKey);
    final String ci = String.valueOf(cacheComponent);
    final String ln = String.valueOf(cacheComponent.getLoaderClassName());
    final String[] events = cacheComponent.getDBEventNameList();
    final String fn = String.valueOf(cacheFullName);
    // 50 is a capacity estimate for the fixed text. StringBuffer grows if it is exceeded.
    final int sl = 50 + cn.length() + fn.length() + as.length() +
      ck.length() + ln.length();
    int elen = 0;

    for (int ix = 0;
         null != events && ix < events.length;
         ix++) {

      if (null != events[ix]) {
        // Plus 1 for the ":" separator.
        elen += (events[ix].length() + 1);
      }
    }

    StringBuffer buff = new StringBuffer(sl + elen);
    buff.append(nl).append(fn).append(",").append(as).append(",").append(ck).
      append(",loader=").append(ln).append(",events=");

    for (int ix = 0;
         null != events && ix < events.length;
         ix++) {

      if (null != events[ix]) {

        if (0 != ix) {
          buff.append(":");
        }

        buff.append(events[ix]);
      }
    }

    buff.append(rb);
    return buff.toString();
  }
}
