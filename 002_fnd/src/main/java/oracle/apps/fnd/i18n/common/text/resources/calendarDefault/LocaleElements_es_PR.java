package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Month first with dashes: 5 March 1998 gives "03-05-98" short and "03-05-1998" medium. A key
 * repeated in this array would keep only one of its values.
 */
public class LocaleElements_es_PR extends ListResourceBundle
{
  public LocaleElements_es_PR() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_PR.java 120.0 2005/05/07 08:24:57 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    

            
     // Data for: es, PR
 /***** The Date and Time elements for the Spanish (Puerto Rico) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "MM-dd-yy"},
         {"Date_Medium_Format_Mask",        "MM-dd-yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
