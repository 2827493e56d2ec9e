/*
 * Raised by WfCtxtFileUpdateUtil.checkAndThrow in place of a RowLockedException thrown by a
 * reflected context-file update.
 */
package oracle.apps.fnd.wf.oam.util.adconfig;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class WfRowLockedException extends OAMException
{
  public static final String RCS_ID="$Header: WfRowLockedException.java 120.0 2005/05/07 11:30:15 appldev noship $";

  /**
   * Constructors
   */
  public WfRowLockedException()
  {
    super();
  }

  public WfRowLockedException(String message)
  {
    super(message);
  }

  /**
   * checkAndThrow uses this form, keeping the original message and exception.
   */
  public WfRowLockedException(String message, Throwable rootCause)
  {
    super(message, rootCause);
  }

}
