/*
 * Sets dot-separated, day-first short and medium date masks for en_CH, with the Time_AM_PM and
 * Time_Digit flags. The other keys resolve through parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CH extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_CH.java 120.0 2005/05/07 08:23:03 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // These rows match the en_AT bundle key for key and value for value, so a change to one
        // does not carry over to the other.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "dd.MM.yy" },
        { "Date_Medium_Format_Mask",  "dd.MM.yyyy" },
        { "Time_AM_PM",  "1" },
        { "Time_Digit",  "0" }
        };
    }
}
