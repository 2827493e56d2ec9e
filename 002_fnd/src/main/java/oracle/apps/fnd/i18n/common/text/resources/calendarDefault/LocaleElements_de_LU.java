/*
 * Contributes no keys, so lookups for de_LU pass to the parent chain. The keySet of this bundle
 * holds only keys inherited from its parents.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_de_LU extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_de_LU.java 120.0 2005/05/07 08:22:44 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        };
    }
}
