/*
 * Supplies French Canadian date-formatting text for a ListResourceBundle, using the same keys as
 * the French table: month and weekday names, A.M./P.M. markers, a two-digit-year start and a
 * leniency flag.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// French Canadian
//
// Various locale-specific data elements for French_CA.
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_fr_CA extends ListResourceBundle
{
   /**
    * Gives ListResourceBundle the static table itself, which is read into the bundle's own map on
    * the first lookup.
    */
   public Object [][] getContents()
   {
      return contents;
   }

   /**
    * Unlike the French table, short month names keep their accented letters, short weekdays are
    * three letters, and the markers include periods. When loaded through ResourceBundle.getBundle,
    * a parent French bundle would only supply keys missing here, but this table defines every key
    * itself. The trailing comma after samedi leaves LongDay at eight entries.
    */
   static final Object[][] contents =
   {
      {"ShortMonth",
            new String[]
            {
               "jan",
               "f\u00E9v",
               "mar",
               "avr",
               "mai",
               "jun",
               "jul",
               "ao\u00FB",
               "sep",
               "oct",
               "nov",
               "d\u00E9c"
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
               "dim",
               "lun",
               "mar",
               "mer",
               "jeu",
               "ven",
               "sam"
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
               "A.M.",
               "P.M."
            }},
       {"AmPmPeriod",
            new String[]
            {
               "A.M.",
               "P.M."
            }},

       // first year in the two-digit year range
      {"twoDigitYearStart", new String[] {"1950"}},
       // Is the date/time parsing lenient by default
      {"isLenient", new String[] {"false"}}
   };

  public static final String RCS_ID =
  "$Header: LocaleElements_fr_CA.java 120.0 2005/05/07 08:28:35 appldev noship $";

  public static final boolean RCS_ID_RECORDED;
  static {
     // Executed once at class initialization, passing the header string and this class's package
     // name to VersionInfo.recordClassVersion.
     RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  }

}
