/*
 * Narrower case of DataInconsistentException for a key whose data is incomplete; because it sits
 * under the inconsistency branch, a catch of DataAccessException does not take it, and its
 * constructors only forward their arguments.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataIncompleteException extends DataInconsistentException
{
  public static final String RCS_ID = "$Header: DataIncompleteException.java 120.0 2005/05/07 10:46:25 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataIncompleteException(PrimaryKey key)
  {
    super(key);
  }

  public DataIncompleteException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataIncompleteException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
