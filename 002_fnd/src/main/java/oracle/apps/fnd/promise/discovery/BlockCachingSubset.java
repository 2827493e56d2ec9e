/*
 * Holds a caching subset defined by a center value plus counts of entries before and after it, for
 * passing to Discoverer.discover. It is serializable, and only the center can change after
 * construction.
 */
package oracle.apps.fnd.promise.discovery;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class BlockCachingSubset implements CachingSubset, Serializable
{
    private int beforeSize;
    private int afterSize;
    /**
     * May be null; toString then prints null for it, since string concatenation does so.
     */
    private oracle.apps.fnd.util.Comparable center;

    /**
     * The sizes are stored as given, with no range check, so zero or negative counts are kept.
     */
    public BlockCachingSubset(int beforeSize, int afterSize, oracle.apps.fnd.util.Comparable center)
    {
        this.beforeSize = beforeSize;
        this.afterSize = afterSize;
        this.center = center;
    }

    public int getBeforeSize()
    {
        return beforeSize;
    }

    public int getAfterSize()
    {
        return afterSize;
    }

    public oracle.apps.fnd.util.Comparable getCenter()
    {
        return center;
    }

    /**
     * Re-centers the same block while its before and after sizes stay fixed.
     */
    public void setCenter(oracle.apps.fnd.util.Comparable center)
    {
        this.center = center;
    }

    public String toString()
    {
        return "BlockCachingSubset[center: " + center + ", before: " + beforeSize + ", after: " + afterSize + "]";
    }

    public static final String RCS_ID = "$Header: BlockCachingSubset.java 120.0 2005/05/07 10:48:42 buildacct noship $";
    /**
     * Evaluated once, when the class is initialized, so the header is recorded at that point.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");
}
