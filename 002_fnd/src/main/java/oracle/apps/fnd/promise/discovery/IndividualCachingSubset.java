/*
 * Names the exact primary keys that make up a caching subset, in a serializable form.
 */
package oracle.apps.fnd.promise.discovery;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

public class IndividualCachingSubset implements CachingSubset, Serializable
{
    private PrimaryKey[] individuals;

    public IndividualCachingSubset(PrimaryKey[] individuals)
    {
        // The array reference is kept as is, not copied, so later changes by the caller show
        // through; null is accepted.
        this.individuals = individuals;
    }

    public PrimaryKey[] getIndividuals()
    {
        return individuals;
    }

    public static final String RCS_ID = "$Header: IndividualCachingSubset.java 120.0 2005/05/07 10:48:47 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");
}
