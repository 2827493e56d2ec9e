package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
*
* Data iterator positioned by a comparable.
**/
public interface OrderedDataIterator extends DataIterator
{
  public final static String RCS_ID = "$Header: OrderedDataIterator.java 120.0 2005/05/07 10:46:50 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  /** Resets this iterator around the given comparable.
    */
  public void resetAround(oracle.apps.fnd.util.Comparable comparable) throws ReferenceException;

  /** Returns the comparable to which this iterator is currently positioned. */
  public oracle.apps.fnd.util.Comparable getComparable() throws ReferenceException;
}
