/*
 * Supplies Dhivehi date-formatting text as a ListResourceBundle keyed by string: month names,
 * weekday names, AM/PM markers, a two-digit-year start and a leniency flag. getContents exposes
 * the static table. When the class is initialized, the final static field reports this class's
 * header string to VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// Divehi
//
// Various locale-specific data elements for Dhivehi language (mv)
// See the comments in LocaleElements_en.java file for a description
// of the language elements and their meanings.
//
public class LocaleElements_dv extends ListResourceBundle
{
  /**
   * Returns the static table directly. ListResourceBundle calls it lazily on the first key lookup
   * and copies the pairs into its own map, so a later duplicate key in the table would overwrite
   * an earlier one.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * ShortMonth and LongMonth hold identical strings, as do ShortDay and LongDay, so a short or
   * long lookup returns the same text for each month and day. Months are indexed 0 to 11. Weekday
   * arrays have eight slots with slot 0 empty, the layout java.text.DateFormatSymbols uses, where
   * Calendar.SUNDAY is 1. AmPm and AmPmPeriod share the same two strings. The last two rows wrap
   * scalar settings in one-element String arrays.
   */
  static final Object[][] contents =
  {
      {"ShortMonth",
           new String[]
           {
             "\u0796\u07A6\u0782\u07A6\u0788\u07A6\u0783\u07A9",
             "\u078A\u07AC\u0784\u07B0\u0783\u07AA\u0787\u07A6\u0783\u07A9",
             "\u0789\u07A7\u0797\u07B0",
             "\u0787\u07AD\u0795\u07B0\u0783\u07A8\u078D\u07B0",
             "\u0789\u07AC\u0787\u07A8",
             "\u0796\u07AB\u0782\u07B0",
             "\u0796\u07AA\u078D\u07A6\u0787\u07A8",
             "\u0787\u07AF\u078E\u07A6\u0790\u07B0\u0793\u07B0",
             "\u0790\u07AC\u0795\u07B0\u0793\u07AC\u0789\u07B0\u0784\u07A6\u0783",
             "\u0787\u07AE\u0786\u07B0\u0793\u07AF\u0784\u07A6\u0783",
             "\u0782\u07AE\u0788\u07AC\u0789\u07B0\u0784\u07A6\u0783",
             "\u0791\u07A8\u0790\u07AC\u0789\u07B0\u0784\u07A6\u0783"
           }
      },

      {"LongMonth",
           new String[]
           {
             "\u0796\u07A6\u0782\u07A6\u0788\u07A6\u0783\u07A9",
             "\u078A\u07AC\u0784\u07B0\u0783\u07AA\u0787\u07A6\u0783\u07A9",
             "\u0789\u07A7\u0797\u07B0",
             "\u0787\u07AD\u0795\u07B0\u0783\u07A8\u078D\u07B0",
             "\u0789\u07AC\u0787\u07A8",
             "\u0796\u07AB\u0782\u07B0",
             "\u0796\u07AA\u078D\u07A6\u0787\u07A8",
             "\u0787\u07AF\u078E\u07A6\u0790\u07B0\u0793\u07B0",
             "\u0790\u07AC\u0795\u07B0\u0793\u07AC\u0789\u07B0\u0784\u07A6\u0783",
             "\u0787\u07AE\u0786\u07B0\u0793\u07AF\u0784\u07A6\u0783",
             "\u0782\u07AE\u0788\u07AC\u0789\u07B0\u0784\u07A6\u0783",
             "\u0791\u07A8\u0790\u07AC\u0789\u07B0\u0784\u07A6\u0783"
           }
      },

      {"ShortDay",
           new String[]
           { "",
             "\u0787\u07A7\u078B\u07A9\u0787\u07B0\u078C\u07A6",
             "\u0780\u07AF\u0789\u07A6",
             "\u0787\u07A6\u0782\u07B0\u078E\u07A7\u0783\u07A6",
             "\u0784\u07AA\u078B\u07A6",
             "\u0784\u07AA\u0783\u07A7\u0790\u07B0\u078A\u07A6\u078C\u07A8",
             "\u0780\u07AA\u0786\u07AA\u0783\u07AA",
             "\u0780\u07AE\u0782\u07A8\u0780\u07A8\u0783\u07AA"
           }
      },

      {"LongDay",
           new String[]
           { "",
             "\u0787\u07A7\u078B\u07A9\u0787\u07B0\u078C\u07A6",
             "\u0780\u07AF\u0789\u07A6",
             "\u0787\u07A6\u0782\u07B0\u078E\u07A7\u0783\u07A6",
             "\u0784\u07AA\u078B\u07A6",
             "\u0784\u07AA\u0783\u07A7\u0790\u07B0\u078A\u07A6\u078C\u07A8",
             "\u0780\u07AA\u0786\u07AA\u0783\u07AA",
             "\u0780\u07AE\u0782\u07A8\u0780\u07A8\u0783\u07AA"
           }
      },

      {"AmPm",
         new String[] {
           "\u0789\u0786",
           "\u0789\u078A"
         }},
         {"AmPmPeriod", new String[] {
           "\u0789\u0786",
           "\u0789\u078A"
         }},
         // first year in the two-digit year range
         {"twoDigitYearStart", new String[] {"1950"}},
         // Is the date/time parsing lenient by default
         {"isLenient", new String[] {"false"}}
  };

  public static final String RCS_ID = "$Header: LocaleElements_dv.java 120.0.12020000.1 2014/10/24 01:51:47 rsuzuki noship $";
  /**
   * Static fields initialize in textual order, so contents is already built when this runs. The
   * call passes the header string and this class's package name to VersionInfo.recordClassVersion
   * once per class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
}
