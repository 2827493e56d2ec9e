package oracle.apps.jtf.cache;

import oracle.apps.jtf.cache.generic.CacheComponent;

/**
 * Registers and removes cache components of the cache manager.
 */
public class CacheAdmin {

    public CacheAdmin() {
    }

    public static boolean isComponentRegistered(String applicationShortName, String componentKey) {
        return CacheManager.isRegistered(componentKey, applicationShortName);
    }

    /**
     * Registers the component under its key and application.
     */
    public static void registerComponentCache(String componentKey, String applicationShortName,
                                              CacheComponent cacheComponent) {
        CacheManager.register(componentKey, applicationShortName, cacheComponent);
    }

    /**
     * Registers the component for this JVM only.
     */
    public static void registerComponentCacheNoDBSave(String componentKey, String applicationShortName,
                                                      CacheComponent cacheComponent) {
        CacheManager.register(componentKey, applicationShortName, cacheComponent);
    }

    public static void removeComponentCache(String componentKey, String appShortName) {
        CacheManager.unregister(componentKey, appShortName);
    }
}
