package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_CL extends ListResourceBundle
{
  public LocaleElements_es_CL() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_CL.java 120.0 2005/05/07 08:24:40 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Day first with dashes, so 5 March 1998 gives "05-03-1998" medium. Keys absent here, such as
   * Time_Separator, come from a parent bundle.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, CL
 /***** The Date and Time elements for the Spanish (Chile) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "dd-MM-yy"},
         {"Date_Medium_Format_Mask",        "dd-MM-yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
