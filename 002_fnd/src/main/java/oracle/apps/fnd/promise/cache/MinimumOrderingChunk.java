/*
 * Chunk that sorts before every ordinary value: its comparison always reports less-than, and the
 * inherited compareTo makes it equal to NEGATIVE_INFINITY because it carries the negative-infinity
 * marker. It reports itself as not modifiable.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;
import oracle.apps.fnd.promise.PrimaryKey;

public class MinimumOrderingChunk
    extends OrderingChunk
    implements OrderingChunk.NegativeInfinityComparable
{

  public static final String RCS_ID = "$Header: MinimumOrderingChunk.java 120.0 2005/05/07 10:47:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  public MinimumOrderingChunk(PrimaryKey key, PrimaryKey rangeKey)
  {
    super(key,rangeKey);
  }

  protected final int _compareTo(Object o)
  {
      return(-1);
  }

  public final boolean isModifiable()
  {
  	 return(false);
  }

  static public class MinimumElementPrimaryKey
      extends ObjectCompositingPrimaryKey
  {
    /**
     * Key formed from a range key plus this chunk class.
     */
    public MinimumElementPrimaryKey(PrimaryKey rangeKey)
    {
        super(rangeKey,MinimumOrderingChunk.class);
    }
  }
}
