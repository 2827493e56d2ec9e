/*
 * Supplies Slovak month and weekday names, AM/PM markers, a two-digit-year pivot and a leniency
 * flag as a fixed key-to-array table read through ResourceBundle lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 Contains Slovakian date/time specific information for locale "sk" .
*/
public class LocaleElements_sk extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_sk.java 120.0 2005/05/07 08:29:04 appldev noship $";
  /**
   * Evaluated once at class initialization, before any lookup can reach getContents, and keeps
   * whatever boolean recordClassVersion returns for the header and package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  public Object[][] getContents()
  {
    // Every value is a String array, even the single settings "1950" and "false", so a reader can
    // cast each value to String[] the same way.
    return new Object[][]
    {
      {"ShortMonth", new String[] {"jan","feb","mar","apr","máj","jún","júl","aug","sep","okt","nov","dec"} },
      {"LongMonth", new String[] {"január","február","marec","apríl","máj","jún","júl","august","september","október","november","december"} },
      {"ShortDay", new String[] {"","ne","po","ut","st","št","pi","so"} },
      {"LongDay", new String[] {"","nedela","pondelok","utorok","streda","štvrtok","piatok","sobota"} },
      {"AmPm", new String[] {"DOPOLUDNIE","POPOLUDNIE"} },
      {"AmPmPeriod", new String[] {"DOPOLUDNIE","POPOLUDNIE"} },
      {"twoDigitYearStart", new String[] { "1950" } },
      {"isLenient", new String[] { "false" } }
    };
  } 
}
