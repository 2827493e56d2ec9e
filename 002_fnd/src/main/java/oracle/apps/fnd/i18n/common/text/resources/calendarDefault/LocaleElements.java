/*
 * Supplies the English date masks, time settings, era names and Hijrah month names as a
 * ListResourceBundle keyed by strings that readers look up by name. getContents builds a new table
 * on each call, but its last entry is the single static Hashtable, so every call hands out that
 * same object. The numeric time settings are stored as strings such as "0" and "1", not as
 * numbers.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base bundle (English) and the last parent of every calendarDefault bundle. It supplies every
 * key DefaultCalendarResourceAccessor reads, so a locale bundle only lists what differs. The
 * short Japanese eras are always read from this bundle (through "en") and keep only the first
 * letter of each name.
 */
public class LocaleElements extends ListResourceBundle
{
  /**
   * A public no-argument constructor lets ResourceBundle.getBundle create the bundle by
   * reflection.
   */
  public LocaleElements() {}

  public static final String RCS_ID = "$Header: LocaleElements.java $"; 
  /**
   * Runs once when the class is initialized, passing the header text and this package name to
   * VersionInfo; the returned boolean is only kept in this field.
   */
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Zone ID to long zone name; an ID listed here replaces both long names of that zone. English
   * keeps the JDK names, so the table is empty.
   */
  private static Hashtable m_TimezoneRes = new Hashtable();

  /**
   * Array order carries meaning here: Japanese eras run oldest first, so a new era is appended
   * after Reiwa, and each Hijrah month array holds twelve names with Muharram at index 0.
   */
  public Object[][] getContents()
  {
 /***** The Date and Time elements for the base (English) locale *****/

  return new Object[][]{
 //Dates Base values
 //Date Mask for short and numeric dates displays, for example 1/1/98
         {"Date_Short_Format_Mask",          "M/d/yy"},

 //day Mask for long displays, for example JAN 1, 1999
         {"Date_Long_Format_Mask",           "EEEE, MMMM d, yyyy"},
 //day masks
         {"Date_Medium_Format_Mask",         "MMM d, yyyy"},
         {"Date_Month_Year_Format_Mask",     "MMMM yyyy"},
         {"Date_Dow_Month_Day_Format_Mask",  "EEEE, MMMM d"},
 //Time base values
         {"Time_AM_PM_Position",       "0"},         // 0: AM/PM after the time, 1: before
         {"Time_AM_PM",                "0"},         // 0: 12-hour time with AM/PM, 1: 24-hour time
         {"Time_Digit",                "1"},         // 0: two-digit hours, 1: one digit
         {"Time_Separator",            ":"},         // Separator used to display time (HR, colon, MIN, colon, SEC)
         {"Calendar_Start_Dow",        "0"},         // Start of the week, 0, 1, 2, 3, 4, 5, 6 (Sunday, Monday, etc.)
 //Eras of the other calendars: Japanese oldest first, the others index 0 before the epoch, 1 after
         {"JapaneseEra",        new String[] {"Meiji", "Taisho", "Showa", "Heisei", "Reiwa"}},
         {"HijrahEra",          new String[] {"BH", "AH"}},
         {"ThaiEra",            new String[] {"Before B.E.", "B.E."}},
         {"ThaiShortEra",       new String[] {"BBE", "BE"}},
         {"ChinaEra",           new String[] {"Before R.O.C.", "R.O.C."}},
         {"ChinaShortEra",      new String[] {"BROC", "ROC"}},
 //Hijrah months
         {"HijrahShortMonth",   new String[] {"Muh.", "Saf.", "Rab. I", "Rab. II", "Jum. I",
                                              "Jum. II", "Raj.", "Sha.", "Ram.", "Shaw.",
                                              "Dhu'l-Q.", "Dhu'l-H."}},
         {"HijrahLongMonth",    new String[] {"Muharram", "Safar", "Rabi' al-awwal",
                                              "Rabi' al-thani", "Jumada al-awwal",
                                              "Jumada al-thani", "Rajab", "Sha'ban", "Ramadan",
                                              "Shawwal", "Dhu'l-Qi'dah", "Dhu'l-Hijjah"}},
         {"Time Zone Resources", m_TimezoneRes},
     }; 
      }

} // class
