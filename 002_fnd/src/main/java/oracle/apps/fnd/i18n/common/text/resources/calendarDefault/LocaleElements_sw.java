/*
 * Maps a locale's date masks, AM/PM symbols, time flags and first-day value to strings for lookup
 * through the ListResourceBundle base class.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sw extends ListResourceBundle
{

  public static final String RCS_ID="$Header: LocaleElements_sw.java 120.0.12020000.1 2014/10/24 01:44:59 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * The base class calls this lazily on the first key lookup and keeps the resulting pairs, so it
   * is not rerun for each lookup; a single y in these masks prints the full year under
   * SimpleDateFormat rules.
   */
  public Object[][] getContents()
  {

    return new Object[][] {
      {"Date_Short_Format_Mask", "dd/MM/y" },
      {"Date_Long_Format_Mask", "EEEE, d MMMM y" },
      {"Date_Medium_Format_Mask", "d MMM y" },
      {"Date_Month_Year_Format_Mask", "MMMM y" },
      {"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM" },
      {"Time_AM_PM_Position", "0" },
      {"Time_PM_Symbol", "PM" },
      {"Time_AM_Symbol", "AM" },
      {"Time_AM_PM", "0" },
      {"Time_Digit", "1" },
      {"Time_Separator", ":" },
      {"Calendar_Start_Dow", "0" }
    };
  }
}
