/*
 * Holds calendar formatting settings for language code pa as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes by key, and the static fields report RCS_ID
 * to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_pa extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_pa.java 120.0.12020000.1 2014/10/24 01:44:36 devuser noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // The AM and PM symbols are Unicode escapes that keep their dots as plain ASCII periods, and
    // the masks put day before month, with a lone y printing every year digit.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "d/M/yy" },
      { "Date_Long_Format_Mask",             "EEEE, d MMMM y" },
      { "Date_Medium_Format_Mask",           "d MMM y" },
      { "Date_Month_Year_Format_Mask",       "MMMM y" },
      { "Date_Dow_Month_Day_Format_Mask",    "EEEE, d MMMM" },
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "\u0a2c\u0a3e.\u0a26\u0a41." },
      { "Time_AM_Symbol",                    "\u0a2a\u0a42.\u0a26\u0a41." },
      { "Time_AM_PM",                        "0" },
      { "Time_Digit",                        "1" },
      { "Time_Separator",                    ":" },
      { "Calendar_Start_Dow",                "0" }
    };
  }

}
