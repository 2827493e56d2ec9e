/*
 * Declares year-first, hyphen-separated masks for English in Poland, with the Time_AM_PM and
 * Time_Digit entries. The medium mask yyyy-MM-dd sorts as text in date order.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_PL extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_PL.java 120.0 2005/05/07 08:24:02 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_PL(){}


    /**
     * The only difference between the two masks is the width of the year field: two digits for
     * short, four for medium.
     */
    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "yy-MM-dd" },
            { "Date_Medium_Format_Mask", "yyyy-MM-dd" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" }
        };
    }
}
