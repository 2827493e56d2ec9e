/*
 * Maps the short and medium date masks plus Time_AM_PM and Time_Digit to this locale's values as
 * ListResourceBundle rows, loaded once into a lookup map on first access.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_ES extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_ES.java 120.0 2005/05/07 08:23:19 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "dd/MM/yy" keeps two digits for day and month, so 5 March 2004 prints as 05/03/04; the
        // medium mask only widens the year to 05/03/2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Date_Medium_Format_Mask",     "dd/MM/yyyy" },
            { "Time_AM_PM",                  "1" },
            { "Time_Digit",                  "0" }

        };
    }
};
