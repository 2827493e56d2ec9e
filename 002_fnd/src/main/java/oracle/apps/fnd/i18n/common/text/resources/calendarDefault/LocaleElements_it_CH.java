/*
 * Sets five calendar and time values for its locale as a ListResourceBundle; the keys it leaves
 * out, such as the AM and PM symbols, come from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_it_CH extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_it_CH.java 120.0 2005/05/07 08:25:21 appldev noship $";
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // The two masks that end in "EEEE, d. MMMM" differ only by the trailing year, so a change
        // to one does not carry over to the other.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd.MM.yy"},
            {"Date_Long_Format_Mask", "EEEE, d. MMMM yyyy"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE, d. MMMM"},
            {"Time_Digit", "0"},
            {"Time_Separator", ":"}
        };
    }
}
