/*
 * Serves the same English keys and values as the dateDefault base, but from one static array built
 * at class initialization, so getContents allocates nothing. The class extends ListResourceBundle
 * directly and inherits no entries from the other families, so a key left out here has no fallback
 * within the dateV9 family.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// English (base)
//
// Base bundle of the dateV9 family: every locale without its own value for a key falls back
// to the English values here. Holds exactly the keys V9DateResourceAccessor reads.
//
public class LocaleElements extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this to build its key lookup and reads the entries by key, so their
    * order in the array does not matter.
    */
   public Object [][] getContents()
   {
      // Returns the shared static array itself, not a copy, so changing one of its elements would
      // change the names that every later load of this class sees.
      return contents;
   }

   /**
    * Month arrays use 0 to 11 (Calendar.JANUARY is 0); day arrays keep slot 0 empty so the
    * names sit at 1 to 7 (Calendar.SUNDAY is 1). The Hijrah month names serve the English
    * Hijrah calendar.
    */
   static final Object[][] contents =
   {
      {"ShortMonth",
            new String[]
            {
               "Jan",
               "Feb",
               "Mar",
               "Apr",
               "May",
               "Jun",
               "Jul",
               "Aug",
               "Sep",
               "Oct",
               "Nov",
               "Dec"
            }},
      {"LongMonth",
            new String[]
            {
               "January",
               "February",
               "March",
               "April",
               "May",
               "June",
               "July",
               "August",
               "September",
               "October",
               "November",
               "December"
            }},
      {"HijrahShortMonth",
            new String[]
            {
               "Muh.",
               "Saf.",
               "Rab. I",
               "Rab. II",
               "Jum. I",
               "Jum. II",
               "Raj.",
               "Sha.",
               "Ram.",
               "Shaw.",
               "Dhu'l-Q.",
               "Dhu'l-H."
            }},
      {"HijrahLongMonth",
            new String[]
            {
               "Muharram",
               "Safar",
               "Rabi' al-awwal",
               "Rabi' al-thani",
               "Jumada al-awwal",
               "Jumada al-thani",
               "Rajab",
               "Sha'ban",
               "Ramadan",
               "Shawwal",
               "Dhu'l-Qi'dah",
               "Dhu'l-Hijjah"
            }},
      {"ShortDay",
            new String[]
            {
               "", // slot 0 is unused
               "Sun",
               "Mon",
               "Tue",
               "Wed",
               "Thu",
               "Fri",
               "Sat"
            }},
      {"LongDay",
            new String[]
            {
               "", // slot 0 is unused
               "Sunday",
               "Monday",
               "Tuesday",
               "Wednesday",
               "Thursday",
               "Friday",
               "Saturday"
            }},
      {"AmPm",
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
"$Header: LocaleElements.java $";

/**
 * A blank final, assigned exactly once in the static block below; the compiler rejects a read of
 * it by simple name before that block.
 */
public static final boolean RCS_ID_RECORDED;
static {
    // Runs when the class is first initialized, after contents has been built, because static
    // initializers run in source order.
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
}

}
