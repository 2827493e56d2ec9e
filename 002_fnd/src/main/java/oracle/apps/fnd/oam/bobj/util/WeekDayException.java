/*
 * Checked exception that TimeUtil throws for a day name or day number it cannot convert.
 */
package oracle.apps.fnd.oam.bobj.util;

public class WeekDayException extends Exception
{
  public static final String RCS_ID = "$Header: WeekDayException.java 120.0 2005/05/07 10:23:32 appldev noship $";

  public WeekDayException()
  {
  }
  public WeekDayException(String pStr)
  {
    super(pStr);
  }

}
