package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// Azerbaijani.
//
// Various locale-specific data elements for Azeri language
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_az extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * ShortDay holds one- or two-letter abbreviations after an empty slot 0, in the same 1 to 7
   * positions as LongDay. Multi-word LongDay names are joined with U+00A0, a no-break space,
   * instead of an ordinary space, so text matched against them must contain that character.
   */
  static final Object[][] contents =
  {
      {"ShortMonth",
           new String[]
           { "yan", "fev", "mar", "apr", "may",
             "iyun", "iyul", "avg", "sen", "okt",  "noy",  "dek"
           }},

      {"LongMonth",
           new String[]
           { "yanvar", "fevral", "mart", "aprel", "may", 
             "iyun", "iyul", "avgust", "sentyabr", "oktyabr", "noyabr", "dekabr"
           }},

      {"ShortDay",
           new String[]
           { "",
             "B",               //Bazar
             "BE",              //Bazar ertesi
             "\u00C7A",         //Cersenbe axsami
             "\u00C7",          //Cersenbe
             "CA",              //Cume axsami
             "C",               //Cume
             "\u015E"           //Senbe
           }},

      {"LongDay",
           new String[]
           { "",
             "bazar",
             "bazar\u00a0ert\u0259si",
             "\u00E7\u0259r\u015F\u0259nb\u0259\u00a0ax\u015fam\u0131",
             "\u00E7\u0259r\u015F\u0259nb\u0259",
             "c\u00FCm\u0259\u00a0ax\u015fam\u0131",
             "c\u00FCm\u0259",
             "\u015f\u0259nb\u0259"
           }},

      {"AmPm",
         new String[] { "AM", "PM" }},
         {"AmPmPeriod", new String[] { "AM", "PM" }},
         // first year in the two-digit year range
         {"twoDigitYearStart", new String[] {"1950"}},
         // Is the date/time parsing lenient by default
         {"isLenient", new String[] {"false"}}
  };
  public static final String RCS_ID = "$Header: LocaleElements_az.java 120.0.12020000.1 2014/10/24 02:01:51 rsuzuki noship $";
  /**
   * Set inline rather than in a static block, but it still runs once at class initialization. The
   * package name passed must match the declaration above.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
}
