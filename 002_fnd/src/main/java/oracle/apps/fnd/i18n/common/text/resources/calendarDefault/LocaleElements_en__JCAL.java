package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en__JCAL
 */
public class LocaleElements_en__JCAL extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en__JCAL.java 120.0 2005/05/07 08:24:34 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    /**
     * The empty country part makes this a variant of en, so it falls back to en and never to a
     * country bundle.
     */
    public Object[][] getContents()
    {
        // The short mask has no era letters and uses o instead of y. java.text.SimpleDateFormat
        // rejects o and g; this package's SimpleDateFormat reads them.
        return new Object[][] {
            { "Date_Long_Format_Mask", "EEEE, MMMM d, oooo gg" },
            { "Date_Short_Format_Mask", "oo/MM/dd" },
            { "Date_Medium_Format_Mask", "gg oooo/MM/dd" },
            { "Date_Month_Year_Format_Mask", "MMMM, oooo gg" },
            { "Time_AM_PM", "1" },
            
        };
    }
}
