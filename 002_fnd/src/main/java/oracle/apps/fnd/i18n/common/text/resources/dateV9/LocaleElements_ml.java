/*
 * Supplies Malayalam date-formatting text as a ListResourceBundle keyed by string: month names,
 * weekday names, AM/PM markers, a two-digit-year start and a leniency flag. getContents returns
 * the static table. When the class is initialized, its header string is reported to VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// Malayalam.
//
// Various locale-specific data elements for Malayalam language (India)
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_ml extends ListResourceBundle
{
   /**
    * Returns the static table itself. ListResourceBundle copies its pairs into its own map the
    * first time a key is looked up, rejecting a null key or value with NullPointerException.
    */
   public Object [][] getContents()
   {
      return contents;
   }

   /**
    * ShortMonth and LongMonth hold identical strings, so both forms give the same month text. Each
    * long weekday name is the short name at the same index followed by one shared four-character
    * suffix, so the two arrays stay in step only if a change to a short day name is repeated in
    * LongDay. Both weekday arrays keep slot 0 empty and end with a trailing comma that adds no
    * element, leaving eight entries each. AmPm and AmPmPeriod carry the same two strings.
    */
   static final Object[][] contents =
   {
      {"ShortMonth",
            new String[]
            {
               "\u0D1C\u0D28\u0D35\u0D30\u0D3F",
               "\u0D2B\u0D46\u0D2C\u0D4D\u0D30\u0D35\u0D30\u0D3F",
               "\u0D2E\u0D3E\u0D30\u0D4D\u0D1A\u0D4D\u0D1A\u0D4D",
               "\u0D0F\u0D2A\u0D4D\u0D30\u0D3F\u0D32\u0D4D",
               "\u0D2E\u0D46\u0D2F\u0D4D",
               "\u0D1C\u0D42\u0D23\u0D4D",
               "\u0D1C\u0D42\u0D32\u0D48",
               "\u0D06\u0D17\u0D38\u0D4D\u0D31\u0D4D\u0D31\u0D4D",
               "\u0D38\u0D46\u0D2A\u0D4D\u0D24\u0D02\u0D2C\u0D30\u0D4D",
               "\u0D12\u0D15\u0D4D\u0D1F\u0D4B\u0D2C\u0D30\u0D4D",
               "\u0D28\u0D35\u0D02\u0D2C\u0D30\u0D4D",
               "\u0D21\u0D3F\u0D38\u0D02\u0D2C\u0D30\u0D4D"
            }},
      {"LongMonth",
            new String[]
            {
               "\u0D1C\u0D28\u0D35\u0D30\u0D3F",
               "\u0D2B\u0D46\u0D2C\u0D4D\u0D30\u0D35\u0D30\u0D3F",
               "\u0D2E\u0D3E\u0D30\u0D4D\u0D1A\u0D4D\u0D1A\u0D4D",
               "\u0D0F\u0D2A\u0D4D\u0D30\u0D3F\u0D32\u0D4D",
               "\u0D2E\u0D46\u0D2F\u0D4D",
               "\u0D1C\u0D42\u0D23\u0D4D",
               "\u0D1C\u0D42\u0D32\u0D48",
               "\u0D06\u0D17\u0D38\u0D4D\u0D31\u0D4D\u0D31\u0D4D",
               "\u0D38\u0D46\u0D2A\u0D4D\u0D24\u0D02\u0D2C\u0D30\u0D4D",
               "\u0D12\u0D15\u0D4D\u0D1F\u0D4B\u0D2C\u0D30\u0D4D",
               "\u0D28\u0D35\u0D02\u0D2C\u0D30\u0D4D",
               "\u0D21\u0D3F\u0D38\u0D02\u0D2C\u0D30\u0D4D"
            }},
      {"ShortDay",
            new String[]
            {
               "", // slot 0 is unused
               "\u0D1E\u0D3E\u0D2F\u0D30\u0D4D",
               "\u0D24\u0D3F\u0D19\u0D4D\u0D15\u0D33\u0D4D",
               "\u0D1A\u0D4A\u0D35\u0D4D\u0D35",
               "\u0D2C\u0D41\u0D27\u0D28\u0D4D",
               "\u0D35\u0D4D\u0D2F\u0D3E\u0D34\u0D02",
               "\u0D35\u0D46\u0D33\u0D4D\u0D33\u0D3F",
               "\u0D36\u0D28\u0D3F",
            }},
      {"LongDay",
            new String[]
            {
               "", // slot 0 is unused
               "\u0D1E\u0D3E\u0D2F\u0D30\u0D4D\u0D06\u0D34\u0D4D\u0D1A",
               "\u0D24\u0D3F\u0D19\u0D4D\u0D15\u0D33\u0D4D\u0D06\u0D34\u0D4D\u0D1A",
               "\u0D1A\u0D4A\u0D35\u0D4D\u0D35\u0D06\u0D34\u0D4D\u0D1A",
               "\u0D2C\u0D41\u0D27\u0D28\u0D4D\u0D06\u0D34\u0D4D\u0D1A",
               "\u0D35\u0D4D\u0D2F\u0D3E\u0D34\u0D02\u0D06\u0D34\u0D4D\u0D1A",
               "\u0D35\u0D46\u0D33\u0D4D\u0D33\u0D3F\u0D06\u0D34\u0D4D\u0D1A",
               "\u0D36\u0D28\u0D3F\u0D06\u0D34\u0D4D\u0D1A",
            }},
      {"AmPm",
            new String[]
            {
               "\u0D30\u0D3E\u0D35\u0D3F\u0D32\u0D46", "\u0D35\u0D48\u0D15\u0D41\u0D28\u0D4D\u0D28\u0D47\u0D30\u0D02"
            }},
       {"AmPmPeriod",
            new String[]
            {
               "\u0D30\u0D3E\u0D35\u0D3F\u0D32\u0D46", "\u0D35\u0D48\u0D15\u0D41\u0D28\u0D4D\u0D28\u0D47\u0D30\u0D02"
            }},
       // first year in the two-digit year range
      {"twoDigitYearStart", new String[] {"1950"}},
       // Is the date/time parsing lenient by default
      {"isLenient", new String[] {"false"}}
   };

public static final String RCS_ID =
"$Header: LocaleElements_ml.java 120.0 2005/05/07 08:28:51 appldev noship $";
public static final boolean RCS_ID_RECORDED;
static {
    // Runs once at class initialization, storing the boolean result of recording this header
    // string under this class's package name.
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
}

}
