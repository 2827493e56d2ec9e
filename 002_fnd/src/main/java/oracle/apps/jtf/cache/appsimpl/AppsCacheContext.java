/*
 * Builds a cache context from an applications context by copying its database id and its security
 * group id into the partition values of the user context.
 */
package oracle.apps.jtf.cache.appsimpl;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.jtf.cache.CacheContext;

/**
 * Cache context of an applications context: entries are partitioned by the database and the
 * security group of that context.
 */
public class AppsCacheContext extends CacheContext {

    /**
     * These are the same strings as the default partition names in CacheComponent, so these values
     * separate its entries.
     */
    public static final String DB_ID = "DB_ID";
    public static final String SECURITY_GROUP_ID = "SECURITY_GROUP_ID";

    private AppsContext mAppsContext;

    public AppsCacheContext() {
        super();
    }

    public AppsCacheContext(AppsContext aContext) {
        super();
        mAppsContext = aContext;
        // A null context sets no partition values.
        if (aContext != null) {
            getCacheUserContext().setPartitionValue(DB_ID, aContext.getDatabaseId());
            getCacheUserContext().setPartitionValue(SECURITY_GROUP_ID,
                                                    String.valueOf(aContext.getSecurityGroupID()));
        }
    }

    public AppsContext getAppsContext() {
        return mAppsContext;
    }
}
