/*
 * Provides day.month.year masks with zero-padded day and month for English in Luxembourg, together
 * with the Time_AM_PM and Time_Digit entries.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_LU extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_LU.java 120.0 2005/05/07 08:23:46 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_LU(){}


    /**
     * Duplicate keys are not rejected: ListResourceBundle stores the rows in a HashMap, so a
     * repeated key keeps the value of its last row.
     */
    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "dd.MM.yy" },
            { "Date_Medium_Format_Mask", "dd.MM.yyyy" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" }
        };
    }
}
