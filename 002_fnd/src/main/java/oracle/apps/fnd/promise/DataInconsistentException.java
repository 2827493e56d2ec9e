/*
 * Reference failure for data found inconsistent under a key, extending ReferenceException directly
 * rather than DataAccessException; DataIncompleteException refines it, and each constructor
 * forwards key, message and cause unchanged.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataInconsistentException extends ReferenceException
{
  public static final String RCS_ID = "$Header: DataInconsistentException.java 120.0 2005/05/07 10:46:26 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataInconsistentException(PrimaryKey key)
  {
    super(key);
  }

  public DataInconsistentException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataInconsistentException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
