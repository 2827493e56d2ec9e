/*
 * Declares no entries for pt_PT, so when the bundle is loaded through ResourceBundle.getBundle,
 * every key is resolved from its parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_pt_PT extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_pt_PT.java 120.0 2005/05/07 08:25:44 buildacct noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // With an empty array, the base class's own lookup returns null for every key.
        return new Object[][]
        {
        };
    }

}
