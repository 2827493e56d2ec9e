/*
 * Reference failure placed directly under ReferenceException, whose type says the reference lacks
 * enough state for its key; it adds no fields, and each constructor hands the key, the message and
 * the cause to the parent.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class NotEnoughReferenceStateException extends ReferenceException
{
  public static final String RCS_ID = "$Header: NotEnoughReferenceStateException.java 120.0 2005/05/07 10:46:47 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public NotEnoughReferenceStateException(PrimaryKey key)
  {
    super(key);
  }

  public NotEnoughReferenceStateException(PrimaryKey key, String message)
  {
    super(key, message);
  }

  public NotEnoughReferenceStateException(Throwable t, PrimaryKey key, String message)
  {
    super(t, key, message);
  }
}
