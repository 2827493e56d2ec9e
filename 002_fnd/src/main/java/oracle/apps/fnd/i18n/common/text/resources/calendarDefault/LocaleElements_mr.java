/*
 * Holds calendar formatting settings for language code mr as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes by key, and the static fields report RCS_ID
 * to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_mr extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_mr.java 120.0.12020000.1 2014/10/24 01:43:25 devuser noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // The AM and PM symbols are written as Unicode escapes, so the source stays ASCII while the
    // strings keep non-Latin characters, dots included.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "d/M/yy" },
      { "Date_Long_Format_Mask",             "EEEE, d MMMM, y" },
      { "Date_Medium_Format_Mask",           "d MMM, y" },
      { "Date_Month_Year_Format_Mask",       "MMMM, y" },
      { "Date_Dow_Month_Day_Format_Mask",    "EEEE, d MMMM" },
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "\u092e.\u0909." },
      { "Time_AM_Symbol",                    "\u092e.\u092a\u0942." },
      { "Time_AM_PM",                        "0" },
      { "Time_Digit",                        "1" },
      { "Time_Separator",                    ":" },
      { "Calendar_Start_Dow",                "0" }
    };
  }

}
