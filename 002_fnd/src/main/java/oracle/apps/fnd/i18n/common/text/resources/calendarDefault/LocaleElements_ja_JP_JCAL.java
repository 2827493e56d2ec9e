/*
 * Supplies four Japanese-calendar date masks for its locale variant as a ListResourceBundle; time
 * symbols and the week-start value come from parent bundles.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ja_JP_JCAL extends ListResourceBundle
{
    public static final String RCS_ID = "$Header: LocaleElements_ja_JP_JCAL.java 120.0 2005/05/07 08:25:26 appldev noship $";
    /**
     * Runs once, when the class loads, and registers RCS_ID under the package name.
     */
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );
    private static Hashtable m_TimezoneRes;

    public Object[][] getContents()
    {
        // These four key and value strings are the same as the ones in LocaleElements_ja__JCAL, so
        // each class returns the same values for them.
        return new Object[][] {

            {"Date_Short_Format_Mask", "oo/MM/dd"},

            {"Date_Long_Format_Mask", "ggoooo'\u5e74'M'\u6708'd'\u65e5' EEEE"},

            {"Date_Medium_Format_Mask", "ggoooo'\u5e74'M'\u6708'd'\u65e5'"},

            {"Date_Month_Year_Format_Mask", "ggoooo'\u5e74'M'\u6708'"}
        };
    }
}
