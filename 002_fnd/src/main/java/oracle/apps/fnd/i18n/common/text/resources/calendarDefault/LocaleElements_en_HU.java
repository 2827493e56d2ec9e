/*
 * Provides year-first date masks and a Time_AM_PM value as ListResourceBundle rows looked up by
 * key for this locale.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_HU extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_HU.java 120.0 2005/05/07 08:23:29 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // The trailing period is a literal in the pattern, so 5 March 2004 prints as 2004.03.05.
        // with the final dot kept.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "yyyy.MM.dd." },
            { "Date_Medium_Format_Mask",     "yyyy.MM.dd." },
            { "Time_AM_PM",                  "1" }

        };
    }
};
