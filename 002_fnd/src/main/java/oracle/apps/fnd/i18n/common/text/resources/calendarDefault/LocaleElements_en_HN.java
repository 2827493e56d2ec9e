/*
 * Gives month-first dash-separated date masks and a Time_Digit value for this locale as a
 * ListResourceBundle served through ResourceBundle lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_HN extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_HN.java 120.0 2005/05/07 08:23:27 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "MM-dd-yy" puts the month first, so 5 March 2004 prints as 03-05-04 and the medium mask
        // as 03-05-2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "MM-dd-yy" },
            { "Date_Medium_Format_Mask",     "MM-dd-yyyy" },
            { "Time_Digit",                  "0" }

        };
    }
};
