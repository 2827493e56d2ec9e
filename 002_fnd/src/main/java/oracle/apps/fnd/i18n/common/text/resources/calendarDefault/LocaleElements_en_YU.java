/*
 * Holds en_YU settings read by key through ResourceBundle: year-first date masks, a Time_AM_PM
 * value and a dot as Time_Separator.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_YU
 */
public class LocaleElements_en_YU extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_YU.java 120.0 2005/05/07 08:24:31 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The masks print the year first, then an unpadded month and day, so month 3, day 5 ends
        // in .3.5.
        return new Object[][] {
            { "Date_Short_Format_Mask", "yy.M.d" },
            { "Date_Medium_Format_Mask", "yyyy.M.d" },
            { "Time_AM_PM", "1" },
            { "Time_Separator", "." },
            
        };
    }
}
