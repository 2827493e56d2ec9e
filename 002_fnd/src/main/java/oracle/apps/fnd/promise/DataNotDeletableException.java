/*
 * Access failure for a key whose data cannot be deleted; it is a direct subclass of
 * DataAccessException with no fields, and its constructors take the key plus an optional message
 * and an optional wrapped cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotDeletableException extends DataAccessException
{
  public static final String RCS_ID = "$Header: DataNotDeletableException.java 120.0 2005/05/07 10:46:30 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotDeletableException(PrimaryKey key)
  {
    super(key);
  }

  public DataNotDeletableException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataNotDeletableException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
