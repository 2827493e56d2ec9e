/*
 * Sets dot-separated, day-first short and medium date masks for en_AT, together with the
 * Time_AM_PM and Time_Digit flags. The remaining keys come from the parent chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_AT extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_AT.java 120.0 2005/05/07 08:22:52 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // Both masks use the same dd.MM order and differ only in year width, with yy in the short
        // mask and yyyy in the medium one.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd.MM.yy" },
        { "Date_Medium_Format_Mask",  "dd.MM.yyyy" },
        { "Time_AM_PM",  "1" },
        { "Time_Digit",  "0" }
        };
    }
}
