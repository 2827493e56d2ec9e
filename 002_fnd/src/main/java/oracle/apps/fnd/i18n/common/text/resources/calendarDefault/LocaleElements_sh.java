/*
 * Holds calendar formatting settings for language code sh as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes by key, and the static fields report RCS_ID
 * to VersionInfo during class initialization. When ResourceBundle.getBundle loads the sh_BA
 * bundle, that bundle can take its missing keys from this one.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sh extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_sh.java 120.1 2010/12/03 02:02:49 devuser ship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // Periods are not pattern letters, so every dot, the trailing one included, prints literally:
    // d.M.yy. gives 7.3. plus two year digits. The time separator here is a period and
    // Calendar_Start_Dow is 2, where most bundles in this set use a colon and 0 or 1.
    return new Object[][]
    {
      // short dates: d.m.yy.
      { "Date_Short_Format_Mask",            "d.M.yy." },
      // long dates: day-of-week. dd. month yyyy.
      { "Date_Long_Format_Mask",             "EEEE, dd.MMMM.yyyy." },
      { "Date_Medium_Format_Mask",           "dd.MM.yyyy." },
      // month-year: day-of-week. dd. month yyyy.
      { "Date_Month_Year_Format_Mask",       "EEEE, dd.MMMM.yyyy." },
      // day-of-week, day-of-month month: day-of-week. dd. month yyyy.
      { "Date_Dow_Month_Day_Format_Mask",    "EEEE, dd.MMMM.yyyy." },
      // times:
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "PM" },
      { "Time_AM_Symbol",                    "AM" },
      { "Time_AM_PM",                        "1" },
      { "Time_Digit",                        "0" },
      { "Time_Separator",                    "." },
      // start date-of-week:
      { "Calendar_Start_Dow",                "2" }

    };
  }

}
