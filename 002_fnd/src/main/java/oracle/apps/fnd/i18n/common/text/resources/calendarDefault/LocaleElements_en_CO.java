/*
 * Sets short and medium date masks for en_CO with an unpadded day and a two-digit month, and sets
 * Time_Digit. Other keys come from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_en_CO extends ListResourceBundle
{
    static final public String RCS_ID="$Header: LocaleElements_en_CO.java 120.0 2005/05/07 08:23:07 buildacct noship $";
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    @Override
    public Object[][] getContents()
    {
        // Only the day field is unpadded here, d against the dd used in the en_CR and en_BH masks.
        return new Object[][] {
        { "Date_Short_Format_Mask",  "d/MM/yy" },
        { "Date_Medium_Format_Mask",  "d/MM/yyyy" },
        { "Time_Digit",  "0" }
        };
    }
}
