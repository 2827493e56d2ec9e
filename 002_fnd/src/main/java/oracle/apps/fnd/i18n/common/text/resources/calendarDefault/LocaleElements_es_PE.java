package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Day first: 5 March 1998 gives "05/03/98" short and "05/03/1998" medium. Keys left out, such as
 * the long mask, resolve through es and the base bundle.
 */
public class LocaleElements_es_PE extends ListResourceBundle
{
  public LocaleElements_es_PE() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_PE.java 120.0 2005/05/07 08:24:55 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  public Object[][] getContents()
  {
    

            
     // Data for: es, PE
 /***** The Date and Time elements for the Spanish (Peru) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "dd/MM/yy"},
         {"Date_Medium_Format_Mask",        "dd/MM/yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
