/*
 * Supplies day-first slash date masks and a Time_Digit value for this locale as a
 * ListResourceBundle, read by key through the standard ResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_EG extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_EG.java 120.0 2005/05/07 08:23:18 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // With these masks 25 December 2004 prints as 25/12/04 for the short form and 25/12/2004
        // for the medium form.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Date_Medium_Format_Mask",     "dd/MM/yyyy" },
            { "Time_Digit",                  "0" }

        };
    }
};
