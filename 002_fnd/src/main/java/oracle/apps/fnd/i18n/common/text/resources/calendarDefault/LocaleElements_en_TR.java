/*
 * Holds en_TR settings read by key through ResourceBundle: a day-first short date mask plus
 * Time_AM_PM and Time_Digit.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_TR
 */
public class LocaleElements_en_TR extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_TR.java 120.0 2005/05/07 08:24:21 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // There is no medium mask row, so Date_Medium_Format_Mask must come from a parent bundle;
        // the short mask already carries a four-digit year.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd.MM.yyyy" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" },
            
        };
    }
}
