/*
 * Access failure for a key that cannot be referenced; DataIterator.setPrimaryKey declares it, and
 * DataNotFoundException, with its subclass DataUnavailableException, refines it, while its
 * constructors only forward key, message and cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotReferencableException extends DataAccessException
{
  public static final String RCS_ID = "$Header: DataNotReferencableException.java 120.0 2005/05/07 10:46:35 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotReferencableException(PrimaryKey key)
  {
    super(key);
  }

  public DataNotReferencableException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataNotReferencableException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
