/*
 * Deepest of the not-found exceptions, below DataNotFoundException and
 * DataNotReferencableException, so any catch of those types or of DataAccessException also handles
 * it; it only forwards key, message and cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataUnavailableException extends DataNotFoundException
{
  public static final String RCS_ID = "$Header: DataUnavailableException.java 120.0 2005/05/07 10:46:39 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataUnavailableException(PrimaryKey key)
  {
    super(key);
  }

  public DataUnavailableException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataUnavailableException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
