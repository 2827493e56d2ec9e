/*
 * Overrides three calendar keys for en_AE: day-first short and medium date masks and Time_Digit.
 * Every other key comes from the parent bundle chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AE extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_AE.java 120.0 2005/05/07 08:22:48 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // Values stay Strings even when they look numeric, so callers read Time_Digit with
        // getString. Casting the result of getObject to Integer would throw ClassCastException.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd/MM/yy" },
        { "Date_Medium_Format_Mask",  "dd/MM/yyyy" },
        { "Time_Digit",  "0" }
       };
    }
}
