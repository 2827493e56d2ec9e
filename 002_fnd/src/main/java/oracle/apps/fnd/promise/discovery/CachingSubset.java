/*
 * Declares an empty marker type for the cachingSubset argument of Discoverer.discover; the block,
 * individual and range subsets implement it.
 */
package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

public interface CachingSubset
{
    public static final String RCS_ID = "$Header: CachingSubset.java 120.0 2005/05/07 10:48:43 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");
}
