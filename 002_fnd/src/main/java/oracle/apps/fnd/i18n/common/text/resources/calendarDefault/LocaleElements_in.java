/*
 * Maps twelve calendar and time keys to string values for its locale as a ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_in extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_in.java 120.1 2009/03/19 22:12:22 jsmith noship $";
    /**
     * The static initialiser records RCS_ID against the package name when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // These masks write day and year as dd and yyyy where several sibling bundles use d and y;
        // Calendar_Start_Dow is the string "2", not an int, so callers must parse it.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd/MM/yy"},
            {"Date_Long_Format_Mask", "EEEE dd MMMM yyyy"},
            {"Date_Medium_Format_Mask", "dd MMM yy"},
            {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE dd MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "PM"},
            {"Time_AM_Symbol", "AM"},
            {"Time_AM_PM", "1"},
            {"Time_Digit", "1"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "2"}
        };
    }
}
