/*
 * Provides the Slovenian date-formatting table of month names, weekday names, AM/PM text, a
 * two-digit-year pivot and a leniency flag, served by key through ListResourceBundle.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 Contains Slovenian date/time specific information for locale "sl" .
*/
public class LocaleElements_sl extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_sl.java 120.0 2005/05/07 08:29:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  /**
   * Each call builds new arrays, so a caller that edits a returned row does not change what later
   * calls return.
   */
  public Object[][] getContents()
  {
    // Day arrays hold eight entries with an empty first slot, so index 1 is Sunday and index 7
    // Saturday, lining up with the Calendar day constants.
    return new Object[][]
    {
      {"ShortMonth", new String[] {"jan","feb","mar","apr","maj","jun","jul","avg","sep","okt","nov","dec"} },
      {"LongMonth", new String[] {"januar","februar","marec","april","maj","junij","julij","avgust","september","oktober","november","december"} },
      {"ShortDay", new String[] {"","ne","po","to","sr","če","pe","so"} },
      {"LongDay", new String[] {"","nedelja","ponedeljek","torek","sreda","četrtek","petek","sobota"} },
      {"AmPm", new String[] {"DOP.","POP."} },
      {"AmPmPeriod", new String[] {"DOP.","POP."} },
      {"twoDigitYearStart", new String[] { "1950" } },
      {"isLenient", new String[] { "false" } }
    };
  } 
}
