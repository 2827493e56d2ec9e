/*
 * Overrides the short and medium date masks for en_CL with day-first, dash-separated fields, and
 * sets Time_Digit. Any missing key resolves through the parent chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CL extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_CL.java 120.0 2005/05/07 08:23:04 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // The short mask is the medium mask with yy in place of yyyy.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd-MM-yy" },
        { "Date_Medium_Format_Mask",  "dd-MM-yyyy" },
        { "Time_Digit",  "0" }
        };
    }
}
