/*
 * Provides dot-separated date masks and a Time_AM_PM value as ListResourceBundle rows; other
 * calendar keys are left to parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_EE extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_EE.java 120.0 2005/05/07 08:23:17 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "d.MM.yy" pads the month but not the day, so 5 March 2004 prints as 5.03.04, and
        // "d.MM.yyyy" as 5.03.2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "d.MM.yy" },
            { "Date_Medium_Format_Mask",     "d.MM.yyyy" },
            { "Time_AM_PM",                  "1" }

        };
    }
};
