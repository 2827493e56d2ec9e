/*
 * Defines twelve calendar and time values for its locale as a ListResourceBundle, so lookups of
 * these keys never reach a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_kk extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_kk.java 120.0.12020000.1 2012/09/12 22:45:01 jsmith noship $";
    /**
     * Called once, during class initialisation, with RCS_ID and the package name; the returned
     * boolean is stored here.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // The medium mask "dd.MM.yyyy" keeps the dotted layout of the short mask but spells the
        // year with four letters. Every value is a String, so Calendar_Start_Dow "2" must be
        // parsed by the caller.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd.MM.yy"},
            {"Date_Long_Format_Mask", "EEEE, d MMMM y"},
            {"Date_Medium_Format_Mask", "dd.MM.yyyy"},
            {"Date_Month_Year_Format_Mask", "MMMM y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM"},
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
