/*
 * Holds calendar formatting settings for language code ne as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes for lookup by key, and the static fields
 * report RCS_ID to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ne extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_ne.java 120.0.12020000.1 2014/10/24 01:44:12 devuser noship $";
  /**
   * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // The short mask is year first with padding, so month 3, day 7 print as 03-07 after the year,
    // and each escaped AM and PM symbol holds two words separated by a plain space.
    return new Object[][]
    {
      
      { "Date_Short_Format_Mask",            "y-MM-dd" },
      { "Date_Long_Format_Mask",             "y MMMM d, EEEE" },
      { "Date_Medium_Format_Mask",           "y MMM d" },
      { "Date_Month_Year_Format_Mask",       "y MMMM" },
      { "Date_Dow_Month_Day_Format_Mask",    "MMMM d, EEEE" },
      { "Time_AM_PM_Position",               "0" },
      { "Time_PM_Symbol",                    "\u0909\u0924\u094d\u0924\u0930 \u092e\u0927\u094d\u092f\u093e\u0928\u094d\u0939" },
      { "Time_AM_Symbol",                    "\u092a\u0942\u0930\u094d\u0935 \u092e\u0927\u094d\u092f\u093e\u0928\u094d\u0939" },
      { "Time_AM_PM",                        "1" },
      { "Time_Digit",                        "0" },
      { "Time_Separator",                    ":" },
      { "Calendar_Start_Dow",                "0" }
    };
  }

}
