package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Converts invalidation event keys to cache keys.
 *
 * @see CacheInvalidationHandler
 */
public interface KeyConverter
{
    public final static String RCS_ID =
       "$Header: KeyConverter.java 120.0 2005/05/07 08:13:46 buildacct noship $";
    public final static boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    /**
     * Get Key object for Event.
     */
    Object getKeyObject( String eventName, String event );
}
