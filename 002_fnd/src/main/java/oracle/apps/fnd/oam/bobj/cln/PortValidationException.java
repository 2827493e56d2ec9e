/*
 * Reports a failed port check, either with one message or with a table of per-port errors.
 */
package oracle.apps.fnd.oam.bobj.cln;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class PortValidationException extends OAMException
{
  public static final String RCS_ID = "$Header: PortValidationException.java 120.0 2005/05/07 10:25:03 appldev noship $";

  private Hashtable mErrors;

  public PortValidationException()
  {
    super();
  }

  /**
   * PortList.validate fills this table, keyed by port name, with error keys; the message stays
   * unset.
   */
  public PortValidationException(Hashtable errors)
  {
    mErrors = errors;
  }

  public PortValidationException(String message)
  {
    super(message);
  }

  public PortValidationException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public Hashtable getErrors()
  {
    return mErrors;
  }
}
