/*
 * Maps one locale's day-first date masks, AM/PM symbols and time flags to strings that the
 * ListResourceBundle base class looks up by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_uk extends ListResourceBundle {

  public static final String RCS_ID="$Header: LocaleElements_uk.java 120.0 2005/05/07 08:26:00 buildsvc noship $";
  /**
   * Set during class initialization, so the version call happens once for each class loader that
   * loads this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {

    // The short and medium masks differ only in year width: under SimpleDateFormat rules, yy keeps
    // two digits and yyyy four.
    return new Object[][] {
                {"Date_Short_Format_Mask" , "d/M/yy" },
                {"Date_Long_Format_Mask" , "EEEE, d, MMMM yyyy" },
                {"Date_Medium_Format_Mask" , "d/M/yyyy" },
                {"Date_Month_Year_Format_Mask" , "MMMM yyyy" },
                {"Date_Dow_Month_Day_Format_Mask" , "EEEE, d, MMMM" },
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
