/*
 * Management errors are gateway exceptions with a null fault code and detail, so getMessage
 * returns only the plain message.
 */
package oracle.apps.fnd.isg.mgmt.common.error;

import oracle.apps.fnd.isg.common.error.ISGException;

/**
 * An error of the gateway administration service: an error of the gateway with no fault code.
 */
public class ISGManagementException extends ISGException
{
  public static final String RCS_ID = "$Header: ISGManagementException.java noship $";

  public ISGManagementException(String message)
  {
    super(null, null, message);
  }

  public ISGManagementException(Throwable cause)
  {
    // The cause's message becomes this message and the cause is kept for stack traces; a null
    // cause gives a null message.
    super(null, null, cause == null ? null : cause.getMessage());
    initCause(cause);
  }
}
