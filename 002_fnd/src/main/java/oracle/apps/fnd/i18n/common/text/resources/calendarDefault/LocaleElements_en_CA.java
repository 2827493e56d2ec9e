/*
 * Overrides two keys for en_CA: a slash-separated short date mask and a dash-separated medium date
 * mask. Everything else comes from the parent bundle chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CA extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_CA.java 120.0 2005/05/07 08:23:02 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // The medium mask here uses a two-digit year, d-MMM-yy, where most sibling bundles use
        // yyyy for the medium mask.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd/MM/yy" },
        { "Date_Medium_Format_Mask",  "d-MMM-yy" }
        };
    }
}
