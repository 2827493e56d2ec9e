package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Variant-only bundle: language en, empty country, variant ROCCAL. Keys not listed here are looked
 * up in the en bundle, then the base bundle.
 */
public class LocaleElements_en__ROCCAL extends ListResourceBundle
{
  public LocaleElements_en__ROCCAL() {}

  public static final String RCS_ID = "$Header: LocaleElements_en__ROCCAL.java 120.0 2005/05/07 08:24:35 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * The o and g letters are not defined by java.text.SimpleDateFormat, which throws
   * IllegalArgumentException on unknown letters. These masks need a formatter that reads them.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: en, BASE, ROCCAL
 /***** The Date elements for the calendar ROCCAL *****/
 //day Mask for long displays, for example JAN 1, 1999
     return new Object[][]{
     {"Date_Long_Format_Mask",           "EEEE, MMMM d, oooo gg"},
 //Date Mask for short and numeric dates displays, for example 1/1/1999,1/1/1999 1:24PM
         {"Date_Short_Format_Mask",         "g oooo/M/d"},
 //day masks
         {"Date_Medium_Format_Mask",         "g oooo/M/d"},
         {"Date_Month_Year_Format_Mask",     "MMMM, oooo g"},
         };
     }

} // class
