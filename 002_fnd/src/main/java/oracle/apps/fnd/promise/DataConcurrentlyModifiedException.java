/*
 * Data access failure whose type alone says the keyed data was modified concurrently; it adds no
 * state, and its three constructors pass the key, an optional message and an optional cause
 * straight to DataAccessException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataConcurrentlyModifiedException extends DataAccessException
{
  public static final String RCS_ID = "$Header: DataConcurrentlyModifiedException.java 120.0 2005/05/07 10:46:22 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataConcurrentlyModifiedException(PrimaryKey key)
  {
    super(key);
  }

  public DataConcurrentlyModifiedException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataConcurrentlyModifiedException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
