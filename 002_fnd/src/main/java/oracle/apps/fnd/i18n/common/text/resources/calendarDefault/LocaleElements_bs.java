/*
 * Supplies Bosnian calendar settings as a ListResourceBundle: five date format masks, AM/PM
 * symbols and flags, the time separator and the week start day. Every value is a String, including
 * the numeric-looking ones. Loading the class also records its version header through VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_bs extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_bs.java 120.0.12020000.1 2014/10/24 01:39:17 jsmith noship $";
    /**
     * This is not a compile-time constant, so it is computed once, during class initialization.
     * The version is recorded at that point, for example when ResourceBundle.getBundle first
     * creates this bundle.
     */
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd.MM.yy." },
        { "Date_Long_Format_Mask",  "EEEE, dd. MMMM y." },
        { "Date_Medium_Format_Mask",  "dd. MMM. y." },
        { "Date_Month_Year_Format_Mask",  "MMMM y." },
        { "Date_Dow_Month_Day_Format_Mask",  "EEEE, dd. MMMM." },
        { "Time_AM_PM_Position",  "0" },
        { "Time_PM_Symbol",  "popodne" },
        { "Time_AM_Symbol",  "prije podne" },
        { "Time_AM_PM",  "1" },
        { "Time_Digit",  "0" },
        { "Time_Separator",  ":" },
        { "Calendar_Start_Dow",  "1" }
        };
    }
}
