/*
 * Gives its locale three date masks as a ListResourceBundle and leaves every other calendar key to
 * parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_CH extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_fr_CH.java 120.0 2005/05/07 08:25:11 appldev noship $";
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // No Time_ keys are set here; a request for Time_Separator, for example, misses this table
        // and is answered by the parent bundle chain.
        return new Object[][] {
            {"Date_Short_Format_Mask", "dd.MM.yy"},
            {"Date_Long_Format_Mask", "EEEE, d. MMMM yyyy"},
            {"Date_Dow_Month_Day_Format_Mask", "EEEE, d. MMMM"}
        };
    }
}
