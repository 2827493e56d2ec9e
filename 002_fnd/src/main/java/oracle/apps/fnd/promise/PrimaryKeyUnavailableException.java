/*
 * Signals that a primary key cannot be made available. As a DataNotInsertableException, it carries
 * the key, an optional message and an optional cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception indicating that a PrimaryKey cannot be made available.
 *
 */
public class PrimaryKeyUnavailableException extends DataNotInsertableException
{
public final static String RCS_ID = "$Header: PrimaryKeyUnavailableException.java 120.0 2005/05/07 10:46:53 appldev ship $";
public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public PrimaryKeyUnavailableException(PrimaryKey key)
  {
    super(key);
  }

  public PrimaryKeyUnavailableException(PrimaryKey key, String msg)
  {
    super(key, msg);
  }

  /**
   * The cause comes first, in the same argument order as the superclass constructor it forwards
   * to.
   */
  public PrimaryKeyUnavailableException(Throwable t, PrimaryKey key, String msg)
  {
    super(t, key, msg);
  }

}
