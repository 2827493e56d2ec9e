/*
 * Checked exception whose message constructor stores the text only in the public reason field, not
 * in the superclass message.
 */
package oracle.apps.fnd.oam.bobj.util;

public class CpDbQueryException extends Exception
{
  public static final String RCS_ID =
    "$Header: CpDbQueryException.java 120.0 2005/05/07 10:23:19 appldev noship $";

  public String reason;
  public CpDbQueryException()
  {
  }

  public CpDbQueryException(String msg)
  {
    reason = msg;
  }

}
