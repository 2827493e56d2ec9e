/*
 * Holds calendar formatting settings for language code lt as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes for lookup by key, and the static fields
 * report RCS_ID to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lt extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_lt.java 120.2 2006/01/18 18:10:45 devuser noship $";
    /**
     * Computed once when the class initializes, by calling VersionInfo.recordClassVersion with
     * RCS_ID and the package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // Masks run year first: in the short mask, yy keeps two year digits and single M and d
        // print month 3 and day 7 as 3 and 7, without a leading zero. The flag values are strings,
        // so a caller must parse them before using them as numbers.
        return new Object[][]
        {
            { "Date_Short_Format_Mask",            "yy.M.d" },
            { "Date_Long_Format_Mask",             "EEEE, yyyy, MMMM d" },
            { "Date_Medium_Format_Mask",           "yyyy.M.d" },
            { "Date_Month_Year_Format_Mask",       "yyyy, MMMM" },
            { "Date_Dow_Month_Day_Format_Mask",    "EEEE, MMMM d" },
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
