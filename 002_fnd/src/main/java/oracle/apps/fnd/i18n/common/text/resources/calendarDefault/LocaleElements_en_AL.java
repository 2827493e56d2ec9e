/*
 * Overrides three keys for en_AL: year-first short and medium date masks and a "." time separator.
 * All other keys fall through to parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AL extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_AL.java 120.0 2005/05/07 08:22:49 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // The short and medium masks differ only in year width, yy against yyyy, and keep the same
        // field order.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "yy-MM-dd" },
        { "Date_Medium_Format_Mask",  "yyyy-MM-dd" },
        { "Time_Separator",  "." }
        };
    }
}
