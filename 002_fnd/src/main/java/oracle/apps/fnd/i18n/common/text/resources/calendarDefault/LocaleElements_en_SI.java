/*
 * Holds en_SI date masks, year first with unpadded fields, and a Time_AM_PM value, as key/value
 * strings for ResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SI
 */
public class LocaleElements_en_SI extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SI.java 120.0 2005/05/07 08:24:14 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // In SimpleDateFormat pattern terms, month and day use single letters, so month 3, day 5
        // print as 3 and 5 with no leading zero.
        return new Object[][] {
            { "Date_Short_Format_Mask", "y.M.d" },
            { "Date_Medium_Format_Mask", "yyyy.M.d" },
            { "Time_AM_PM", "1" },
            
        };
    }
}
