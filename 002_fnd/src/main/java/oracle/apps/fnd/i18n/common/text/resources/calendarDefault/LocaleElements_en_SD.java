/*
 * Holds en_SD date masks and a Time_Digit value for ResourceBundle lookup, using the same three
 * rows as the en_QA bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SD
 */
public class LocaleElements_en_SD extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SD.java 120.0 2005/05/07 08:24:11 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The trailing comma after the last row is legal Java and adds no empty entry.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
