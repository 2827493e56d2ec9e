/*
 * Holds the same nine rows as a full calendar entry: short, medium and long date masks, day-month
 * and month-year masks, plus Time_AM_PM, Time_Digit and Calendar_Start_Dow, as a
 * ListResourceBundle read by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_IE extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_IE.java 120.0 2005/05/07 08:23:30 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "dd-MMM-yy" uses a short month name, so 5 March 2004 prints as 05-Mar-04 with English
        // names, while "dd MMMM" gives 05 March and "MMMM yyyy" gives March 2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Date_Long_Format_Mask",       "dd MMMM yyyy" },
            { "Date_Medium_Format_Mask",     "dd-MMM-yy" },
            { "Date_Dow_Month_Day_Format_Mask",       "dd MMMM" },
            { "Date_Month_Year_Format_Mask",      "MMMM yyyy" },
            { "Time_AM_PM",                  "1" },
            { "Time_Digit",                  "0" },
            { "Calendar_Start_Dow",          "2" }

        };
    }
};
