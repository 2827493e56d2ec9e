package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_PA extends ListResourceBundle
{
  public LocaleElements_es_PA() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_PA.java 120.0 2005/05/07 08:24:54 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Month first with slashes: 5 March 1998 gives "03/05/98" short and "03/05/1998" medium.
   * Time_AM_PM and Time_Digit stay Strings, not numbers.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, PA
 /***** The Date and Time elements for the Spanish (Panama) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98


     return new Object[][]{
         {"Date_Short_Format_Mask",         "MM/dd/yy"},
         {"Date_Medium_Format_Mask",        "MM/dd/yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
