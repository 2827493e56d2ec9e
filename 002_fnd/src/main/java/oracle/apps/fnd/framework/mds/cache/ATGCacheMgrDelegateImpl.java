/*
 * Adapts MDS cache calls to the static jtf CacheManager, keying every entry by component key, the
 * delegate's getName() value and one static CacheContext shared by all instances. Each cache
 * operation wraps FrameworkException in MDSRuntimeException, and the loader-class operations
 * always throw. Construction registers the "mds_region" component once per application and always
 * adds an inner listener for event codes 3, 4 and 5. That listener turns each "mds_region" event
 * into a document invalidation through OAFwkUtils. The distributed flag is read from system
 * properties once, at construction.
 */
package oracle.apps.fnd.framework.mds.cache;

import java.util.Enumeration;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MDSContextImpl;
import oracle.adf.mds.MetadataManager;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.cache.CacheManagerDelegate;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.FWKCacheEventListener;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;
import oracle.apps.jtf.cache.generic.CacheContext;
import oracle.bali.share.collection.ArrayEnumeration;

final class ATGCacheMgrDelegateImpl extends CacheManagerDelegate
{


  // Class Version string
  public static final String RCS_ID = "$Header: ATGCacheMgrDelegateImpl.java 120.4 2008/03/31 15:00:43 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.cache");
  public Object get(MDSContext context, String componentKey, Object key, Object value)
  {
    Object cached = null;
    try
    {
      // A key that isPresent reports absent returns null at once, so CacheManager.get is reached
      // only for keys it reports present.
      if (!isPresent(context, componentKey, key))
      {
        return null;
      }
      else
      {
        cached = CacheManager.get(componentKey, getName(), key, C_CONTEXT);
        return cached;
      }
    }
    catch (oracle.apps.jtf.base.resources.FrameworkException ex)
    {
      // Only the message is carried over, so the FrameworkException's stack is not kept, unlike
      // the constructor, which uses getWholeStack.
      throw new MDSRuntimeException(ex.getMessage());
    }
  }


  public String getLoaderClass()
  {
    throw new MDSRuntimeException(" Unsupported Operation getLoaderClass on ATGCacheMgrDelegateImpl");
  }


  public Enumeration getObjectKeys(MDSContext context, String componentKey)
  {
    ArrayEnumeration ae = null;
    try
    {
      Object[] keys = CacheManager.keys(componentKey, getName(), C_CONTEXT);
      // When CacheManager.keys returns null, this method returns null rather than an empty
      // Enumeration, so callers must check for null.
      if (keys != null)
      {
        ae = new ArrayEnumeration(keys);
      }
      return ae;
    }
    catch (oracle.apps.jtf.base.resources.FrameworkException ex)
    {
      throw new MDSRuntimeException(ex.getMessage());
    }
  }

  public void invalidateAll(MDSContext context, String componentKey)
  {
    try
    {
      CacheManager.invalidate(componentKey, getName(), C_CONTEXT);
    }
    catch (FrameworkException ex)
    {
      throw new MDSRuntimeException(ex.getMessage());
    }
  }


  public void invalidate(MDSContext context, String componentKey, Object key, boolean localOnly)
  {
    try
    {
      // localOnly is inverted before it is passed: localOnly=true passes false, and
      // localOnly=false passes true, the same call that remove makes.
      CacheManager.invalidate(componentKey, getName(), key, C_CONTEXT, (!localOnly));
    }
    catch (oracle.apps.jtf.base.resources.FrameworkException ex)
    {
      throw new MDSRuntimeException(ex.getMessage());
    }
  }


  public boolean isDistributed()
  {
    // Set only in the constructor and never changed afterwards.
    return mDistributed;
  }

  public boolean isPresent(MDSContext context, String componentKey, Object key)
  {
    boolean present = false;
    try
    {
      present = CacheManager.isPresent(componentKey, getName(), key, C_CONTEXT);
    }
    catch (FrameworkException ex)
    {
      throw new MDSRuntimeException(ex.getMessage());
    }
    return present;
  }

  public void put(MDSContext context, String componentKey, Object key, Object value)
  {
    Object cachedValue = value;
    try
    {
      // The value is stored as given, with true as the final argument, the same flag that remove
      // and non-local invalidate pass.
      CacheManager.put(componentKey, getName(), key, cachedValue, C_CONTEXT, true);
    }
    catch (FrameworkException ex)
    {
     throw new MDSRuntimeException(ex.getMessage());
    }
  }

  public void remove(MDSContext context, String componentKey, Object key)
  {
    try
    {
      // Behaves exactly like invalidate(context, componentKey, key, false).
      CacheManager.invalidate(componentKey, getName(), key, C_CONTEXT, true);
    }
    catch (oracle.apps.jtf.base.resources.FrameworkException ex)
    {
      throw new MDSRuntimeException(ex.getMessage());
    }

  }

  public void setLoaderClass(String loaderClass)
  {
     throw new MDSRuntimeException(" Unsupported Operation setLoaderClass on ATGCacheMgrDelegateImpl");
  }

  /**
   * The component is registered only if it is not already registered for application appName. The
   * listener is added on every construction, even when the component already exists.
   */
  ATGCacheMgrDelegateImpl(String appName)
  {
    super(appName);
    try
    {
      if (!oracle.apps.jtf.cache.CacheAdmin.isComponentRegistered(appName, "mds_region"))
      {
        CacheComponent cacheComponent = new CacheComponent();
        setCacheConfigProperties (cacheComponent, appName, "mds_region");
         // Register the Metadata Cache Component with CCM
        CacheAdmin.registerComponentCache("mds_region", appName, cacheComponent);
      }
      // Register the Event Listener for Document Cache Invalidation
      CacheManager.registerCacheEventListener("mds_region", appName, new int[]{
              3,4,5},
         new CacheEventListener());
    }
    catch (FrameworkException frameworkexception)
    {
      // Keeps the whole stack of the registration or listener failure, so a failed constructor
      // reports more detail than the cache operations do.
      throw new MDSRuntimeException(frameworkexception.getWholeStack());
    }

    // Distributed when the cache mode is DISTRIBUTED or the JVM is long running
    String cacheMode = System.getProperty("CACHEMODE");
    String longRunning = System.getProperty("LONG_RUNNING_JVM");
    // equalsIgnoreCase on a missing property (null) returns false. For example,
    // CACHEMODE=distributed in any case makes the flag true, while neither property set leaves it
    // false.
    if ("DISTRIBUTED".equalsIgnoreCase(cacheMode) || "true".equalsIgnoreCase(longRunning) )
    {
      mDistributed = true;
    }
  }

  /**
   * Applies to a fresh component only: it sets the application name and component key, and sets
   * the policy to allow nulls, distribute, idle out after 900 seconds and be enabled.
   */
  private void setCacheConfigProperties (CacheComponent comp, String applicationName,
                                         String componentKey)
  {

    CacheComponentPolicy policy = comp.getCacheComponentPolicy();
    comp.setAppName(applicationName);
    comp.setComponentKey(componentKey);
    policy.setAllowNull(true);

    // The policy is distributed whatever the system properties say; the mDistributed flag is set
    // separately, after registration.
    policy.setDistributed(true);
    // setIdleTime (15 x 60) max idle time of 15 minutes
    policy.setIdleTime(900L);
    policy.setEnabled(true);
    // Both load overloads of this loader return null for every key.
    comp.setLoader(new DummyClassLoader());

  }

  /**
   * Inner (non-static) class, so each listener reaches its own delegate's metadata manager.
   */
  class CacheEventListener extends FWKCacheEventListener
  {


    public void handleEvent(FWKCacheEvent fwkcacheevent) throws FrameworkException
    {
    String eventKey;
    String componentKey = fwkcacheevent.getComponentKey();
    MetadataManager metadataManager = ATGCacheMgrDelegateImpl.this.getMetadataManager();
    eventKey = (String)fwkcacheevent.getEventKey();
    // The event source is the key passed to invalidateDocument.
    Object key = fwkcacheevent.getSource();
    // A fresh context is built for each event, so no state is shared between events.
    MDSContext cContext = new MDSContextImpl(metadataManager);
    cContext.setProperty(CacheManagerDelegate.EVENT_LISTENER_FLAG, Boolean.TRUE);
    // Events for any other component key are ignored.
    if("mds_region".equals(componentKey))
    {
       OAFwkUtils.invalidateDocument(cContext, key);
    }
  }

  }

  /**
   * One static instance is passed to every CacheManager call from every delegate.
   */
  private static final CacheContext C_CONTEXT = new CacheContext();
  private boolean mDistributed;

  final class DummyClassLoader extends CacheLoader
  {

    public Object load(Object key)
    {
      return null;
    }

    public Object load(Object key, CacheContext cachecontext)
    {
      return null;
    }

    /**
     * Private, but the enclosing class can still construct it, as it does in
     * setCacheConfigProperties.
     */
    private DummyClassLoader()
    {
    }

  }




}
