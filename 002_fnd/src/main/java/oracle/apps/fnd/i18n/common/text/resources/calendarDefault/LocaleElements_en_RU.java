/*
 * Holds en_RU date masks and a Time_AM_PM value for ResourceBundle lookup; Time_Digit is not set
 * here, so it comes from a parent bundle if one exists.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_RU
 */
public class LocaleElements_en_RU extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_RU.java 120.0 2005/05/07 08:24:09 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // Dots separate the fields, and the short mask trims the year to two digits with yy.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd.MM.yy" },
            { "Date_Medium_Format_Mask", "dd.MM.yyyy" },
            { "Time_AM_PM", "1" },
            
        };
    }
}
