/*
 * Holds an en_TH short date mask and a Time_AM_PM value for ResourceBundle lookup; other keys,
 * including the medium mask, resolve through a parent bundle if one is linked.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_TH
 */
public class LocaleElements_en_TH extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_TH.java 120.0 2005/05/07 08:24:19 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // d and M are unpadded and the year has four digits, so day 5, month 3 starts 5/3/.
        return new Object[][] {
            { "Date_Short_Format_Mask", "d/M/yyyy" },
            { "Time_AM_PM", "1" },
            
        };
    }
}
