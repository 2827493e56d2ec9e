/*
 * Holds en_SV date masks and a Time_Digit value for ResourceBundle lookup; keys not listed here
 * resolve through any linked parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_SV
 */
public class LocaleElements_en_SV extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_SV.java 120.0 2005/05/07 08:24:16 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // Month comes before day, unlike the dd/MM masks of the en_QA bundle, so month 7, day 4
        // prints 07-04- and then the year.
        return new Object[][] {
            { "Date_Short_Format_Mask", "MM-dd-yy" },
            { "Date_Medium_Format_Mask", "MM-dd-yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
