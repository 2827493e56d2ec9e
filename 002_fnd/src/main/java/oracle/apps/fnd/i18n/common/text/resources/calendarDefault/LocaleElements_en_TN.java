/*
 * Holds en_TN date masks and a Time_Digit value as strings, and the three rows match those of the
 * en_QA bundle exactly.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_TN
 */
public class LocaleElements_en_TN extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_TN.java 120.0 2005/05/07 08:24:20 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // ListResourceBundle rejects a null key or value with NullPointerException when it builds
        // its table, so every row here must keep both strings.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
