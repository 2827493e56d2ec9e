/*
 * Gives the fullest set here: short, medium, long, weekday-month-day and month-year masks plus
 * both time entries for English in New Zealand. Each mask puts the day before the month.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_NZ extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_NZ.java 120.0 2005/05/07 08:23:57 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_NZ(){}


    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "d/MM/yy" },
            { "Date_Long_Format_Mask", "EEEE, d MMMM yyyy" },
            { "Date_Medium_Format_Mask", "d/MM/yyyy" },
            { "Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM" },
            { "Date_Month_Year_Format_Mask", "MMMM yyyy" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" }
        };
    }
}
