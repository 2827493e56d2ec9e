/*
 * Reference failure for a dirty reference under a key, extending ReferenceException directly and
 * so outside the DataAccessException branch; its constructors forward the key, a message and an
 * optional cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DirtyReferenceException extends ReferenceException
{
  public static final String RCS_ID = "$Header: DirtyReferenceException.java 120.0 2005/05/07 10:46:40 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DirtyReferenceException(PrimaryKey key)
  {
    super(key);
  }

  public DirtyReferenceException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public DirtyReferenceException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
