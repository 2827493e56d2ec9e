/*
 * Gives en_CN year-first, dash-separated short and medium date masks with unpadded month and day.
 * No time keys are overridden, so they come from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CN extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_CN.java 120.0 2005/05/07 08:23:06 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // These two masks are identical to the ones in en_BG, but this bundle leaves Time_AM_PM to
        // its parents.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "yy-M-d" },
        { "Date_Medium_Format_Mask",  "yyyy-M-d" }
        };
    }
}
