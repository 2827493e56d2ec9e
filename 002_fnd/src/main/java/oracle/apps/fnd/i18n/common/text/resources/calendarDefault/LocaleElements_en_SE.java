/*
 * Holds en_SE settings for ResourceBundle key lookup: an ISO-style short date mask plus Time_AM_PM
 * and Time_Digit.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SE
 */
public class LocaleElements_en_SE extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SE.java 120.0 2005/05/07 08:24:13 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // No Date_Medium_Format_Mask row is given, so a lookup of that key must be answered by a
        // parent bundle, or getObject throws MissingResourceException.
        return new Object[][] {
            { "Date_Short_Format_Mask", "yyyy-MM-dd" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" },
            
        };
    }
}
