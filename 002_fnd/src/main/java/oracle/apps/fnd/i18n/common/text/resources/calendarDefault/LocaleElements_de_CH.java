/*
 * Declares no entries, so every lookup on this bundle falls through to its parent bundles. A key
 * that none of the parents holds raises MissingResourceException.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_de_CH extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_de_CH.java 120.0 2005/05/07 08:22:41 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        };
    }
}
