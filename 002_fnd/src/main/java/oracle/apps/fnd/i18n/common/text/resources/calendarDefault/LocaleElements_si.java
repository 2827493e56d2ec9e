/*
 * Holds calendar formatting settings for language code si as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes for lookup by key, and the static fields
 * report RCS_ID to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_si extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_si.java 120.0.12020000.1 2014/10/24 01:44:48 devuser noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // Time_AM_PM_Position is 1 here, where the other files that set it use 0, and the time
    // separator is a period instead of a colon.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "y-MM-dd" },
      { "Date_Long_Format_Mask",             "y MMMM d, EEEE" },
      { "Date_Medium_Format_Mask",           "y MMM d" },
      { "Date_Month_Year_Format_Mask",       "y MMMM" },
      { "Date_Dow_Month_Day_Format_Mask",    "MMMM d, EEEE" },
      { "Time_AM_PM_Position",               "1" },
      { "Time_PM_Symbol",                    "\u0db4.\u0dc0." },
      { "Time_AM_Symbol",                    "\u0db4\u0dd9.\u0dc0." },
      { "Time_AM_PM",                        "0" },
      { "Time_Digit",                        "1" },
      { "Time_Separator",                    "." },
      { "Calendar_Start_Dow",                "1" }
    };
  }

}
