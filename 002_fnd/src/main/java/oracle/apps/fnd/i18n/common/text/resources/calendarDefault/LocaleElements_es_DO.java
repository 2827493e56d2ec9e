package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Month-first bundle, unlike es_AR, es_CR and es_EC. The same date prints in a different order
 * depending on the locale.
 */
public class LocaleElements_es_DO extends ListResourceBundle
{
  public LocaleElements_es_DO() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_DO.java 120.0 2005/05/07 08:24:44 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * 5 March 1998 gives "03/05/98" short and "03/05/1998" medium. Swapping MM and dd changes the
   * order without any error.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, DO
 /***** The Date and Time elements for the Spanish (Dominican Republic) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "MM/dd/yy"},
         {"Date_Medium_Format_Mask",        "MM/dd/yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
