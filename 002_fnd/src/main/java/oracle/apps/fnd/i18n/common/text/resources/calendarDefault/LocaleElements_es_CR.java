package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_CR extends ListResourceBundle
{
  public LocaleElements_es_CR() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_CR.java 120.0 2005/05/07 08:24:43 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Day first: 5 March 1998 gives "05/03/98". Time_AM_PM uses the same 0/1 flag as the et bundle,
   * where 1 means AM/PM is used.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, CR
 /***** The Date and Time elements for the Spanish (Costa Rica) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "dd/MM/yy"},
         {"Date_Medium_Format_Mask",        "dd/MM/yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
