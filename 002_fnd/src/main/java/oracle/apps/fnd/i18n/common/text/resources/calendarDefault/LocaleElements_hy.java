/*
 * Supplies twelve calendar and time entries for its locale through ListResourceBundle, with the
 * time symbols held as Unicode escapes.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_hy extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_hy.java 120.0.12020000.1 2014/10/24 01:41:30 jsmith noship $";
    /**
     * Initialised once, when the class loads; it holds the boolean that recordClassVersion returns
     * for RCS_ID.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Several masks put an escaped literal character and a period straight after the year
        // letter, so that marker is part of the mask string, and anything that reads the mask gets
        // it with no extra step.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd.MM.yy"},
            {"Date_Long_Format_Mask", "y\u0569. MMMM d, EEEE"},
            {"Date_Medium_Format_Mask", "dd MMM, y\u0569."},
            {"Date_Month_Year_Format_Mask", "y\u0569. MMMM"},
            {"Date_Dow_Month_Day_Format_Mask", "MMMM d, EEEE"},
            {"Time_AM_PM_Position", "0"},
            {"Time_PM_Symbol", "\u056f\u0565\u057d\u0585\u0580\u056b\u0581 \u0570\u0565\u057f\u0578"},
            {"Time_AM_Symbol", "\u056f\u0565\u057d\u0585\u0580\u056b\u0581 \u0561\u057c\u0561\u057b"},
            {"Time_AM_PM", "1"},
            {"Time_Digit", "1"},
            {"Time_Separator", ":"},
            {"Calendar_Start_Dow", "1"}
        };
    }
}
