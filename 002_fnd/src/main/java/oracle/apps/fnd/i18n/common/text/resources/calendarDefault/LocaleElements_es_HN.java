package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_HN extends ListResourceBundle
{
  public LocaleElements_es_HN() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_HN.java 120.0 2005/05/07 08:24:50 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Text in single quotes is literal, so ' de ' prints as is. With Spanish names, 5 March 1998
   * gives "jueves 05 de marzo de 1998". The short mask gives "03-05-98".
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, HN
 /***** The Date and Time elements for the Spanish (Honduras) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "MM-dd-yy"},
         {"Date_Long_Format_Mask",          "EEEE dd' de 'MMMM' de 'yyyy"},
         {"Date_Medium_Format_Mask",        "MM-dd-yyyy"},
         {"Date_Dow_Month_Day_Format_Mask",           "EEEE dd' de 'MMMM"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
