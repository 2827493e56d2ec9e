/*
 * Supplies a do-nothing helper for cache invalidation events. CacheHelperFactory returns one when
 * it cannot construct BESCacheHelper, so every method here ignores its arguments and records
 * nothing.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Cache helper class for {@link AppsCache} invalidation events.
 * This default implementation does nothing.
 */
class CacheHelper
{
    public final static String RCS_ID =
       "$Header: CacheHelper.java 120.0 2005/05/07 08:13:38 buildacct noship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    CacheHelper()
    {
    }

    void addInvalidationEvent( String eventName, KeyConverter kc )
    {
    }

    void addInvalidationEvent( String eventName, CacheInvalidationHandler h )
    {
    }

    void removeInvalidationEvent( String eventName )
    {
    }

    /**
     * Always false, because the add methods never store an event name.
     */
    boolean containsInvalidationEvent( String eventName )
    {
        return false;
    }

}
