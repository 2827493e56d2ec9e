/*
 * Declares a calendar-default bundle for its locale that adds no entries of its own.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_FR extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_fr_FR.java 120.0 2005/05/07 08:25:13 appldev noship $";
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

    public Object[][] getContents()
    {
        // With an empty table, every lookup falls through to the parent chain, and getString
        // throws MissingResourceException when no bundle in that chain has the key.
        return new Object[][] {
        };
    }
}
