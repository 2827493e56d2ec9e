/*
 * Holds en_SA short and medium date masks and a Time_Digit value as key/value strings that
 * ResourceBundle reads by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SA
 */
public class LocaleElements_en_SA extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SA.java 120.0 2005/05/07 08:24:10 builder noship $";
    /**
     * Evaluated once when the class initializes, calling VersionInfo.recordClassVersion with the
     * header string and package name; the returned flag is kept only in this constant.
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
