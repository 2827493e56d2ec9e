/*
 * Overrides just two keys for en_BE, the short date mask and Time_AM_PM. The medium, long and
 * other masks are taken from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BE extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_BE.java 120.0 2005/05/07 08:22:54 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        { "Date_Short_Format_Mask",  "d/MM/yy" },
        { "Time_AM_PM",  "1" }
        };
    }
}
