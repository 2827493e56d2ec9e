/*
 * Overrides only the short date mask and Time_AM_PM for English in the Netherlands. The medium
 * mask and every other key come from a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_NL extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_NL.java 120.0 2005/05/07 08:23:54 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_NL(){}


    /**
     * d-M-yy leaves day and month unpadded, so the length of the output varies.
     */
    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "d-M-yy" },
            { "Time_AM_PM", "1" }
        };
    }
}
