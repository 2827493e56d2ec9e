/*
 * Reference failure for a key that finds no data; it refines DataNotReferencableException, so
 * callers of DataIterator.setPrimaryKey that catch that type also receive it, and
 * DataUnavailableException narrows it further.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotFoundException extends DataNotReferencableException
{
  public static final String RCS_ID = "$Header: DataNotFoundException.java 120.0 2005/05/07 10:46:31 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotFoundException(PrimaryKey key)
  {
    super(key);
  }

  public DataNotFoundException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DataNotFoundException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
