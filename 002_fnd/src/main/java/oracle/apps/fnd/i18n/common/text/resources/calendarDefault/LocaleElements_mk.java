/*
 * Holds calendar formatting settings for language code mk as a ListResourceBundle. getContents
 * returns key/value rows that the base class indexes for lookup by key, and the static fields
 * report RCS_ID to VersionInfo during class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_mk extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_mk.java 120.0 2005/05/07 08:25:33 buildacct noship $";
    /**
     * Set once during class initialization from VersionInfo.recordClassVersion, given RCS_ID and
     * the package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // The short and medium masks differ only in year width: yy keeps two digits and yyyy pads
        // to at least four, while d and M print day 7 and month 3 without zeros.
        return new Object[][]
        {
            { "Date_Short_Format_Mask",            "d.M.yy" },
            { "Date_Long_Format_Mask",             "EEEE, d, MMMM yyyy" },
            { "Date_Medium_Format_Mask",           "d.M.yyyy" },
            { "Date_Month_Year_Format_Mask",       "MMMM yyyy" },
            { "Date_Dow_Month_Day_Format_Mask",    "EEEE, d, MMMM" },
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
