/*
 * Most specific lock failure: it refines DataNotLockableException, so a catch of that type or of
 * DataAccessException also takes it, and its constructors add nothing beyond forwarding key,
 * message and cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataLockedException extends DataNotLockableException
{
  public static final String RCS_ID = "$Header: DataLockedException.java 120.0 2005/05/07 10:46:28 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataLockedException(PrimaryKey key)
  {
    super(key);
  }

  public DataLockedException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataLockedException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
