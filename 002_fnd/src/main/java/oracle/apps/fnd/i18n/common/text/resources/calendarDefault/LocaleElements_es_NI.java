package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_NI extends ListResourceBundle
{
  public LocaleElements_es_NI() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_NI.java 120.0 2005/05/07 08:24:53 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Month first with dashes: 5 March 1998 gives "03-05-98" short. In the long and weekday masks,
   * the quoted ' de ' text prints literally between the fields.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, NI
 /***** The Date and Time elements for the Spanish (Nicaragua) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "MM-dd-yy"},
         {"Date_Long_Format_Mask",          "EEEE dd' de 'MMMM' de 'yyyy"},
         {"Date_Medium_Format_Mask",        "MM-dd-yyyy"},
         {"Date_Dow_Month_Day_Format_Mask",           "EEEE dd' de ' MMMM"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
