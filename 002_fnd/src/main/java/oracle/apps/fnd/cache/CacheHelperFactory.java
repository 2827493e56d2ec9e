package oracle.apps.fnd.cache;

import java.lang.reflect.Constructor;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Factory for creating AppsCache helper classes.
 */
class CacheHelperFactory
{
    public final static String RCS_ID =
       "$Header: CacheHelperFactory.java 120.0 2005/05/07 08:13:40 buildacct noship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    private CacheHelperFactory()
    {
        // prevent instantiation
    }

    /**
     * Get a CacheHelper associated with an AppsCache.
     * Always succeeds. If the BES cache helper cannot be instantiated,
     * a do-nothing CacheHelper is returned.
     *
     * Will never return null.
     */
    static CacheHelper getCacheHelper( AppsCache cache )
    {
        CacheHelper cacheHelper = null;

        try
        {
            // Loaded by name, so the package runs without that class. A missing class, a missing
            // AppsCache constructor or a failing constructor all fall through to the catch.
            Class cacheHelperClass =
                Class.forName(
                    "oracle.apps.fnd.cache.BESCacheHelper");

            Constructor constructor =
                cacheHelperClass.getDeclaredConstructor(
                    new Class[]{ AppsCache.class }
                );

            cacheHelper = (CacheHelper)constructor.newInstance( new Object[]{cache} );
        }
        catch( Exception e )
        {
            // just return the do-nothing cache helper
        }

        // Never null.
        return cacheHelper != null ? cacheHelper : new CacheHelper();
    }
}
