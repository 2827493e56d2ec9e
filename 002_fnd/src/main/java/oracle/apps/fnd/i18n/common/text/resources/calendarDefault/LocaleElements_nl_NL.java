/*
 * Declares no entries for nl_NL, so when the bundle is loaded through ResourceBundle.getBundle,
 * every key is resolved from its parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_nl_NL extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_nl_NL.java 120.0 2005/05/07 08:25:36 buildacct noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // The empty array gives the base class nothing to index, so its own lookup returns null
        // for every key.
        return new Object[][]
        {
        };
    }

}
