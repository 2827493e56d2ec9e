/*
 * Supplies one locale's year-first date masks, its own AM and PM symbols and time flags as
 * key/value strings for ListResourceBundle lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_uz extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_uz.java 120.0.12020000.1 2014/10/24 01:45:33 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // The masks mix y with yy and dd with d: under SimpleDateFormat rules, y prints the full year
    // and yy two digits, while dd pads the day to two digits and d does not.
    return new Object[][] {
          {"Date_Short_Format_Mask", "yy/MM/dd" },
          {"Date_Long_Format_Mask", "EEEE, y MMMM dd" },
          {"Date_Medium_Format_Mask", "y MMM d" },
          {"Date_Month_Year_Format_Mask", "y MMMM" },
          {"Date_Dow_Month_Day_Format_Mask", "EEEE, MMMM dd" },
          {"Time_AM_PM_Position", "0" },
          {"Time_PM_Symbol", "TK" },
          {"Time_AM_Symbol", "TO" },
          {"Time_AM_PM", "1" },
          {"Time_Digit", "0" },
          {"Time_Separator", ":" },
          {"Calendar_Start_Dow", "1" }
    };
  }
}
