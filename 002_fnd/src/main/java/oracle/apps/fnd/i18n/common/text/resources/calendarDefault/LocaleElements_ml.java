/*
 * Holds calendar formatting settings for language code ml as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes by key, and the static fields report RCS_ID
 * to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ml extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_ml.java 120.0.12020000.1 2014/10/24 01:43:08 devuser noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // The short mask pads day and month, so day 7 of month 3 prints as 07/03; the longer masks
    // lead with a full-width year (single y) and end with the weekday.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "dd/MM/yy" },
      { "Date_Long_Format_Mask",             "y, MMMM d, EEEE" },
      { "Date_Medium_Format_Mask",           "y, MMM d" },
      { "Date_Month_Year_Format_Mask",       "y, MMMM" },
      { "Date_Dow_Month_Day_Format_Mask",    "MMMM d, EEEE" },
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "PM" },
      { "Time_AM_Symbol",                    "AM" },
      { "Time_AM_PM",                        "0" },
      { "Time_Digit",                        "1" },
      { "Time_Separator",                    ":" },
      { "Calendar_Start_Dow",                "0" }
    };
  }

}
