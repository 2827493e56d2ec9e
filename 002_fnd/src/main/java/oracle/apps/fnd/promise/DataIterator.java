/*
 * Cursor over supplied data that is itself a named promise: it steps forward and back, reports
 * emptiness, exposes the current datum and its primary key, and can be reset, cleared or copied;
 * most moves and reads may throw ReferenceException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface DataIterator
  extends NamedPromise
{
  public static final String RCS_ID = "$Header: DataIterator.java 120.0 2005/05/07 10:46:27 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public static final int INCOMPLETE = 0;
  public static final int PARENT_COMPLETE = 1;
  public static final int COMPLETE = 2;

  public void reset(boolean clear) throws ReferenceException;

  public void next() throws ReferenceException;
  public boolean hasNext() throws ReferenceException;

  public void previous() throws ReferenceException;
  public boolean hasPrevious() throws ReferenceException;

  public boolean isEmpty() throws ReferenceException;

  public void clear();

  public boolean isCleared();

  public Object getData() throws ReferenceException;

  public PrimaryKey getPrimaryKey();

  /**
   * Positions by key, and reports a key that cannot be referenced through
   * DataNotReferencableException rather than through the int result.
   */
  public int setPrimaryKey(PrimaryKey pk) throws DataNotReferencableException;

  public DataIterator copy();

  public boolean equals(Object o);

  public int hashCode();

}
