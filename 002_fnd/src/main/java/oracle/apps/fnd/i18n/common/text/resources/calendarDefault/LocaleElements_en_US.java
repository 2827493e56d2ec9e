/*
 * Provides an en_US bundle with no entries, so ResourceBundle.getBundle finds a class for en_US
 * while every key lookup falls through to a parent bundle, if one is linked.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Java Locale Data for en_US
 */
public class LocaleElements_en_US extends ListResourceBundle
{
    public static final String RCS_ID =
        "$Header: LocaleElements_en_US.java 120.0 2005/05/07 08:24:26 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
    public Object[][] getContents()
    {
        // An empty array is valid, and this bundle then owns no keys.
        return new Object[][] {
            
        };
    }
}
