/*
 * Provides a full set of twelve calendar and time entries for its locale as a ListResourceBundle,
 * so a lookup of any of these keys is answered here without going to a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ga extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_ga.java 120.0.12020000.1 2014/10/24 01:40:37 jsmith noship $";
    /**
     * Class initialisation calls recordClassVersion once, with RCS_ID and the package name.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // ListResourceBundle calls getContents to fill its lookup table, and each call builds a
        // fresh array; a null key or value in any row would make that loading fail with
        // NullPointerException.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd/MM/y"},
            {"Date_Long_Format_Mask", "EEEE d MMMM y"},
            {"Date_Medium_Format_Mask", "d MMM y"},
            {"Date_Month_Year_Format_Mask", "MMMM y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE d MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "p.m."},
            {"Time_AM_Symbol", "a.m."},
            {"Time_AM_PM", "1"},
            {"Time_Digit", "0"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "1"}
        };
    }
}
