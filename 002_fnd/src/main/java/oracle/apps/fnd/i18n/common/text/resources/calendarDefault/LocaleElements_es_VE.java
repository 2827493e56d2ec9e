package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_VE extends ListResourceBundle
{
  public LocaleElements_es_VE() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_VE.java 120.0 2005/05/07 08:25:03 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Day first with slashes: 5 March 1998 gives "05/03/98" short and "05/03/1998" medium.
   * Time_AM_PM is 0 here, against 1 in the et bundle.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, VE
 /***** The Date and Time elements for the Spanish (Venezuela) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "dd/MM/yy"},
         {"Date_Medium_Format_Mask",        "dd/MM/yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
