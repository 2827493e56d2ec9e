package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface that declares the load() method.
 *
 * A CacheLoader implementation is responsible for
 * loading objects into the cache.
 */
public interface CacheLoader
{
    public final static String RCS_ID =
       "$Header: CacheLoader.java 120.0 2005/05/07 08:13:43 buildacct ship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    /**
     * Load the cache with the object indexed by the key.
     *<p>
     * @param key the identity (index) of the object to load into cache
     * @param appsCacheContext used to pass parameters to the loader
     */
    void load(Object key, Object appsCacheContext);

}
