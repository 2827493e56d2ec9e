/*
 * Overrides only the short date mask for nl_BE; when the bundle is loaded through
 * ResourceBundle.getBundle, any other key is looked up in its parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_nl_BE extends ListResourceBundle
{
    public static final String RCS_ID="$Header: LocaleElements_nl_BE.java 120.0 2005/05/07 08:25:35 buildacct noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    public Object[][] getContents()
    {
        // Day 7 of month 3 prints as 7/03, since only the month is padded.
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "d/MM/yy" }
        };
    }

}
