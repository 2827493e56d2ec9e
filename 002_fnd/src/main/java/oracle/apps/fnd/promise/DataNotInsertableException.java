/*
 * Access failure for data that cannot be inserted under a key; like its sibling access exceptions
 * it keeps no state and hands the key, the message and any cause to DataAccessException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotInsertableException extends DataAccessException
{
  public static final String RCS_ID = "$Header: DataNotInsertableException.java 120.0 2005/05/07 10:46:32 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotInsertableException(PrimaryKey key)
  {
    super(key);
  }

  public DataNotInsertableException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataNotInsertableException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
