package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Language-only bundle that supplies every date and time key itself, so lookups need no parent for
 * these keys.
 */
public class LocaleElements_fa extends ListResourceBundle
{
  public LocaleElements_fa() {}

  public static final String RCS_ID = "$Header: LocaleElements_fa.java 120.0.12020000.1 2014/10/24 01:40:15 devuser noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    

            
     // Data for: fa
 /***** The Date and Time elements for the Farsi locale *****/

  return new Object[][]{
 //Dates Base values
 //Date Mask for short and numeric dates displays, for example 1/1/98
     {"Date_Short_Format_Mask",          "y/M/d"},

 //day Mask for long displays, for example JAN 1, 1999
         {"Date_Long_Format_Mask",           "EEEE d MMMM y"},
 //day masks
         {"Date_Medium_Format_Mask",         "d MMM y"},
         {"Date_Month_Year_Format_Mask",     "MMMM y"},
         {"Date_Dow_Month_Day_Format_Mask",  "EEEE d MMMM"},
 //Time base values
       // Times must contain:
       //   Separator, AM_PM position, PM, AM, digit and AM_PM values

         {"Time_AM_PM_Position",       "0"},    // Position for display of AM PM, before or after the time (0: before, 1:after)
         {"Time_PM_Symbol",            "\u0628\u0639\u062f\u0627\u0632\u0638\u0647\u0631"},
         {"Time_AM_Symbol",            "\u0642\u0628\u0644\u200c\u0627\u0632\u0638\u0647\u0631"},
         {"Time_AM_PM",                "1"},         // Use AM_PM when displaying a time
         {"Time_Digit",                "1"},
         {"Time_Separator",            ":"},         // Separator used to display time (HR, colon, MIN, colon, SEC)
         {"Calendar_Start_Dow",        "0"},         // Start of the week, 0, 1, 2, 3, 4, 5, 6 (Sunday, Monday, etc.)
     }; 
      }

} // class
