/*
 * Holds Tamil month and weekday names, AM/PM words, a two-digit-year pivot and a leniency flag;
 * ListResourceBundle serves them by key once this class is picked for the locale.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 Contains Tamil date/time specific information for locale "ta" .
*/
public class LocaleElements_ta extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_ta.java 120.0 2005/05/07 08:29:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  /**
   * Each key appears once, since a repeated key in this table would leave only one of its values
   * reachable through the bundle.
   */
  public Object[][] getContents()
  {
    // Tuesday's short and long names are written as Unicode escapes while the rest are literal
    // Tamil text; both compile to ordinary Strings, but the literal ones need the source compiled
    // with the encoding it was saved in.
    return new Object[][]
    {
      {"ShortMonth", new String[] {"ஜன","பிப்","மார்","ஏப்","மே","ஜீன்","ஜீலை","ஆக","செப்","அக்","நவ","டிச"} },
      {"LongMonth", new String[] {"ஜனவரி","பிப்ரவரி","மார்ச்","ஏப்ரல்","மே","ஜீன்","ஜீலை","ஆகஸ்ட்","செப்டம்பர்","அக்டோபர்","நவம்பர்","டிசம்பர்"} },
      {"ShortDay", new String[] {"","ஞாயிறு","திங்கள்","\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd","புதன்","வியாழன்","வெள்ளி","சனி"} },
      {"LongDay", new String[] {"","ஞாயிறுக்கிழமை","திங்கட்கிழமை","\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8","புதன்கிழமை","வியாழக்கிழமை","வெள்ளிக்கிழமை","சனிக்கிழமை"} },
      {"AmPm", new String[] {"காலை","மாலை"} },
      {"AmPmPeriod", new String[] {"காலை","மாலை"} },
      {"twoDigitYearStart", new String[] { "1950" } },
      {"isLenient", new String[] { "false" } }
    };
  } 
}
