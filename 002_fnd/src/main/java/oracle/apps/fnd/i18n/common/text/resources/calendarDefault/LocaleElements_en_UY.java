/*
 * Holds en_UY date masks and a Time_Digit value as strings, with the same rows as the en_QA
 * bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_UY
 */
public class LocaleElements_en_UY extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_UY.java 120.0 2005/05/07 08:24:27 builder noship $";
    /**
     * Runs VersionInfo.recordClassVersion once, during class initialization, with the header
     * string and package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
