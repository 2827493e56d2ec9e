/*
 * Maps fixed date and time formatting keys to string values for one locale; the ListResourceBundle
 * base class calls getContents and builds its lookup table from the returned pairs.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sl extends ListResourceBundle
{

  public static final String RCS_ID="$Header: LocaleElements_sl.java 120.0 2005/05/07 08:25:51 buildsvc noship $";
  /**
   * Because it initializes a static final field, the version call runs once, when the class is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Every value is a String, even flags like "1", so callers must parse any number themselves.
    return new Object[][] {
                {"Date_Short_Format_Mask" , "yy.M.d" },
                {"Date_Long_Format_Mask" , "EEEE, yyyy, MMMM d" },
                {"Date_Medium_Format_Mask" , "yyyy.M.d" },
                {"Date_Month_Year_Format_Mask" , "yyyy, MMMM" },
                {"Date_Dow_Month_Day_Format_Mask" , "EEEE, MMMM d" },
                {"Time_AM_PM_Position" , "0" },
                {"Time_PM_Symbol" , "PM" },
                {"Time_AM_Symbol" , "AM" },
                {"Time_AM_PM" , "1" },
                {"Time_Digit" , "1" },
                {"Time_Separator" , ":" },
                {"Calendar_Start_Dow" , "1" },
    };
  }
}
