/*
 * Turns a cache event into a per-database, per-security-group call on a subclass.
 * handleEvent(event) reads the SECURITY_GROUP_ID and DB_ID partition values from the event's cache
 * user context. It builds a WebAppsContext from the file path FND_TOP/secure/<DB_ID>, sets the
 * security group on it, and passes everything to the abstract handleEvent. It then releases the
 * context's JDBC connection whatever happens. keys and invalidate let subclasses reach
 * CacheManager using the event's own component key, app name and cache context.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.File;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.FWKCacheEventListener;
import oracle.apps.jtf.cache.generic.CacheUserContext;

abstract class CacheEventListenerHelper extends FWKCacheEventListener
{
    public static final String RCS_ID =
      "$Header: CacheEventListenerHelper.java 120.0 2005/05/07 09:31:47 useralpha noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * Must be implemented by sub-classes. Invalidates cache entries, based on
     * the event.
     */
    abstract protected void handleEvent(FWKCacheEvent event,
                                        WebAppsContext context, String db_id, int security_group_id)
                                        throws FrameworkException;

    /**
     * Just a shortcut to avoid typing. Gets all the keys for the cache
     * represented by this event.
     */
    protected Object[] keys(FWKCacheEvent event)
        throws FrameworkException
    {
        return CacheManager.keys(event.getComponentKey(), event.getAppName(),
                                 event.getCacheContext());
    }

    /**
     * Just a shortcut to avoid typing.
     */
    protected void invalidate(FWKCacheEvent event, String key_String)
        throws FrameworkException
    {
        CacheManager.invalidate(event.getComponentKey(), event.getAppName(),
                                key_String, event.getCacheContext());
    }

    public void handleEvent(FWKCacheEvent event)
        throws FrameworkException
    {
        CacheUserContext cuc = event.getCacheContext().getCacheUserContext();
        String security_group_id_String =
            (String) cuc.getPartitionValue("SECURITY_GROUP_ID");
        String db_id = (String) cuc.getPartitionValue("DB_ID");
        // Example: with FND_TOP "/top" and DB_ID "db1", a Unix-style separator gives
        // "/top/secure/db1".
        File f = new File(new File(new File(Const.FND_TOP), "secure"), db_id);
        WebAppsContext context = new WebAppsContext(f.toString());
        try
        {
            // Parsing happens inside the try, so a missing or non-numeric group id throws
            // NumberFormatException, and the finally still releases the connection.
            int security_group_id = Integer.parseInt(security_group_id_String);
            context.setSecurityGroupID(security_group_id);
            handleEvent(event, context, db_id, security_group_id);
        }
        finally
        {
            context.releaseJDBCConnection();
        }
    }
}
