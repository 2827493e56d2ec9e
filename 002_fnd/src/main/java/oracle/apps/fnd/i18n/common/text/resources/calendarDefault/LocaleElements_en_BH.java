/*
 * Sets day-first, slash-separated short and medium date masks and Time_Digit for en_BH. The AM/PM
 * settings and the remaining masks come from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BH extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_BH.java 120.0 2005/05/07 08:22:57 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // Rows may appear in any order, since ListResourceBundle copies them into a map keyed by
        // the first element. A repeated key keeps the later value.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd/MM/yy" },
        { "Date_Medium_Format_Mask",  "dd/MM/yyyy" },
        { "Time_Digit",  "0" }
        };
    }
}
