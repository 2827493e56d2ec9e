/*
 * Provides month-first masks separated by slashes and a Time_Digit value for English in Panama.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_PA extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_PA.java 120.0 2005/05/07 08:23:59 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_PA(){}


    /**
     * Both masks put the month first, so a value read with a day-first mask would swap its day and
     * month.
     */
    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "MM/dd/yy" },
            { "Date_Medium_Format_Mask", "MM/dd/yyyy" },
            { "Time_Digit", "0" }
        };
    }
}
