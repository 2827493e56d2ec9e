/*
 * Overrides the date masks and the time separator for sh_BA. When the bundle is loaded through
 * ResourceBundle.getBundle, keys it lacks, such as the AM and PM settings, come from parent
 * bundles, starting with sh.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sh_BA extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_sh_BA.java 120.0 2010/12/03 23:20:05 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    // The year-first masks pad month and day, so month 3, day 7 print as 03-07. The comma after
    // the last row is legal in a Java array initializer and adds no element.
    return new Object[][]
    {

      { "Date_Short_Format_Mask",            "yy-MM-dd" },
      { "Date_Long_Format_Mask",             "EEEE, dd. MMMM yyyy." },
      { "Date_Medium_Format_Mask",           "yyyy-MM-dd" },
      { "Date_Dow_Month_Day_Format_Mask",    "EEEE, dd. MMMM yyyy." },
      { "Date_Month_Year_Format_Mask",       "EEEE, dd. MMMM yyyy." },

      { "Time_Separator",                    ":" },
    };
  }

}
