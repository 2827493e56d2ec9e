/*
 * Holds en_UA unpadded, day-first date masks and a Time_AM_PM value as key/value strings that
 * ResourceBundle returns by key.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_UA
 */
public class LocaleElements_en_UA extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_UA.java 120.0 2005/05/07 08:24:25 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // The two masks differ only in year width: day 5, month 3 starts 5/3/ in each, followed by
        // yy or yyyy.
        return new Object[][] {
            { "Date_Short_Format_Mask", "d/M/yy" },
            { "Date_Medium_Format_Mask", "d/M/yyyy" },
            { "Time_AM_PM", "1" },
            
        };
    }
}
