/*
 * Supplies this locale's short and medium date masks and a Time_AM_PM value as a
 * ListResourceBundle, which loads the getContents rows into a lookup map on first access; keys
 * absent here fall back to any parent bundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CZ extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_CZ.java 120.0 2005/05/07 08:23:09 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // Each row is a key then its value; with date pattern letters, "d.M.yy" prints 5 March
        // 2004 as 5.3.04 and "d.M.yyyy" as 5.3.2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "d.M.yy" },
            { "Date_Medium_Format_Mask",     "d.M.yyyy" },
            { "Time_AM_PM",                  "1" }

        };
    }
};
