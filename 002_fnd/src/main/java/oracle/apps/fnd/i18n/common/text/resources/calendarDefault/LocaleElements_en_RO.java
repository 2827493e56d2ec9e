/*
 * Holds en_RO settings as strings for ResourceBundle key lookup: two date masks plus Time_AM_PM
 * and Time_Digit.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_RO
 */
public class LocaleElements_en_RO extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_RO.java 120.0 2005/05/07 08:24:08 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The short and medium masks are the same, both with a four-digit year, so callers asking
        // for either key get identical output.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd.MM.yyyy" },
            { "Date_Medium_Format_Mask", "dd.MM.yyyy" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" },
            
        };
    }
}
