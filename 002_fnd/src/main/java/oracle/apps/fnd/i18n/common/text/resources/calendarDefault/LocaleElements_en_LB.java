/*
 * Lists day-first masks separated by slashes and a Time_Digit value for English in Lebanon,
 * returned as key/value rows to ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The _en_LB suffix in the class name is how ResourceBundle.getBundle finds this bundle for that
 * locale, so renaming the class breaks the lookup.
 */
public class LocaleElements_en_LB extends ListResourceBundle {

	public static final String RCS_ID = "$Header: LocaleElements_en_LB.java 120.0 2005/05/07 08:23:43 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    public LocaleElements_en_LB(){}


    public Object[][] getContents() {
        return new Object[][]
        {
            { "Date_Short_Format_Mask", "dd/MM/yy" },
            { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
            { "Time_Digit", "0" }
        };
    }
}
