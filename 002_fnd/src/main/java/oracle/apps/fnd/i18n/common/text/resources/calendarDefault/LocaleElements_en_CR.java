/*
 * Overrides day-first, slash-separated short and medium date masks and Time_Digit for en_CR. The
 * AM/PM settings and the remaining masks resolve through the parent chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CR extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_CR.java 120.0 2005/05/07 08:23:08 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // These rows are identical to those in en_BH and en_AE, so each of those bundles has to be
        // edited on its own if a value changes.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd/MM/yy" },
        { "Date_Medium_Format_Mask",  "dd/MM/yyyy" },
        { "Time_Digit",  "0" }
        };
    }
}
