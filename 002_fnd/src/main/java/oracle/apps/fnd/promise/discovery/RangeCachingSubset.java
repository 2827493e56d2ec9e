/*
 * Describes a caching subset bounded by a start and an end comparable value, both fixed at
 * construction; unlike the other subsets it is not Serializable.
 */
package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

public class RangeCachingSubset implements CachingSubset
{
    private oracle.apps.fnd.util.Comparable start;
    private oracle.apps.fnd.util.Comparable end;

    /**
     * No check is made that start comes before end or that either is non-null; both are stored as
     * given.
     */
    public RangeCachingSubset(oracle.apps.fnd.util.Comparable start, oracle.apps.fnd.util.Comparable end)
    {
        this.start = start;
        this.end = end;
    }

    public oracle.apps.fnd.util.Comparable getStart()
    {
        return start;
    }

    public oracle.apps.fnd.util.Comparable getEnd()
    {
        return end;
    }

    public static final String RCS_ID = "$Header: RangeCachingSubset.java 120.0 2005/05/07 10:48:49 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");
}
