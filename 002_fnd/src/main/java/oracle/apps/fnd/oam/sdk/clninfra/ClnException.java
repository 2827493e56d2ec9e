/*
 * Exception raised by the cloning classes; the two-argument constructor keeps the underlying
 * cause.
 */
package oracle.apps.fnd.oam.sdk.clninfra;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class ClnException
  extends OAMException
{
  public static final String RCS_ID =
    "$Header: ClnException.java 120.0 2005/05/07 10:36:52 buildacct noship $";

  public ClnException()
  {
  }

  public ClnException(String message)
  {
    super(message);
  }

  public ClnException(String message, Throwable t)
  {
    super(message, t);
  }
}
