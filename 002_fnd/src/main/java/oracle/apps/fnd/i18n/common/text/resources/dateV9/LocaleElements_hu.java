/*
 * Supplies Hungarian date-formatting text for a ListResourceBundle: short and long month and
 * weekday names, DE. and DU. as AM/PM markers, a two-digit-year start and a leniency flag.
 * VersionInfo records the class header on initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// Hungarian
//
// Various locale-specific data elements for Hungarian.
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_hu extends ListResourceBundle
{
  /**
   * Returns the shared static table, which ListResourceBundle reads once, on the first lookup,
   * into its own key map.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Short weekday names mix styles: most end in a period, such as v. at index 1, but indexes 4 and
   * 7 are sze and szo with no period. The short weekday at index 4 is the same string as the short
   * month at index 8 (sze), so the text alone does not show which field it came from. LongDay's
   * trailing comma adds no element, so it still has eight slots with slot 0 empty.
   */
  static final Object[][] contents =
  {
      {"ShortMonth",
           new String[]
           {
             "jan",
             "feb",
             "m\u00E1r",
             "\u00E1pr",
             "m\u00E1j",
             "j\u00FAn",
             "j\u00FAl",
             "aug",
             "sze",
             "okt",
             "nov",
             "dec"
           }},

      {"LongMonth",
           new String[]
           {
             "janu\u00E1r",
             "febru\u00E1r",
             "m\u00E1rcius",
             "\u00E1prilis",
             "m\u00E1jus",
             "j\u00FAnius",
             "j\u00FAlius",
             "augusztus",
             "szeptember",
             "okt\u00F3ber",
             "november",
             "december"
           }},

      {"ShortDay",
           new String[]
           {
             "", // slot 0 is unused
             "v.",
             "h.",
             "k.",
             "sze",
             "cs.",
             "p.",
             "szo"
           }},

      {"LongDay",
           new String[]
           {
             "", // slot 0 is unused
             "vas\u00E1rnap",
             "h\u00E9tf\u0151",
             "kedd",
             "szerda",
             "cs\u00fct\u00f6rt\u00f6k",
             "p\u00E9ntek",
             "szombat",
           }},

      {"AmPm",
             new String[]
             {
               "DE.",
               "DU."
             }},
             {"AmPmPeriod",
                  new String[]
                  {
                    "DE.",
                    "DU."
                  }},
      // first year in the two-digit year range
      {"twoDigitYearStart", new String[] {"1950"}},
      // Is the date/time parsing lenient by default
      {"isLenient", new String[] {"false"}}
  };

  public static final String RCS_ID =
  "$Header: LocaleElements_hu.java 120.0 2005/05/07 08:28:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED;
  static {
    // Runs once at class initialization, storing the boolean VersionInfo.recordClassVersion
    // returns for this header and package.
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  }

}
