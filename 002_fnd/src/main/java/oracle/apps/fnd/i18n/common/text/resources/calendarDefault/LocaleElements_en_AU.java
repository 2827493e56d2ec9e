/*
 * Supplies the widest English override in this set, for en_AU: all five date masks plus the
 * Time_AM_PM and Time_Digit flags. AM/PM symbols, the separator and the week start still come from
 * parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AU extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_AU.java 120.0 2005/05/07 08:22:53 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // The masks use a single d and no leading zero on the day, while the short and medium
        // masks keep MM at two digits.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "d/MM/yy" },
        { "Date_Long_Format_Mask",  "EEEE, d MMMM yyyy" },
        { "Date_Medium_Format_Mask",  "d/MM/yyyy" },
        { "Date_Dow_Month_Day_Format_Mask",  "EEEE, d MMMM" },
        { "Date_Month_Year_Format_Mask",  "MMMM yyyy" },
        { "Time_AM_PM",  "1" },
        { "Time_Digit",  "0" }
        };
    }
}
