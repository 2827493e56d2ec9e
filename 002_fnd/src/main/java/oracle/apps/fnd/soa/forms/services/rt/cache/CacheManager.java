package oracle.apps.fnd.soa.forms.services.rt.cache;

/**
 * This class hands out cache objects backed by the IAS cache
 * 
 */
public class CacheManager {

    /**
     * Each call builds a new IASCacheImpl, which defines the region if it is absent. Instances are
     * not pooled.
     */
    public static final String RCS_ID = "$Header: CacheManager.java 120.0 2009/08/14 18:30:45 bkeller noship $";

    public CacheManager() {
        super();
    }

    /**
     * This method instantiates the IAS cache
     * @param cacheName
     * @return a new cache object for the given region name
     */
    public static SCMCache getCache(String cacheName) throws SCMCacheException {
        return new IASCacheImpl(cacheName);
    }

}
