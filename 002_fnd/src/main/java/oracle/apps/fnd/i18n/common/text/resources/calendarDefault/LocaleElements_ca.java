/*
 * Holds Catalan calendar settings for ResourceBundle lookups: date masks with quoted separators,
 * AM/PM symbols and flags, the time separator and the week start day, all returned as String
 * values.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ca extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_ca.java 120.0 2005/05/07 08:22:34 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // Each row must stay a two-element key/value pair. A null key or value makes
        // ListResourceBundle throw NullPointerException when it first loads these contents.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd/MM/yy" },
        { "Date_Long_Format_Mask",  "EEEE, d' / 'MMMM' / 'yyyy" },
        { "Date_Medium_Format_Mask",  "dd/MM/yyyy" },
        { "Date_Month_Year_Format_Mask",  "MMMM' / 'yyyy" },
        { "Date_Dow_Month_Day_Format_Mask",  "EEEE, d' / 'MMMM" },
        { "Time_AM_PM_Position",  "0" },
        { "Time_PM_Symbol",  "PM" },
        { "Time_AM_Symbol",  "AM" },
        { "Time_AM_PM",  "1" },
        { "Time_Digit",  "0" },
        { "Time_Separator",  ":" },
        { "Calendar_Start_Dow",  "1" }
      };
    }
}
