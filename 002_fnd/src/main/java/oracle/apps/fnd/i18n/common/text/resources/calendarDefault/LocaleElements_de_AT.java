/*
 * Overrides only the long date mask and the day-of-week/month/day mask for de_AT. Any other key is
 * resolved through the standard ResourceBundle parent chain, for example a de bundle or the base
 * bundle when getBundle finds one.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_de_AT extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_de_AT.java 120.0 2005/05/07 08:22:40 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        return new Object[][] {
        { "Date_Long_Format_Mask",  "EEEE, dd. MMMM yyyy" },
        { "Date_Dow_Month_Day_Format_Mask",  "EEEE, dd. MMMM" }
        };
    }
}
