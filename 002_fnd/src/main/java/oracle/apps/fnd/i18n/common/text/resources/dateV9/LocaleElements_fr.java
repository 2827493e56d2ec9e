/*
 * Supplies French date-formatting text for a ListResourceBundle: short and long month and weekday
 * names, AM/PM markers, a two-digit-year start and a leniency flag. VersionInfo records the class
 * header on initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// French
//
// Various locale-specific data elements for French.
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_fr extends ListResourceBundle
{
   /**
    * Returns the shared static table, not a copy, for ListResourceBundle to load into its lookup
    * map on first use.
    */
   public Object [][] getContents()
   {
      return contents;
   }

   /**
    * Short month names are plain ASCII (fev, aou, dec), while the long names carry accented
    * letters, so the two forms differ by more than length. Weekday arrays put dimanche at index 1
    * and samedi at 7, with index 0 empty. The trailing comma after samedi adds no element, so
    * LongDay still has eight entries.
    */
   static final Object[][] contents =
   {
      {"ShortMonth",
            new String[]
            {
               "jan",
               "fev",
               "mar",
               "avr",
               "mai",
               "jun",
               "jul",
               "aou",
               "sep",
               "oct",
               "nov",
               "dec"
            }},
      {"LongMonth",
            new String[]
            {
               "janvier",
               "f\u00e9vrier",
               "mars",
               "avril",
               "mai",
               "juin",
               "juillet",
               "ao\u00fbt",
               "septembre",
               "octobre",
               "novembre",
               "d\u00e9cembre"
            }},
      {"ShortDay",
            new String[]
            {
               "", // slot 0 is unused
               "di",
               "lu",
               "ma",
               "me",
               "je",
               "ve",
               "sa"
            }},
      {"LongDay",
            new String[]
            {
               "", // slot 0 is unused
               "dimanche",
               "lundi",
               "mardi",
               "mercredi",
               "jeudi",
               "vendredi",
               "samedi",
            }},
      {"AmPm",
            new String[]
            {
               "AM",
               "PM"
            }},
       {"AmPmPeriod",
            new String[]
            {
               "AM",
               "PM"
            }},
       // first year in the two-digit year range
      {"twoDigitYearStart", new String[] {"1950"}},
       // Is the date/time parsing lenient by default
      {"isLenient", new String[] {"false"}}
   };

public static final String RCS_ID =
"$Header: LocaleElements_fr.java 120.0 2005/05/07 08:28:34 appldev noship $";

public static final boolean RCS_ID_RECORDED;
static {
    // Runs once when the class is initialized and stores the boolean returned for this header
    // string and package.
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
}

}
