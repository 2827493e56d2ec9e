package oracle.apps.fnd.promise.discovery;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.User;

/**
 * Implementations fill the two contributed vectors and report how complete the discovery was.
 * Adding promises to the cache and removing them is left to the caller.
 */
public interface Discoverer
{
    /**
     * The four codes are distinct values to be compared by equality, not bit flags. COMPLETE is
     * -1, not BEGINNING_COMPLETE | ENDING_COMPLETE (which would be 3), so combining the two
     * partial codes never yields COMPLETE.
     */
    public int INCOMPLETE         = 0;
    public int COMPLETE           = -1;
    public int BEGINNING_COMPLETE = 1;
    public int ENDING_COMPLETE    = 2;

    /**
     * Discovers objects from an arbitrary data store.  How exactly discovery takes place
     * is totally up to the Discoverer implementation.
     *
     * @param user can be used by the discover to indicate what user is requesting the
     * discovery.  This is nice if the user wants to restrict what objects are discovered
     * to maintain security.
     * @param filter to be interpreted by the Discover.  This can easily be ignored.  If
     * the filter is going to be ignored it may be best to ignore all of the discovered
     * objects as well.
     * @param cachingSubset is given to the Discoverer so that it can determine what types
     * of objects should be cached.
     * @param contributedCacheableKeys are the primary keys to objects already in the cache.
     * the implementation of this can vary.
     * @param contributedNonCacheablePromises are promises that are not already in the cache
     * and have no chance of putting anything in the cache.
     * @return returns one of 4 constants identifying the completeness of the discovery.
     * <ul>
     * <li> INCOMPLETE means that no assumptions can be drawn from the result.
     * <li> COMPLETE means that the discovery returned all possible values
     * <li> BEGINNING_COMPLETE means that the discoverer found all values that would
     * appear before those found in this discovery.  If there are no values in the
     * cache that match this search, then we can tell the user that the list they
     * are looking at is complete.
     * <li> ENDING_COMPLETE means that the discoverer found all values that would
     * appear later than those in this discovery.
     * </ul>
     * Note that the Discoverer is not responsible for entering or removing the promises from
     * the cache.
     */
    public int discover(User user,
                        Filter filter,
                        CachingSubset cachingSubset,
                        Vector contributedCacheableKeys,
                        Vector contributedNonCacheablePromises)
        throws ReferenceException;

    /**
     * Because RCS_ID_RECORDED is initialized by a method call, recordClassVersion runs once, when
     * this type is initialized, not once per discovery.
     */
    public static final String RCS_ID = "$Header: Discoverer.java 120.0 2005/05/07 10:48:44 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");
}
