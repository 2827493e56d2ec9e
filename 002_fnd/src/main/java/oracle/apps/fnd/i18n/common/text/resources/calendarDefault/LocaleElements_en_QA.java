/*
 * Holds en_QA date masks and a Time_Digit value as key/value strings for ResourceBundle lookup;
 * keys left out here resolve through a parent bundle if one is linked.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_QA
 */
public class LocaleElements_en_QA extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_QA.java 120.0 2005/05/07 08:24:07 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // dd and MM pad to two digits, so day 4, month 7 starts 04/07 in both masks.
        return new Object[][] {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" },
            
        };
    }
}
