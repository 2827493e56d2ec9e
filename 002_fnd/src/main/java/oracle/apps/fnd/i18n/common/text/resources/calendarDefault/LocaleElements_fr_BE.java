/*
 * Overrides just three calendar values for its locale as a ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_BE extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_fr_BE.java 120.0 2005/05/07 08:25:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // A key not listed here, such as Date_Long_Format_Mask, is not in this table, so
        // ResourceBundle passes the lookup to the parent bundle that getBundle set up.
        return new Object[][] {
            {"Date_Short_Format_Mask", "d/MM/yy"},
            {"Date_Medium_Format_Mask", "dd-MMM-yy"},
            {"Time_Digit", "1"}
        };
    }
}
