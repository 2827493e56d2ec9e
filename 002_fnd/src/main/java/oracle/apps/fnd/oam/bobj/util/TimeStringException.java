/*
 * Checked exception that TimeUtil throws for a time string or hhmm number out of form or range.
 */
package oracle.apps.fnd.oam.bobj.util;

public class TimeStringException extends Exception
{
  public static final String RCS_ID = "$Header: TimeStringException.java 120.0 2005/05/07 10:23:28 appldev noship $";

  public TimeStringException()
  {
  }
  public TimeStringException(String pStr)
  {
    super(pStr);
  }

}
