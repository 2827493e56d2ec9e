/*
 * Supplies Lithuanian date-formatting text as a ListResourceBundle: three-letter short months,
 * long month names, two-letter short weekdays, long weekday names, AM/PM markers, a two-digit-year
 * start and a leniency flag.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// Lithuanian
//
// Lithuanian locale elements
//
public class LocaleElements_lt extends ListResourceBundle
{
/**
 * Exposes the static table without copying; ListResourceBundle loads it on the first lookup.
 */
public Object [][] getContents() {
    return contents;
}

/**
 * Month arrays hold twelve names starting at index 0. Weekday arrays hold eight, with slot 0
 * empty; the trailing comma after the last long name adds no ninth entry. The final two rows keep
 * scalar settings as one-element String arrays, read with getStringArray.
 */
static final Object[][] contents =
{
      {"ShortMonth",
         new String[]
         { "sau",
           "vas",
           "kov",
           "bal",
           "geg",
           "bir",
           "lie",
           "rgp",
           "rgs",
           "spl",
           "lap",
           "grd"
         }},

      {"LongMonth",
         new String[]
         { "sausio",
           "vasario",
           "kovo",
           "baland\u017eio",
           "gegu\u017e\u0117s",
           "bir\u017eelio",
           "liepos",
           "rugpj\u016b\u010dio",
           "rugs\u0117jo",
           "spalio",
           "lapkri\u010dio",
           "gruod\u017eio"
         }},

      {"ShortDay",
         new String[]
         { "",
           "sk",
           "pr",
           "an",
           "tr",
           "kt",
           "pn",
           "\u0161t"
         }},

      {"LongDay",
         new String[]
         { "",
           "sekmadienis",
           "pirmadienis",
           "antradienis",
           "tre\u010diadienis",
           "ketvirtadienis",
           "penktadienis",
           "\u0161e\u0161tadienis",
         }},

      {"AmPm",
         new String[]
         { "AM",
           "PM"
         }},

      {"AmPmPeriod",
         new String[]
         { "AM",
           "PM"
         }},

      // first year in the two-digit year range
      {"twoDigitYearStart", new String[] {"1950"}},

      // Is the date/time parsing lenient by default
      {"isLenient", new String[] {"false"}}

};

public static final String RCS_ID =
    "$Header: LocaleElements_lt.java 120.0 2005/05/07 08:28:49 appldev noship $";

public static final boolean RCS_ID_RECORDED;
static {
    // Executed once when the class is initialized, handing the header string and package name to
    // VersionInfo.recordClassVersion.
    RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
}

}
