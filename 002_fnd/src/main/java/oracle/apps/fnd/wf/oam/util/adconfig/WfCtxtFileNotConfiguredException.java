/*
 * Raised by WfCtxtFileUpdateUtil.checkAndThrow in place of a CtxtFileNotConfiguredException,
 * matched by class name, thrown by a reflected context-file update.
 */
package oracle.apps.fnd.wf.oam.util.adconfig;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class WfCtxtFileNotConfiguredException extends OAMException
{
  public static final String RCS_ID="$Header: WfCtxtFileNotConfiguredException.java 120.0 2005/05/07 11:30:13 appldev noship $";

  /**
   * Constructors
   */
  public WfCtxtFileNotConfiguredException()
  {
    super();
  }

  public WfCtxtFileNotConfiguredException(String message)
  {
   super(message);
  }

  /**
   * checkAndThrow uses this form, keeping the original message and exception as root cause.
   */
  public WfCtxtFileNotConfiguredException(String message, Throwable rootCause)
  {
    super(message, rootCause);
  }

}
