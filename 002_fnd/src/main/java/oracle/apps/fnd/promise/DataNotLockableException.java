/*
 * Access failure for data that cannot be locked under a key, and the parent of
 * DataLockedException, so catching this type covers that case too; its constructors forward key,
 * message and cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotLockableException extends DataAccessException
{
  public static final String RCS_ID = "$Header: DataNotLockableException.java 120.0 2005/05/07 10:46:33 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotLockableException(PrimaryKey key)
  {
    super(key);
  }

  public DataNotLockableException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataNotLockableException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
