package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

/**
 * This interface provides fine-grained query access to a Cache implementation whose
 * underlying set of elements is ordered.
 *
 */
public interface OrderProvider
    extends Cache
{

  public static final String RCS_ID = "$Header: OrderProvider.java 120.0 2005/05/07 10:47:49 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Returns the first element starting with the given PrimaryKey within
     * a range. If the PrimaryKey parameter belongs to the range, then the
     * element returned must be the one with the given PrimaryKey - otherwise
     * this method may return null if no elements exist in the range.
     */
  public PrimaryKey getFirstElementInRange(PrimaryKey key)
    throws DataAccessException;

    /**
     * Returns the last element ending with the given PrimaryKey within
     * a range. If the PrimaryKey parameter belongs to the range, then the
     * element returned must be the one with the given PrimaryKey - otherwise
     * this method may return null if no elements exist in the range.
     */
  public PrimaryKey getLastElementInRange(PrimaryKey key)
      throws DataAccessException;

  /**
   * Returns the next element in the range after the given PrimaryKey within
   * a range. If the PrimaryKey parameter belongs to the range, then the
   * element returned must be the one after the given PrimaryKey - otherwise
   * this method may return null if no elements exist in the range.
   */
  public PrimaryKey getNextElementInRange(PrimaryKey key)
      throws DataAccessException;

  /**
   * Returns the previous element in the range before the given PrimaryKey within
   * a range. If the PrimaryKey parameter belongs to the range, then the
   * element returned must be the one before the given PrimaryKey - otherwise
   * this method may return null if no elements exist in the range.
   */
  public PrimaryKey getPreviousElementInRange(PrimaryKey key)
      throws DataAccessException;

  /**
   * Takes an element key and returns a range key.
   */
  public PrimaryKey getRange(PrimaryKey key)
      throws DataAccessException;

  /**
   * OrderProviderIterator.resetAround() uses this to position itself at the first element of the
   * range not less than value. A null result leaves the iterator with no current element.
   */
  public PrimaryKey findGreaterThanOrEqualTo(PrimaryKey range, Comparable value)
      throws DataAccessException;


  /**
   * OrderProviderIterator passes its current element key here and reports the result as its
   * comparable.
   */
  public Comparable getComparable(PrimaryKey key)
      throws DataAccessException;
}
