/*
 * Supplies only date masks and a time separator; under ResourceBundle.getBundle, keys missing
 * here, such as the AM/PM and digit flags, are looked up in the parent bundles for broader
 * locales.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sr_BA extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_sr_BA.java 120.0 2010/12/03 23:20:37 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Entry order does not matter: the base class stores pairs by key, so Month_Year may follow
    // Dow_Month_Day.
    return new Object[][] {
                {"Date_Short_Format_Mask" , "yy-MM-dd" },
                {"Date_Long_Format_Mask" , "EEEE, dd. MMMM yyyy." },
                {"Date_Medium_Format_Mask" , "yyyy-MM-dd" },
                {"Date_Dow_Month_Day_Format_Mask" , "EEEE, dd. MMMM yyyy." },
                {"Date_Month_Year_Format_Mask" , "EEEE, dd. MMMM yyyy." },
                {"Time_Separator" , ":" },
    };
  }
}
