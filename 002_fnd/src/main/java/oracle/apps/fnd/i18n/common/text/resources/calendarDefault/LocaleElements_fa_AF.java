/*
 * Supplies one locale's date masks, time symbols and calendar settings as a ListResourceBundle, a
 * fixed table of string keys and string values that ResourceBundle lookups read.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fa_AF extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_fa_AF.java 120.0.12020000.1 2014/10/24 01:39:42 jsmith noship $";
    /**
     * Runs once, when the class is initialised, so loading the bundle registers RCS_ID with
     * VersionInfo under the package name; the boolean result is kept in this constant.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // All twelve values are Strings, the flag-like ones included, so a caller reads them with
        // getString and parses any digits itself.
        return new Object[][] {
            {"Date_Short_Format_Mask", "y/M/d"},
            {"Date_Long_Format_Mask", "EEEE d MMMM y"},
            {"Date_Medium_Format_Mask", "d MMM y"},
            {"Date_Month_Year_Format_Mask", "MMMM y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE d MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "\u0628\u0639\u062f\u0627\u0632\u0638\u0647\u0631"},
            {"Time_AM_Symbol", "\u0642\u0628\u0644\u200c\u0627\u0632\u0638\u0647\u0631"},
            {"Time_AM_PM", "1"},
            {"Time_Digit", "1"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "6"}
        };
    }
}
