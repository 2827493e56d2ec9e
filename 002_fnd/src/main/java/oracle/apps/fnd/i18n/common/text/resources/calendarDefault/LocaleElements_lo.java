/*
 * Supplies fixed calendar formatting settings for language code lo. getContents hands
 * ListResourceBundle an array of key/value rows, and the base class indexes those rows by key. The
 * two static fields pass RCS_ID to VersionInfo when the class is first initialized.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lo extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_lo.java 120.0.12020000.1 2014/10/24 01:42:51 devuser noship $";
  /**
   * Its initializer runs once, during class initialization, passing RCS_ID and this package name
   * to VersionInfo.recordClassVersion; the field only keeps the returned boolean.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // Masks use SimpleDateFormat-style letters: a lone y prints every year digit, unlike yy, which
    // keeps the last two, and G adds the era.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "d/M/y" },
      { "Date_Long_Format_Mask",             "EEEE \u0e97\u0eb5 d MMMM G y" },
      { "Date_Medium_Format_Mask",           "d MMM y" },
      { "Date_Month_Year_Format_Mask",       "MMMM y" },
      { "Date_Dow_Month_Day_Format_Mask",    "EEEE \u0e97\u0eb5 d MMMM" },
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "\u0eab\u0ebc\u0eb1\u0e87\u0e97\u0ec8\u0ebd\u0e87" },
      { "Time_AM_Symbol",                    "\u0e81\u0ec8\u0ead\u0e99\u0e97\u0ec8\u0ebd\u0e87" },
      { "Time_AM_PM",                        "1" },
      { "Time_Digit",                        "1" },
      { "Time_Separator",                    ":" },
      { "Calendar_Start_Dow",                "0" }
    };
  }

}
