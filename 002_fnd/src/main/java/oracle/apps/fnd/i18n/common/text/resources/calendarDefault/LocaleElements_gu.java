/*
 * Holds the complete calendar and time settings for its locale as a ListResourceBundle of twelve
 * string pairs.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_gu extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_gu.java 120.0.12020000.1 2014/10/24 01:40:56 jsmith noship $";
    /**
     * Evaluated during static initialisation, so the version record happens as soon as
     * ResourceBundle loads this class.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // If a key appeared twice in this array, loading would not fail; the later row would
        // replace the earlier one in the lookup table.
        return new Object[][] {
            {"Date_Short_Format_Mask", "d/M/yy"},
            {"Date_Long_Format_Mask", "EEEE, d MMMM, y"},
            {"Date_Medium_Format_Mask", "d MMM, y"},
            {"Date_Month_Year_Format_Mask", "MMMM, y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "PM"},
            {"Time_AM_Symbol", "AM"},
            {"Time_AM_PM", "0"},
            {"Time_Digit", "0"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "0"}
        };
    }
}
