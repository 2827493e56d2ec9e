/*
 * Defines twelve calendar and time entries for its locale as a ListResourceBundle; every value,
 * including the numeric flags, is stored as a string.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_hi extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_hi.java 120.0.12020000.1 2014/10/24 01:41:10 jsmith noship $";
    /**
     * Runs once, during class loading, and passes RCS_ID and the package name to VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Each row is {key, value}: ListResourceBundle reads index 0 as the key and index 1 as the
        // value, so swapping them would register the mask text as a key. The escaped symbol
        // strings are returned exactly as written.
        return new Object[][] {
            {"Date_Short_Format_Mask", "d/M/yy"},
            {"Date_Long_Format_Mask", "EEEE, d MMMM y"},
            {"Date_Medium_Format_Mask", "dd/MM/y"},
            {"Date_Month_Year_Format_Mask", "MMMM y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "\u0905\u092a\u0930\u093e\u0939\u094d\u0928"},
            {"Time_AM_Symbol", "\u092a\u0942\u0930\u094d\u0935\u093e\u0939\u094d\u0928"},
            {"Time_AM_PM", "0"},
            {"Time_Digit", "1"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "0"}
        };
    }
}
