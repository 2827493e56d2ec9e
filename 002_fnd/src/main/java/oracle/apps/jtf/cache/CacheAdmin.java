/*
 * Thin entry to CacheManager's package-private registration. Registering under a name already in
 * use replaces that component, and removing one also drops its event listeners.
 */
package oracle.apps.jtf.cache;

import oracle.apps.jtf.cache.generic.CacheComponent;

/**
 * Registers and removes cache components of the cache manager.
 */
public class CacheAdmin {

    public CacheAdmin() {
    }

    public static boolean isComponentRegistered(String applicationShortName, String componentKey) {
        // CacheManager takes the component key first, so the arguments are swapped here.
        return CacheManager.isRegistered(componentKey, applicationShortName);
    }

    /**
     * Registers the component under its key and application, as its definition.
     */
    public static void registerComponentCache(String componentKey, String applicationShortName,
                                              CacheComponent cacheComponent) {
        CacheManager.register(componentKey, applicationShortName, cacheComponent, false);
    }

    /**
     * Registers the component for this JVM only: a database definition of the component, where
     * there is one, gives its loader on its first load.
     */
    public static void registerComponentCacheNoDBSave(String componentKey, String applicationShortName,
                                                      CacheComponent cacheComponent) {
        // The true flag marks the component so that its first load looks up a database definition.
        // When that definition names a loader, the loader replaces the registered one.
        CacheManager.register(componentKey, applicationShortName, cacheComponent, true);
    }

    public static void removeComponentCache(String componentKey, String appShortName) {
        CacheManager.unregister(componentKey, appShortName);
    }
}
