/*
 * Holds calendar formatting settings for language code mt as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes by key, and the static fields report RCS_ID
 * to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_mt extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_mt.java 120.0.12020000.1 2014/10/24 01:43:58 devuser noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // In the long and weekday masks the single quotes around ta make it literal text under
    // SimpleDateFormat rules, and the escaped character after it is copied as is.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "dd/MM/y" },
      { "Date_Long_Format_Mask",             "EEEE, d 'ta'\u2019 MMMM y" },
      { "Date_Medium_Format_Mask",           "dd MMM y" },
      { "Date_Month_Year_Format_Mask",       "MMMM y" },
      { "Date_Dow_Month_Day_Format_Mask",    "EEEE, d 'ta'\u2019 MMMM" },
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "PM" },
      { "Time_AM_Symbol",                    "AM" },
      { "Time_AM_PM",                        "1" },
      { "Time_Digit",                        "0" },
      { "Time_Separator",                    ":" },
      { "Calendar_Start_Dow",                "0" }
    };
  }

}
