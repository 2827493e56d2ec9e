/*
 * Holds a complete set of twelve calendar and time strings for its locale as a ListResourceBundle;
 * the AM and PM symbols are stored as Unicode escapes.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_km extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_km.java 120.0.12020000.1 2014/10/24 01:41:54 jsmith noship $";
    /**
     * Evaluated once, at class load time, so creating this bundle also records its version with
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // getContents returns a newly built array each time and holds no state, so calling it
        // again gives equal contents. ListResourceBundle turns the rows into its key lookup table.
        return new Object[][] {
            {"Date_Short_Format_Mask", "d/M/yy"},
            {"Date_Long_Format_Mask", "EEEE d MMMM y"},
            {"Date_Medium_Format_Mask", "d MMM y"},
            {"Date_Month_Year_Format_Mask", "MMMM y"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE d MMMM"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "\u179b\u17d2\u1784\u17b6\u1785"},
            {"Time_AM_Symbol", "\u1796\u17d2\u179a\u17b9\u1780"},
            {"Time_AM_PM", "0"},
            {"Time_Digit", "1"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "0"}
        };
    }
}
