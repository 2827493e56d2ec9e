/*
 * Supplies Spanish (Colombia) date and time settings as three string pairs read through
 * ListResourceBundle. Keys not found here, such as the short date mask, are looked up in parent
 * bundles along the ResourceBundle lookup chain.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_CO extends ListResourceBundle
{
  public LocaleElements_es_CO() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_CO.java 120.0 2005/05/07 08:24:41 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * The medium mask pads only the month, so the fifth of March prints as 5/03 followed by the
   * four-digit year.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, CO
 /***** The Date and Time elements for the Spanish (Colombia) locale *****/

     return new Object[][]{
         {"Date_Medium_Format_Mask",        "d/MM/yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
