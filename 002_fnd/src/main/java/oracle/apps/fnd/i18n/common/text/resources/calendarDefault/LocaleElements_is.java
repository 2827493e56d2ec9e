/*
 * Gives its locale a complete set of twelve calendar and time strings as a ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_is extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_is.java 120.0 2005/05/07 08:25:18 appldev noship $";
    /**
     * Evaluated once at class initialisation, so the version is recorded before getContents is
     * ever called.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // The short and medium masks are the same string, so both lookups return "d.M.yyyy". The
        // Dow_Month_Day mask is the long mask with its " yyyy" part removed.
        return new Object[][] {
            {"Date_Short_Format_Mask", "d.M.yyyy"},
            {"Date_Long_Format_Mask", "d. MMMM yyyy"},
            {"Date_Medium_Format_Mask", "d.M.yyyy"},
            {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
            {"Date_Dow_Month_Day_Format_Mask", "d. MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "PM"},
            {"Time_AM_Symbol", "AM"},
            {"Time_AM_PM", "1"},
            {"Time_Digit", "0"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "1"}
        };
    }
}
