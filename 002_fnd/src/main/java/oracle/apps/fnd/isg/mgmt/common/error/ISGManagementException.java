package oracle.apps.fnd.isg.mgmt.common.error;

/**
 * An error of the gateway administration service.
 */
public class ISGManagementException extends Exception
{
  public static final String RCS_ID = "$Header: ISGManagementException.java noship $";

  public ISGManagementException(String message)
  {
    super(message);
  }

  public ISGManagementException(Throwable cause)
  {
    super(cause == null ? null : cause.getMessage(), cause);
  }
}
