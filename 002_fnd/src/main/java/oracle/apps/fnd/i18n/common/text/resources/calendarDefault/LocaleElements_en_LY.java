/*
 * Supplies slash-separated masks in the order day, month, year and a Time_Digit value for English
 * in Libya.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_LY extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_LY.java 120.0 2005/05/07 08:23:48 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_LY(){}


    /**
     * Without a Date_Long_Format_Mask row, a request for that key is answered by the parent bundle
     * that getBundle linked, if one holds it.
     */
    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" }
        };
    }
}
