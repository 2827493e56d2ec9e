/*
 * Holds calendar formatting settings for language code ms as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes for lookup by key, and the static fields
 * report RCS_ID to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ms extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_ms.java 120.0.12020000.1 2014/10/24 01:43:38 devuser noship $";
    /**
     * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and
     * the package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // The short mask pads only the month: d/MM/yy prints day 7 of month 3 as 7/03 followed by
        // two year digits, and the time symbols are given as Unicode escapes.
        return new Object[][]
        {
            { "Date_Short_Format_Mask",            "d/MM/yy" },
            { "Date_Long_Format_Mask",             "EEEE, d MMMM y" },
            { "Date_Medium_Format_Mask",           "d MMM y" },
            { "Date_Month_Year_Format_Mask",       "MMMM y" },
            { "Date_Dow_Month_Day_Format_Mask",    "EEEE, d MMMM" },
            { "Time_AM_PM_Position",               "0" },
            { "Time_PM_Symbol",                    "\u0050\u0054\u0047" },
            { "Time_AM_Symbol",                    "\u0050\u0047" },
            { "Time_AM_PM",                        "0" },
            { "Time_Digit",                        "1" },
            { "Time_Separator",                    ":" },
            { "Calendar_Start_Dow",                "0" }
        };
    }

}
