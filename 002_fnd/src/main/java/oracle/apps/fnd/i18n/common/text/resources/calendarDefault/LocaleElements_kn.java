/*
 * Provides twelve calendar and time entries for its locale as a ListResourceBundle, with
 * month-first date masks and escaped AM and PM symbols.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_kn extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_kn.java 120.0.12020000.1 2014/10/24 01:42:21 jsmith noship $";
    /**
     * Runs during static initialisation and registers RCS_ID under the package name.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // The masks put the month before the day, for example "M/d/yy" and "MMM d, y". The symbol
        // values use upper-case hex escapes, which Java reads the same as lower-case ones.
        return new Object[][] {
            {"Date_Short_Format_Mask", "M/d/yy"},
            {"Date_Long_Format_Mask", "EEEE, MMMM d, y"},
            {"Date_Medium_Format_Mask", "MMM d, y"},
            {"Date_Month_Year_Format_Mask", "MMMM, y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE, MMMM d"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "\u0C85\u0CAA\u0CB0\u0CBE\u0CB9\u0CCD\u0CA8"},
            {"Time_AM_Symbol", "\u0CAA\u0CC2\u0CB0\u0CCD\u0CB5\u0CBE\u0CB9\u0CCD\u0CA8"},
            {"Time_AM_PM", "0"},
            {"Time_Digit", "0"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "0"}
        };
    }
}
