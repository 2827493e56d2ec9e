/*
 * Supplies day-first slash date masks and a Time_Digit value as a ListResourceBundle, so lookups
 * for this locale find these three keys here and the rest in parents.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_DZ extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_DZ.java 120.0 2005/05/07 08:23:14 buildacct noship $";
    /**
     * Initialized once when the class is initialized, so the version-recording call runs as a side
     * effect of first loading this bundle.
     */
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        return new Object[][] {

            { "Date_Short_Format_Mask",      "dd/MM/yy" },
            { "Date_Medium_Format_Mask",     "dd/MM/yyyy" },
            { "Time_Digit",                  "0" }

        };
    }
};
