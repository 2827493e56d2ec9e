/*
 * Signals that a key's data cannot be made available for a transient reason. PropertyDataIterator
 * lists it for both property reads and writes.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception indicating that a PrimaryKey cannot be made available
 * for a transient reason.
 *
 */
public class TransientDataAccessException extends DataAccessException
{
  public final static String RCS_ID = "$Header: TransientDataAccessException.java 120.0 2005/05/07 10:47:01 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public TransientDataAccessException(PrimaryKey key)
  {
    super(key);
  }

  public TransientDataAccessException(PrimaryKey key, String msg)
  {
    super(key, msg);
  }

  /**
   * Forwards the cause, key and message unchanged to DataAccessException.
   */
  public TransientDataAccessException(Throwable t, PrimaryKey key, String msg)
  {
    super(t, key, msg);
  }

}
