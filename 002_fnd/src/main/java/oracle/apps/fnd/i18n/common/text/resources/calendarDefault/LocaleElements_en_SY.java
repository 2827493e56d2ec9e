/*
 * Holds en_SY date masks and Time_Digit as key/value strings; ListResourceBundle builds its lookup
 * table from getContents the first time a key is requested.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SY
 */
public class LocaleElements_en_SY extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SY.java 120.0 2005/05/07 08:24:18 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The short mask uses yy for two year digits, and the medium mask uses yyyy for four.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
