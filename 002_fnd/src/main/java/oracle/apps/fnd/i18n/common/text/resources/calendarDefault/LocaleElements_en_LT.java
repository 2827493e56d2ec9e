/*
 * Sets English-in-Lithuania masks in the order year, month, day, with an unpadded month and day,
 * and supplies both the Time_AM_PM and the Time_Digit entries.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_LT extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_LT.java 120.2 2006/01/18 18:12:21 devuser noship $";
	/**
	 * Evaluated once during class initialization, passing the header string and the package name
	 * to VersionInfo.recordClassVersion and keeping its boolean result.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_LT(){}


    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "yy.M.d" },
            { "Date_Medium_Format_Mask", "yyyy.M.d" },
            { "Time_AM_PM", "1" },
            { "Time_Digit", "0" }
        };
    }
}
