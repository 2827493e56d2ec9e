/*
 * Base of the access failures in this package, such as not-found, not-lockable, not-readable and
 * not-deletable data; it extends ReferenceException, adds no state, and passes key, message and
 * cause unchanged to it.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataAccessException extends ReferenceException
{
  public static final String RCS_ID = "$Header: DataAccessException.java 120.0 2005/05/07 10:46:21 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataAccessException(PrimaryKey key)
  {
    super(key);
  }

  public DataAccessException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataAccessException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
