/*
 * Supplies slash-separated masks in the order day, month, year and a Time_Digit value for English
 * in Oman.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_OM extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_OM.java 120.0 2005/05/07 08:23:58 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_OM(){}


    /**
     * Unlike the Japan bundle, this one has no Time_AM_PM row, so that key is looked up in a
     * parent bundle.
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
