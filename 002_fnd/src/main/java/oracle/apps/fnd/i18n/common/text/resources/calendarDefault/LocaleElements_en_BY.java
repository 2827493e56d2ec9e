/*
 * Gives en_BY dot-separated short and medium date masks with unpadded day and month, sets the
 * Time_AM_PM flag, and replaces the time separator with ".". Other keys resolve through parents.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_BY extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_BY.java 120.0 2005/05/07 08:23:01 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // Time_Separator here is ".", the same character that separates the date fields in these
        // masks.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "d.M.yy" },
        { "Date_Medium_Format_Mask",  "d.M.yyyy" },
        { "Time_AM_PM",  "1" },
        { "Time_Separator",  "." }
        };
    }
}
