/*
 * Provides dot-separated date masks and a Time_AM_PM value as a ListResourceBundle, so this
 * locale's lookups of these keys stop here.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_FI extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_FI.java 120.0 2005/05/07 08:23:21 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // Both masks are "d.M.yyyy", so short and medium dates print alike, with 5 March 2004 as
        // 5.3.2004 either way.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "d.M.yyyy" },
            { "Date_Medium_Format_Mask",     "d.M.yyyy" },
            { "Time_AM_PM",                  "1" }

        };
    }
};
