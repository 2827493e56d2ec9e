/*
 * Marks a reference that is no longer valid, as a ReferenceException subtype holding the key and
 * an optional message and cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The reference is no longer valid.
 *
 */
public class StaleReferenceException extends ReferenceException
{
  public final static String RCS_ID = "$Header: StaleReferenceException.java 120.0 2005/05/07 10:47:00 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public StaleReferenceException(PrimaryKey key)
  {
    super(key);
  }


  public StaleReferenceException(PrimaryKey key, String msg)
  {
    super(key, msg);
  }


  /**
   * ReferenceException keeps the cause, and its toString prints the cause with the source key and
   * message.
   */
  public StaleReferenceException(Throwable t, PrimaryKey key, String msg)
  {
    super(t, key, msg);
  }

}
