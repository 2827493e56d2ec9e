/*
 * Holds en_TW short and medium date masks, both year first, for ResourceBundle lookup; no time
 * keys are set, so those come from any parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_TW
 */
public class LocaleElements_en_TW extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_TW.java 120.0 2005/05/07 08:24:23 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // Both rows hold the same mask, so month 3, day 5 prints after the year as /3/5.
        return new Object[][] {
            { "Date_Short_Format_Mask", "yyyy/M/d" },
            { "Date_Medium_Format_Mask", "yyyy/M/d" },
            
        };
    }
}
