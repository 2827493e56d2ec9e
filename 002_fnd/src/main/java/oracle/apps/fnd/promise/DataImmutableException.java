/*
 * Access failure whose type marks the keyed data as immutable; it holds nothing of its own and
 * forwards key, message and cause to DataAccessException, so a handler may treat it as any access
 * failure.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataImmutableException extends DataAccessException
{
  public static final String RCS_ID = "$Header: DataImmutableException.java 120.0 2005/05/07 10:46:24 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataImmutableException(PrimaryKey key)
  {
    super(key);
  }

  public DataImmutableException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataImmutableException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
