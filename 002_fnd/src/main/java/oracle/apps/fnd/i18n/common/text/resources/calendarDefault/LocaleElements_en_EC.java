/*
 * Gives this locale's short and medium date masks and a Time_Digit value as key/value rows of a
 * ListResourceBundle, served through ResourceBundle lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_EC extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_EC.java 120.0 2005/05/07 08:23:16 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "dd/MM/yy" prints 5 March 2004 as 05/03/04, and the medium mask "dd/MM/yyyy" as
        // 05/03/2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Date_Medium_Format_Mask",     "dd/MM/yyyy" },
            { "Time_Digit",                  "0" }

        };
    }
};
