/*
 * Base for chunks that hold a position in an order and belong to a range. compareTo is final and
 * settles comparisons against the two infinity sentinels first, passing every other value to the
 * subclass's _compareTo. equals then means comparing as 0. Every instance returns the same chunk
 * key, the class object.
 */
package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

/**
 * An extension to DynamicChunk that can compare itself with other Comparables
 * and belongs to a range identified by a PrimaryKey.
 *
 */
abstract public class OrderingChunk
    extends DynamicChunk
    implements Comparable, Serializable, MarkableChunk
{

  public static final String RCS_ID = "$Header: OrderingChunk.java 120.0 2005/05/07 10:47:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  private static int LOCAL_SIZE = 0;

  static
  {
    LOCAL_SIZE+=8;    // rangeKey
  }

  /**
   * Sentinel above every value: its compareTo returns 1 for anything not marked as positive
   * infinity.
   */
  public static final Comparable POSITIVE_INFINITY=new PrivatePositiveInfinityComparable();

  static interface PositiveInfinityComparable
      extends Comparable
  {
  }

  private static class PrivatePositiveInfinityComparable
      implements PositiveInfinityComparable,Serializable,Comparable
  {
    public int compareTo(Object c)
    {
        if (c instanceof PositiveInfinityComparable)
            return(0);
        return(1);
    }
  }

  /**
   * Sentinel below every value not marked as negative infinity.
   */
  public static final Comparable NEGATIVE_INFINITY=new PrivateNegativeInfinityComparable();

  static interface NegativeInfinityComparable
      extends Comparable
  {
  }

  static class PrivateNegativeInfinityComparable
      implements NegativeInfinityComparable,Serializable,Comparable
  {
    public int compareTo(Object c)
    {
        if (c instanceof NegativeInfinityComparable)
            return(0);
        return(-1);
    }
  }

  private PrimaryKey rangeKey;

  public OrderingChunk(PrimaryKey key,PrimaryKey rangeKey)
  {
      super(key);
      this.rangeKey=rangeKey;
  }

  public OrderingChunk(PrimaryKey key,PrimaryKey rangeKey,
                       Object[] datasets)
  {
      super(key,datasets);
      this.rangeKey=rangeKey;
  }

  public boolean equals(Object o)
  {
      if (o==this)
          return(true);

      if (o instanceof Comparable)
      {
         Comparable c=(Comparable)o;
         // Equality follows ordering, so two distinct chunks that compare as 0 are equal.
         return(compareTo(c)==0);
      }
      else
          return(false);
  }

  public final int compareTo(Object c)
  {
    // Example: any chunk compared with POSITIVE_INFINITY gives -1 unless the chunk itself
    // implements the positive-infinity marker.
    if (c instanceof PositiveInfinityComparable)
      return(this instanceof PositiveInfinityComparable ? 0 : -1);
    else if (c instanceof NegativeInfinityComparable)
      return(this instanceof NegativeInfinityComparable ? 0 : 1);
    else
      return(_compareTo(c));
  }

  abstract protected int _compareTo(Object o);

  public final PrimaryKey getRangeKey()
  {
    return(_getRangeKey());
  }

  /**
   * Package-level hook behind the final public accessor.
   */
  PrimaryKey _getRangeKey()
  {
      return(rangeKey);
  }

  public final void setRangeKey(PrimaryKey key)
  {
      _setRangeKey(key);
  }

  void _setRangeKey(PrimaryKey key)
  {
      this.rangeKey=key;
  }

  /**
   * Shared by all instances through getChunkKey, so the chunk key does not tell one OrderingChunk
   * from another.
   */
  public final static Serializable KEY=OrderingChunk.class;

  public Object getChunkKey()
  {
    return(_getChunkKey());
  }

  Object _getChunkKey()
  {
    return(KEY);
  }

  /**
   * Counts only the 8-byte rangeKey reference.
   */
  protected int _bytes()
  {
      return(LOCAL_SIZE);
  }
}
