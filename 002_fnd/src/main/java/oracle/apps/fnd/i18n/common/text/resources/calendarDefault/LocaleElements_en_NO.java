/*
 * Supplies only a dotted, zero-padded short date mask and the Time_AM_PM and Time_Digit entries
 * for English in Norway. The medium mask must come from a parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_NO extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_NO.java 120.0 2005/05/07 08:23:55 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_NO(){}


    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "dd.MM.yy" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" }
        };
    }
}
