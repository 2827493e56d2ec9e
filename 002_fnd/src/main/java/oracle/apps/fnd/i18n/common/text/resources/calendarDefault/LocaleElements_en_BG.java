/*
 * Gives en_BG year-first, dash-separated short and medium date masks with single-letter month and
 * day fields, plus the Time_AM_PM flag. Other keys resolve upward through the parent chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BG extends ListResourceBundle
{
    /**
     * Reading this field from outside does not trigger class initialization, unlike
     * RCS_ID_RECORDED, whose value is only computed when the class initializes.
     */
    static final public String RCS_ID="$Header: LocaleElements_en_BG.java 120.0 2005/05/07 08:22:55 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        { "Date_Short_Format_Mask",  "yy-M-d" },
        { "Date_Medium_Format_Mask",  "yyyy-M-d" },
        { "Time_AM_PM",  "1" }
        };
    }
}
