/*
 * Holds the fullest key set in this group: short, medium and long date masks, day-month and
 * month-year masks, plus Time_AM_PM, Time_Digit and Calendar_Start_Dow, all as ListResourceBundle
 * rows read by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_GB extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_GB.java 120.0 2005/05/07 08:23:23 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // The letter count selects the month form: "dd MMMM yyyy" prints 5 March 2004 as 05 March
        // 2004, "dd-MMM-yy" as 05-Mar-04 with English month names, "MMMM yyyy" as March 2004 and
        // "dd/MM/yy" as 05/03/04.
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
