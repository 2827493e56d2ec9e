/*
 * Holds English-in-Latvia masks that place the day before the month, as in yyyy.d.M, along with
 * the Time_AM_PM and Time_Digit entries.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_LV extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_LV.java 120.0 2005/05/07 08:23:47 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_LV(){}


    /**
     * A fresh array is built on every call, and ListResourceBundle copies the rows into its own
     * map, so changing a returned array leaves the cached values as they are.
     */
    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "yy.d.M" },
            { "Date_Medium_Format_Mask", "yyyy.d.M" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" }
        };
    }
}
