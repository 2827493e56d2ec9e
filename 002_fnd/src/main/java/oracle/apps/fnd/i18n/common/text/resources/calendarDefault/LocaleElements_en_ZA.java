/*
 * Holds en_ZA settings for ResourceBundle lookup: year-first short and medium masks, day-first
 * long and day-month masks, a month-year mask, plus Time_AM_PM and Time_Digit.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_ZA
 */
public class LocaleElements_en_ZA extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_ZA.java 120.0 2005/05/07 08:24:32 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The short mask is yy/MM/dd and the medium mask is yyyy/MM/dd, while MMMM spells out the
        // month name, so the long mask gives a padded day, the full month name and a four-digit
        // year.
        return new Object[][] {
            { "Date_Short_Format_Mask", "yy/MM/dd" },
            { "Date_Long_Format_Mask", "dd MMMM yyyy" },
            { "Date_Medium_Format_Mask", "yyyy/MM/dd" },
            { "Date_Dow_Month_Day_Format_Mask", "dd MMMM" },
            { "Date_Month_Year_Format_Mask", "MMMM yyyy" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" },
            
        };
    }
}
