/*
 * An OrderingChunk that acts as an upper bound in ordered searches. _compareTo answers 1 for every
 * argument, so it sorts after any element. isModifiable is fixed at false, so write checkout
 * through MarkingRandomAccessCache rejects it.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * A simple ordering object used to constrain an ordered search.
 *
 * @see OrderingChunk
 */
public class MaximumOrderingChunk extends OrderingChunk
                                  implements OrderingChunk.PositiveInfinityComparable{

    public static final String RCS_ID = "$Header: MaximumOrderingChunk.java 120.0 2005/05/07 10:47:41 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    public MaximumOrderingChunk(PrimaryKey key, PrimaryKey groupKey){ super(key, groupKey);
    }
    protected final int _compareTo(Object o){ return 1;
    }

    public final boolean isModifiable(){ return false;
    }

    /**
     * Builds a key by compositing the given key with MaximumOrderingChunk.class.
     */
    public static class MaximumElementPrimaryKey extends ObjectCompositingPrimaryKey{
        public MaximumElementPrimaryKey(PrimaryKey key){
            super(key, MaximumOrderingChunk.class);
        }
    }
}
