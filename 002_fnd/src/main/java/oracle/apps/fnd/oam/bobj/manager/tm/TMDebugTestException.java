/*
 * Failure type for the transaction manager debug test, built on OAMException; each constructor
 * forwards to the base, and the cause-only form passes an empty message.
 */
package oracle.apps.fnd.oam.bobj.manager.tm;

import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
   This exception is used by the Transaction Manager debug test.
*/

public class TMDebugTestException extends OAMException
{
  public static final String RCS_ID = "$Header: TMDebugTestException.java 120.0 2005/05/07 10:19:25 devuser noship $";
  /**
   * None of the constructors assign this field, so it stays null unless a caller sets it.
   */
  public String  reason;

  public TMDebugTestException()
  {
    super();
  }

  public TMDebugTestException(String message)
  {
    super(message);
  }

  public TMDebugTestException(String message, Throwable cause)
  {
    super(message,cause);
  }

  public TMDebugTestException(Throwable cause)
  {
    super("", cause);
  }


}
