/*
 * Gives day-first slash date masks and a Time_Digit value for this locale as ListResourceBundle
 * rows served by ResourceBundle lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_JO extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_JO.java 120.0 2005/05/07 08:23:37 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "dd/MM/yyyy" prints 5 March 2004 as 05/03/2004; with no Time_AM_PM row, that key
        // resolves from a parent bundle or getString throws MissingResourceException.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Date_Medium_Format_Mask",     "dd/MM/yyyy" },
            { "Time_Digit",                  "0" }

        };
    }
};
