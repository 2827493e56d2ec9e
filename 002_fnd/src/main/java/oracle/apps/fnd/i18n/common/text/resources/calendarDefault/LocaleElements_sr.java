/*
 * Gives one locale's date masks, time symbols, separator and flag values as key/value pairs that
 * ListResourceBundle looks up by exact, case-sensitive key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sr extends ListResourceBundle
{

  public static final String RCS_ID="$Header: LocaleElements_sr.java 120.1 2010/12/03 21:50:35 jsmith ship $";
  /**
   * RCS_ID is a compile-time constant, so it already holds its value when this static initializer
   * passes it on.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Read as SimpleDateFormat patterns, a dot is not a pattern letter, so the dot after the
    // two-digit year in "d.M.yy." is printed as literal text.
    return new Object[][] {
                {"Date_Short_Format_Mask" , "d.M.yy." },
                {"Date_Long_Format_Mask" , "EEEE, dd.MMMM.yyyy." },
                {"Date_Medium_Format_Mask" , "dd.MM.yyyy." },
                {"Date_Month_Year_Format_Mask" , "EEEE, dd.MMMM.yyyy." },
                {"Date_Dow_Month_Day_Format_Mask" , "EEEE, dd.MMMM.yyyy." },
                {"Time_AM_PM_Position" , "0" },
                {"Time_PM_Symbol" , "PM" },
                {"Time_AM_Symbol" , "AM" },
                {"Time_AM_PM" , "1" },
                {"Time_Digit" , "0" },
                {"Time_Separator" , "." },
                {"Calendar_Start_Dow" , "2" },
    };
  }
}
