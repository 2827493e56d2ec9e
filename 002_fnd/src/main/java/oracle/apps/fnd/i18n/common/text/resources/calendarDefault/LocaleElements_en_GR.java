/*
 * Supplies only a short date mask for this locale as a one-row ListResourceBundle; every other key
 * resolves from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_GR extends ListResourceBundle
{
    public static final  String    RCS_ID = "$Header: LocaleElements_en_GR.java 120.0 2005/05/07 08:23:24 buildacct noship $";
    public static final  boolean   RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents() {
        // "d/M/yyyy" drops leading zeros, so 5 March 2004 prints as 5/3/2004.
        return new Object[][] {

            { "Date_Short_Format_Mask",      "d/M/yyyy" }

        };
    }
};
