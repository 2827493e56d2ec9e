/*
 * Raised by WfCtxtFileUpdateUtil.checkAndThrow in place of a WriteBackFailureException, matched by
 * class name, thrown by a reflected context-file update.
 */
package oracle.apps.fnd.wf.oam.util.adconfig;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class WfWriteBackFailureException extends OAMException
{
  public static final String RCS_ID="$Header: WfWriteBackFailureException.java 120.0 2005/05/07 11:30:18 appldev noship $";

  /**
   * Constructors
   */
  public WfWriteBackFailureException()
  {
    super();
  }

  public WfWriteBackFailureException(String message)
  {
    super(message);
  }

  /**
   * checkAndThrow uses this form, keeping the original message and exception as root cause.
   */
  public WfWriteBackFailureException(String message, Throwable rootCause)
  {
    super(message, rootCause);
  }

}
