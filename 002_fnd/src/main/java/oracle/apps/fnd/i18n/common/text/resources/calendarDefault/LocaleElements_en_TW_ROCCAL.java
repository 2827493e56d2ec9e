/*
 * Holds four date masks for en_TW with the ROCCAL variant, built from the o and g letters noted in
 * getContents; getBundle tries this class before the en_TW bundle when that variant is requested.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_TW_ROCCAL
 */
public class LocaleElements_en_TW_ROCCAL extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_TW_ROCCAL.java 120.0 2005/05/07 08:24:24 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    /**
     * The short and medium masks share one string that starts with g, while the long and
     * month-year masks put o and g after the month name.
     */
    public Object[][] getContents()
    {
        // java.text.SimpleDateFormat throws on the unquoted letters o and g; this package's
        // SimpleDateFormat reads them.
        return new Object[][] {
            { "Date_Long_Format_Mask", "EEEE, MMMM d, oooo gg" },
            { "Date_Short_Format_Mask", "g oooo/M/d" },
            { "Date_Medium_Format_Mask", "g oooo/M/d" },
            { "Date_Month_Year_Format_Mask", "MMMM, oooo g" },
            
        };
    }
}
