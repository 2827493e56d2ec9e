package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Language-only bundle and the parent of any et regional bundle. Unlike the es regional bundles,
 * it supplies every date and time key itself.
 */
public class LocaleElements_et extends ListResourceBundle
{
  public LocaleElements_et() {}

  public static final String RCS_ID = "$Header: LocaleElements_et.java 120.0 2005/05/07 08:25:04 appldev noship $"; 
  /**
   * Set during class initialization, so recordClassVersion receives RCS_ID and this package name
   * once, when the bundle class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Day and month are unpadded: 5 March 1998 gives "5-3-98" short and "5-3-1998" medium.
   * Calendar_Start_Dow is 1, which is Monday on the scale below. Every value, the numeric flags
   * included, is a String.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: et
 /***** The Date and Time elements for the Estonian locale *****/

  return new Object[][]{
 //Dates Base values
 //Date Mask for short and numeric dates displays, for example 1/1/98
     {"Date_Short_Format_Mask",          "d-M-yy"},

 //day Mask for long displays, for example JAN 1, 1999
         {"Date_Long_Format_Mask",           "EEEE, d, MMMM yyyy"},
 //day masks
         {"Date_Medium_Format_Mask",         "d-M-yyyy"},
         {"Date_Month_Year_Format_Mask",     "MMMM yyyy"},
         {"Date_Dow_Month_Day_Format_Mask",     "EEEE, d, MMMM"},
 //Time base values
       // Times must contain:
       //   Separator, AM_PM position, PM, AM, digit and AM_PM values

         {"Time_AM_PM_Position",       "0"},    // Position for display of AM PM, before or after the time (0: before, 1:after)
         {"Time_PM_Symbol",            "PM"},
         {"Time_AM_Symbol",            "AM"},
         {"Time_AM_PM",                "1"},         // Use AM_PM when displaying a time
         {"Time_Digit",                "1"},
         {"Time_Separator",            ":"},         // Separator used to display time (HR, colon, MIN, colon, SEC)
         {"Calendar_Start_Dow",        "1"},         // Start of the week, 0, 1, 2, 3, 4, 5, 6 (Sunday, Monday, etc.)
     }; 
      }

} // class
