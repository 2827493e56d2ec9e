/*
 * Raised by WfCtxtFileUpdateUtil.checkAndThrow in place of a TouchedException thrown by a
 * reflected context-file update.
 */
package oracle.apps.fnd.wf.oam.util.adconfig;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class WfTouchedException extends OAMException
{
  public static final String RCS_ID="$Header: WfTouchedException.java 120.0 2005/05/07 11:30:16 appldev noship $";

  /**
   * Constructors
   */
  public WfTouchedException()
  {
    super();
  }

  public WfTouchedException(String message)
  {
    super(message);
  }

  /**
   * checkAndThrow uses this form, keeping the original message and exception.
   */
  public WfTouchedException(String message, Throwable rootCause)
  {
    super(message, rootCause);
  }

}
