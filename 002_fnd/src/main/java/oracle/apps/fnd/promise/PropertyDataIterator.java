/*
 * Extends a data iterator with keyed property access. Each read or write names a property key and
 * may fail with a stale reference, a transient access error, or a refusal to read or write.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface PropertyDataIterator extends DataIterator
{
  public final static String RCS_ID = "$Header: PropertyDataIterator.java 120.0 2005/05/07 10:46:57 appldev ship $";
  /**
   * Evaluated when the interface is initialized, which records the header string with VersionInfo
   * under this package.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Read this iterator's property specified by key.
   */
  public Object getProperty(Object key)
     throws StaleReferenceException, DataNotReadableException, TransientDataAccessException;

  /**
   * Write this iterator's property specified by key.
   */
  public void setProperty(Object key, Object prop)
     throws StaleReferenceException, DataImmutableException, TransientDataAccessException;

}
