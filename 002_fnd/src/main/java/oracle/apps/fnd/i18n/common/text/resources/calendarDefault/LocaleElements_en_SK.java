/*
 * Holds en_SK settings as strings that ResourceBundle returns by key: identical short and medium
 * date masks and a Time_AM_PM value.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SK
 */
public class LocaleElements_en_SK extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SK.java 120.0 2005/05/07 08:24:15 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // Day and month use single letters, so day 5 of month 3 begins 5.3. rather than 05.03. in
        // SimpleDateFormat terms.
        return new Object[][] {
            { "Date_Short_Format_Mask", "d.M.yyyy" },
            { "Date_Medium_Format_Mask", "d.M.yyyy" },
            { "Time_AM_PM", "1" },
            
        };
    }
}
