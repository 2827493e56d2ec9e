/*
 * Holds en_YE date masks and a Time_Digit value as key/value strings served by ListResourceBundle,
 * matching the en_SA rows.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_YE
 */
public class LocaleElements_en_YE extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_YE.java 120.0 2005/05/07 08:24:30 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The values are plain Strings, so callers that read them through getString need no cast,
        // and getObject returns the same objects.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
