/*
 * Keeps a cursor key inside one range and moves it by asking an OrderProvider for the first, last,
 * next or previous key, so no elements are held here. An iterator starts cleared. reset, or
 * setPrimaryKey with a non-null key, must run before next, previous, hasNext, hasPrevious, getData
 * or getComparable. Those methods throw NotEnoughReferenceStateException while the iterator is
 * cleared or when the range has no first element. clear and setPrimaryKey(null) return it to the
 * cleared state.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.NotEnoughReferenceStateException;
import oracle.apps.fnd.promise.OrderedDataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.Comparable;
import oracle.apps.fnd.util.Duplicable;

/**
 * A bare bones DataIterator that walks the elements of a range through an
 * OrderProvider. This class has no synchronization regulation on threads.
 * It is up to its users to ensure that this instance is accessed safely.
 *
 */
public class OrderProviderIterator
    implements OrderedDataIterator, Duplicable
{

  public static final String RCS_ID = "$Header: OrderProviderIterator.java 120.0 2005/05/07 10:47:50 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  protected OrderProvider provider;
  protected PrimaryKey current;
  protected PrimaryKey rangeKey;
  /**
   * True until reset or setPrimaryKey gives the cursor a position.
   */
  protected boolean cleared = true;

  private OrderProviderIterator()
  {
  }

  public OrderProviderIterator(OrderProvider source,PrimaryKey rangeKey)
  {
    provider=source;
    this.rangeKey=rangeKey;
  }

  public OrderProvider getOrderProvider()
  {
    return(provider);
  }

  public PrimaryKey getRangeKey()
  {
    return(rangeKey);
  }

  public void processBeforeDataFetch()
      throws ReferenceException
  {
      // isEmpty queries the provider on each call, so every guarded method costs an extra range
      // lookup.
      if (cleared || isEmpty())
          throw new NotEnoughReferenceStateException(null,"Not enough state to access cache.");
  }

  public void reset(boolean forward)
    throws ReferenceException
  {
    if (forward)
      current=provider.getFirstElementInRange(rangeKey);
    else
      current=provider.getLastElementInRange(rangeKey);
    // current may still be null here if the range is empty; the guard then rejects further access.
    cleared=false;
  }

  public void resetAround(Comparable around)
      throws ReferenceException
  {
      // Moves to the first key in the range not less than around; cleared is not changed, so a
      // cleared iterator stays cleared.
      this.current = provider.findGreaterThanOrEqualTo(rangeKey,around);
  }

  public void next()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current!=null)
    {
      PrimaryKey to=provider.getNextElementInRange(current);
      // At the end of the range the cursor stays on the last key instead of becoming null.
      if (to!=null)
        current=to;
    }
  }

  public boolean hasNext()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current!=null)
      return(provider.getNextElementInRange(current)!=null);

    return(false);
  }

  public void previous()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current!=null)
    {
      PrimaryKey to=provider.getPreviousElementInRange(current);
      if (to!=null)
        current=to;
    }
  }

  public boolean hasPrevious()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current!=null)
      return(provider.getPreviousElementInRange(current)!=null);

    return(false);
  }

  /**
   * Checks the range through the provider, not through the cursor.
   */
  public boolean isEmpty()
      throws ReferenceException
  {
    PrimaryKey first=provider.getFirstElementInRange(rangeKey);
    return(first==null);
  }

  public void clear()
  {
    cleared=true;
    current=null;
  }

  public boolean isCleared()
  {
    return(cleared);
  }

  public Object getData()
      throws ReferenceException
  {
      processBeforeDataFetch();
      // Always returns null once the guard passes; only keys and comparables are reachable through
      // this class.
      return(null);
  }

  public Comparable getComparable()
    throws ReferenceException
  {
      processBeforeDataFetch();
      return(provider.getComparable(current));
  }

  public PrimaryKey getPrimaryKey()
  {
      if (cleared) return(null);
      return(current);
  }

  /**
   * Returns 0 after clearing on a null key and 2 after setting a key; the key is not checked
   * against the range.
   */
  public int setPrimaryKey(PrimaryKey key)
      throws DataNotReferencableException
  {
      if (key == null)
      {
          cleared=true;
          current=null;
          return(0);
      }

      cleared=false;
      current=key;
      return(2);
  }

  public void dispose()
  {
  }

  public final DataIterator copy()
  {
    return((DataIterator)clone());
  }

  public final Promise copyPromise()
  {
	  return(copy());
  }

  public Object clone()
  {
    // Shallow field copy: the clone shares the provider, range key and current key but moves
    // independently. Returns null if CloneNotSupportedException is thrown.
    try
    {
      return(super.clone());
    }
    catch (CloneNotSupportedException cnse)
    {
      return(null);
    }
  }

  public boolean equals(Object o)
  {
    if (o instanceof OrderProviderIterator)
    {
      OrderProviderIterator mdi=(OrderProviderIterator)o;
      // Keys and provider are compared by reference, not by equals; current is ignored when both
      // iterators are cleared.
      return((mdi.rangeKey==rangeKey) &&
             (mdi.provider==provider) &&
             (mdi.cleared==cleared) &&
             (cleared || (mdi.current==current)));
    }
    return(false);
  }

  public int hashCode()
  {
    // Gives 0 for any cleared iterator, matching equals, which ignores current in that case.
    return(cleared || (current==null) ?
           0 : current.hashCode());
  }

}
