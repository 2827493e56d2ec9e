/*
 * Supplies a short date mask, a Time_AM_PM value and a Time_Separator as ListResourceBundle rows,
 * leaving other calendar keys to parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_IT extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_IT.java 120.0 2005/05/07 08:23:35 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // Time_Separator is the only row in this group whose value is a period; no medium mask is
        // set, and "dd/MM/yy" prints 5 March 2004 as 05/03/04.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Time_AM_PM",                  "1" },
            { "Time_Separator",              "." }

        };
    }
};
