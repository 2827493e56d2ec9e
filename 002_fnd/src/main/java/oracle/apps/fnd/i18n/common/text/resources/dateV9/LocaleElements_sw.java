/*
 * Supplies Swahili month and weekday names, Latin AM/PM markers, a two-digit-year pivot and a
 * leniency flag as a key-to-array table for ResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 Contains Swahili date/time specific information for locale "sw" .
*/
public class LocaleElements_sw extends ListResourceBundle
{
  /**
   * Header string that the next field passes unchanged to VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: LocaleElements_sw.java 120.0.12020000.1 2014/10/24 01:54:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  public Object[][] getContents()
  {
    // Month arrays hold twelve entries starting at January for index 0, matching Calendar.JANUARY;
    // weekday arrays keep an empty index 0 so Sunday is at 1.
    return new Object[][]
    {
      {"ShortMonth", new String[] {"Jan","Feb","Mac","Apr","Mei","Jun","Jul","Ago","Sep","Okt","Nov","Des"} },
      {"LongMonth", new String[] {"Januari","Februari","Machi","Aprili","Mei","Juni","Julai","Agosti","Septemba","Oktoba","Novemba","Desemba"} },
      {"ShortDay", new String[] {"","J2","J3","J4","J5","Alh","Ij","J1"} },
      {"LongDay", new String[] {"","Jumapili","Jumatatu","Jumanne","Jumatano","Alhamisi","Ijumaa","Jumamosi"} },
      {"AmPm", new String[] {"AM","PM"} },
      {"AmPmPeriod", new String[] {"AM","PM"} },
      {"twoDigitYearStart", new String[] { "1950" } },
      {"isLenient", new String[] { "false" } }
    };
  } 
}
