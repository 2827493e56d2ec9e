package oracle.apps.fnd.framework.webui;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.FWKCacheEventListener;
import oracle.apps.jtf.cache.generic.CacheContext;

/*===========================================================================
 DESCRIPTION :
   Base listener for OAPickListBean that will invalidate the cache when a
   pickList cache is dirty.
=============================================================================*/
public class OAPickListCacheListener extends FWKCacheEventListener
{
  // Read this file source system identifier and revision number
  public static final String RCS_ID= 
    "$Header: OAPickListCacheListener.java 120.2 2008/04/01 09:46:05 devuser2 ship $";

  // Assumed that cacheKey | appName | componentKey remains same
  // appName and componentKey may be null.
  public void handleEvent(FWKCacheEvent fwkcacheevent)
    throws FrameworkException
  {
    // Only metadata keys trigger invalidation. The cache entry for the partial key is loaded
    // before any keys are listed.
    Object[] aKeys = null;

    // the event key
    Object oKey = fwkcacheevent.getEventKey();

    // check validity of the passed in key
    if (!OAWebBeanPickListHelper.isMetaKey((String)oKey))
      return;

    String cacheKeyPrefix = OAWebBeanPickListHelper.getPartialKey((String)oKey);

    String componentKey = fwkcacheevent.getComponentKey();
    String appName = fwkcacheevent.getAppName();
    CacheContext aCacheContext = fwkcacheevent.getCacheContext();

    // load the picklist cache entry for the partial key
    CacheManager.get(componentKey, appName,
                     cacheKeyPrefix,
                     aCacheContext);

    int eventType = fwkcacheevent.getEventId();

    // event ids 4 and 5 skip the per-key invalidation
    if ((eventType != 4) && 
        (eventType != 5))
    {
      aKeys = CacheManager.keys(componentKey, appName, aCacheContext);

      // A cache with no keys leaves nothing to invalidate.
      if (aKeys == null)
        return;

      for (int i = 0; i < aKeys.length; i++)
      {
        String sKey = (String) aKeys[i];

        // don't invalidate NON cache keys
        if (!sKey.startsWith(cacheKeyPrefix) ||
            OAWebBeanPickListHelper.isMetaKey(sKey))
          continue;

        // Only keys beginning with the partial key are invalidated, and metadata keys are kept.
        CacheManager.invalidate(componentKey, appName, sKey, aCacheContext);
      }
    }
  }

}
