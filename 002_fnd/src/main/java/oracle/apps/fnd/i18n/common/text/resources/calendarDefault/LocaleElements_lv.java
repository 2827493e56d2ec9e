/*
 * Holds calendar formatting settings for language code lv as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes for lookup by key, and the static fields
 * report RCS_ID to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lv extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_lv.java 120.0 2005/05/07 08:25:31 buildacct noship $";
    /**
     * Initialized once, at class initialization, from VersionInfo.recordClassVersion given RCS_ID
     * and the package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // Unlike many of the other masks, the short and medium masks put day before month after
        // the year, so yy.d.M prints day 7 of month 3 as 7.3 after two year digits. The trailing
        // blank line inside the initializer adds no row.
        return new Object[][]
        {
            { "Date_Short_Format_Mask",            "yy.d.M" },
            { "Date_Long_Format_Mask",             "EEEE, yyyy, d MMMM" },
            { "Date_Medium_Format_Mask",           "yyyy.d.M" },
            { "Date_Month_Year_Format_Mask",       "yyyy, MMMM" },
            { "Date_Dow_Month_Day_Format_Mask",    "EEEE, d MMMM" },
            { "Time_AM_PM_Position",               "0" },
            { "Time_PM_Symbol",                    "PM" },
            { "Time_AM_Symbol",                    "AM" },
            { "Time_AM_PM",                        "1" },
            { "Time_Digit",                        "0" },
            { "Time_Separator",                    ":" },
            { "Calendar_Start_Dow",                "1" }

        };
    }

}
