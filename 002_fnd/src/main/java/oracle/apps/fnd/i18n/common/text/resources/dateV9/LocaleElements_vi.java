/*
 * Provides the Vietnamese date table of month names, weekday names, AM/PM words, a two-digit-year
 * pivot and a leniency flag, read by key through ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 Contains Vietnamese date/time specific information for locale "vi" .
*/
public class LocaleElements_vi extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_vi.java 120.0 2005/05/07 08:29:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  /**
   * Every row pairs a String key with a String array, so the bundle never returns another value
   * type for these keys.
   */
  public Object[][] getContents()
  {
    // Short and long arrays are identical for both months and weekdays, and several letters are
    // written as a base letter plus an escaped combining mark, so these strings match a
    // precomposed spelling only after Unicode normalization.
    return new Object[][]
    {
      {"ShortMonth", new String[] {"tháng mô\u0323t","tháng hai","tháng ba","tháng tư","tháng năm","tháng sáu","tháng ba\u0309y","tháng tám","tháng chín","tháng mươ\u0300i","tháng mươ\u0300i mô\u0323t","tháng mươ\u0300i hai"} },
      {"LongMonth", new String[] {"tháng mô\u0323t","tháng hai","tháng ba","tháng tư","tháng năm","tháng sáu","tháng ba\u0309y","tháng tám","tháng chín","tháng mươ\u0300i","tháng mươ\u0300i mô\u0323t","tháng mươ\u0300i hai"} },
      {"ShortDay", new String[] {"","chu\u0309nhâ\u0323t","thư\u0301hai","thư\u0301ba","thư\u0301tư","thư\u0301năm","thư\u0301sáu","thư\u0301ba\u0309y"} },
      {"LongDay", new String[] {"","chu\u0309nhâ\u0323t","thư\u0301hai","thư\u0301ba","thư\u0301tư","thư\u0301năm","thư\u0301sáu","thư\u0301ba\u0309y"} },
      {"AmPm", new String[] {"SÁNG","CHIÊ\u0300U"} },
      {"AmPmPeriod", new String[] {"SÁNG","CHIÊ\u0300U"} },
      {"twoDigitYearStart", new String[] { "1950" } },
      {"isLenient", new String[] { "false" } }
    };
  } 
}
