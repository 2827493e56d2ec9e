/*
 * Registers a calendar-default bundle for its locale whose table holds no keys.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_LU extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_fr_LU.java 120.0 2005/05/07 08:25:14 appldev noship $";
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // Returning a zero-length array is allowed; ListResourceBundle builds an empty lookup, so
        // each key is looked up in the parent bundles instead.
        return new Object[][] {
        };
    }
}
