/*
 * Supplies four date masks written with the g and o pattern letters for a variant bundle; keys not
 * listed here, such as time settings, are looked up in parent bundles under
 * ResourceBundle.getBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_zh_TW_ROCCAL extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_zh_TW_ROCCAL.java 120.0 2005/05/07 08:26:07 buildsvc noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
  private static Hashtable m_TimezoneRes = null;

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // In SimpleDateFormat-style patterns, text in single quotes, written here as Unicode escapes,
    // is copied literally into the output rather than read as pattern letters.
    return new Object[][] {
            {"Date_Short_Format_Mask" , "goooo/M/d" },
            {"Date_Long_Format_Mask" , "ggoooo'\u5e74'M'\u6708'd'\u65e5' EEEE" },
            {"Date_Medium_Format_Mask" , "goooo'\u5e74'M'\u6708'd'\u65e5'" },
            {"Date_Month_Year_Format_Mask" , "ggoooo'\u5e74'M'\u6708'" },
  };
  }
}
