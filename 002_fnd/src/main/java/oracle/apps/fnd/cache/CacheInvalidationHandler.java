package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface that declares invalidateCache() method.
 * <p>
 * Code that wants to invalidate caches must implement this
 * interface. This interface allows that code to remove
 * items from the cache based on an invalidation event.
 *
 * @see KeyConverter
 */
public interface CacheInvalidationHandler
{
    public final static String RCS_ID =
       "$Header: CacheInvalidationHandler.java 120.0 2005/05/07 08:13:42 buildacct noship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    /**
     * Called when an event is triggered. The implementing class can then
     * remove cache entries based on the event.
     *
     * @param cache is the cache associated with the relevant event
     * @param context used to determine what invalidation actions to take on
     * the cache
     */
    void invalidateCache(AppsCache cache, CacheInvalidationEvent context);

}
