/*
 * Returns an empty contents array, so the bundle adds no keys of its own. Each getString call is
 * answered by a parent bundle or ends in MissingResourceException.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_de_DE extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_de_DE.java 120.0 2005/05/07 08:22:43 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        };
    }
}
