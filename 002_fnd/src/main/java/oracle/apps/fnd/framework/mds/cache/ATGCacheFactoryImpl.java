package oracle.apps.fnd.framework.mds.cache;

import oracle.adf.mds.cache.CacheConfiguration;
import oracle.adf.mds.cache.CacheFactory;
import oracle.adf.mds.cache.CacheManagerDelegate;
import oracle.adf.mds.cache.CacheMonitor;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * Description: Implements APIs of oracle.adf.mds.cache.CacheFactory
 * </p>
 */


public final class ATGCacheFactoryImpl extends CacheFactory
{

  // Class Version string
  public static final String RCS_ID = "$Header: ATGCacheFactoryImpl.java 120.2 2008/03/31 15:00:20 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.cache");
  private CacheManagerDelegate mDelegate;

  /**
   * Each factory builds its own delegate, and that constructor registers the "mds_region"
   * component and an event listener for application appName. Creating a factory therefore changes shared
   * cache state.
   */
  public ATGCacheFactoryImpl(String appName)
  {
    mDelegate = new ATGCacheMgrDelegateImpl(appName);
  }

  public CacheConfiguration getCacheConfig()
  {
    // Only the delegate is supported here; asking this factory for a configuration or a monitor
    // always throws.
    throw new MDSRuntimeException("Unsupported Operation getCacheConfig on ATGCacheFactoryImpl");
  }

  public CacheManagerDelegate getCacheManagerDelegate()
  {
    return mDelegate;
  }

  public CacheMonitor getCacheMonitor()
  {
    throw new MDSRuntimeException(" Unsupported Operation getCacheMonitor on ATGCacheFactoryImpl");
  }
}
